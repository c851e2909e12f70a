/*
 * Lays out a membership screen as a BillCardLayout scaffold with the shared background colour. The
 * top bar is a ScreenContent driven by the NavController. The body is a MembershipScreenContent
 * built from the order view model, default state, shape state, colours and pull-refresh state.
 */
package app.coupon;

import app.compose.graphics.ColorPalette;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.BillCardLayout;
import app.compose.refresh.PullRefreshState;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.compose.state.BaseState;
import app.compose.state.DefaultState;
import app.navigation.NavController;
import app.script.ScreenContent;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MembershipScreenContent2 implements Function2 {
    /**
     * Used only for the top bar; the body never receives the NavController.
     */
    public final NavController inviteState;
    public final OrderViewModel rules;
    /**
     * Declared as BaseState, though the constructor only accepts a DefaultState.
     */
    public final BaseState navigator;
    public final MutableState2 shape;
    public final MemberColors rules2;
    public final PullRefreshState navigator2;

    public MembershipScreenContent2(NavController inviteState, OrderViewModel rules, DefaultState navigator, MutableState2 shape, MemberColors rules2, PullRefreshState navigator2) {
        this.inviteState = inviteState;
        this.rules = rules;
        this.navigator = navigator;
        this.shape = shape;
        this.rules2 = rules2;
        this.navigator2 = navigator2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ComposerImpl composerImpl;
        // Low two bits equal to 2 with a true F() mean only Z() is called.
        if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
            composerImpl.Z();
        } else {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            ColorPalette.companion.getClass();
            long containerColor = ColorPalette.backgroundColor;
            NavController navState = this.inviteState;
            // ScreenContent gets the NavController with variant 7, remembered under its own fixed
            // key.
            ComposableLambda topBarLambda = ComposableLambdas.rememberLambda(-296678924, new ScreenContent(navState, 7), composer);
            MemberColors rules2 = this.rules2;
            PullRefreshState navigator2 = this.navigator2;
            OrderViewModel rules = this.rules;
            BaseState navigator = this.navigator;
            MutableState2 shape = this.shape;
            // MembershipScreenContent takes its arguments as (rules, navigator, shape, rules2,
            // navigator2): view model, state, shape, colours, refresh state.
            BillCardLayout.scaffold(null, topBarLambda, null, null, null, 0, containerColor, 0L, null, ComposableLambdas.rememberLambda(1849811849, new MembershipScreenContent(rules, navigator, shape, rules2, navigator2), composer), composer, 806879280, 445);
        }

        return Unit.INSTANCE;
    }
}
