/*
 * Composable body that lays out a scaffold: its content is a BillScreenLambda over the colour,
 * title, subtitle, action and icon states, and its app bar a BackButtonContent built from the
 * red-packet flag and navigation controller. The top bar colour depends on isRedPacket.
 */
package app.ui.bill;

import accounting.BackButtonContent;

import app.compose.graphics.ColorFactory;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.ThemeColors;
import app.compose.layout.TopBarDefaults;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.runtime.IntStateHolder;
import app.compose.runtime.MutableState;
import app.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillFooterContent implements Function2 {
    public final NavigationController tracker;
    public final boolean isRedPacket;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState actionState;
    public final IntStateHolder colorState;
    public final MutableState iconState;

    public BillFooterContent(boolean isRedPacket, IntStateHolder colorState, MutableState titleState, MutableState subtitleState, MutableState actionState, MutableState iconState, NavigationController tracker) {
        this.isRedPacket = isRedPacket;
        this.colorState = colorState;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.actionState = actionState;
        this.iconState = iconState;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only when the low two bits of the change flags equal 2 and the composer's F() check
        // passes does it call Z() and return without drawing; for example flags 6 give 6 & 3 = 2
        // and may skip, while 7 gives 3 and always composes.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
            if (composerImpl.F()) {
                composerImpl.Z();
                return Unit.INSTANCE;
            }
        }
        CompositionMarker marker = CompositionLocals.marker;
        MutableState iconState = this.iconState;
        IntStateHolder colorState = this.colorState;
        MutableState titleState = this.titleState;
        MutableState subtitleState = this.subtitleState;
        MutableState actionState = this.actionState;
        // Both lambdas are wrapped through ComposableLambdas with the current composer before
        // being handed to the scaffold.
        ComposableLambda contentLambda = ComposableLambdas.composableLambda(52652060, new BillScreenLambda(colorState, titleState, subtitleState, actionState, iconState, 0), composer);
        ComposableLambda appBar = ComposableLambdas.composableLambda(551208862, new BackButtonContent(this.isRedPacket, this.tracker, 8), composer);
        float f = TopBarDefaults.minHeight;
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        composerImpl.f0(-679694366);
        // A fixed ARGB constant for red packet screens; otherwise the background colour read from
        // the current colour scheme, with that read placed between the f0 and q(false) calls.
        long containerColor = this.isRedPacket ? ColorFactory.fromArgb(4294900457L) : ((ThemeColors) composerImpl.j(LocalColorScheme.instance)).background;
        composerImpl.q(false);
        // The top bar colours take containerColor and pass 0L for the other three colours.
        ButtonScaffold.scaffold(contentLambda, null, appBar, null, 0.0f, null, TopBarDefaults.colors(containerColor, 0L, 0L, 0L, composerImpl, 30), composerImpl, 390, 186);
        return Unit.INSTANCE;
    }
}
