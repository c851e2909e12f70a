/*
 * Builds a top bar for the current composition. It wraps a title, a navigation icon and an actions
 * slot as composable lambdas, picks a container color, and passes them all to
 * ButtonScaffold.topBar. All three slots receive the captured selected flag. The navigation icon
 * also gets the NavController, and the actions slot gets the StateHolder plus the four
 * MutableState values. The selected flag also decides the container color, so one flag switches
 * the look of the whole bar.
 */
package accounting;

import app.compose.layout.ButtonScaffold;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.TopBarDefaults;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKeys;
import app.compose.runtime.GroupKey;
import app.compose.runtime.MutableState;
import app.compose.runtime.StateHolder;

import androidx.compose.runtime.ComposerImpl;

import app.navigation.NavController;

import app.compose.lambda.ComposableLambdaImpl;
import app.compose.lambda.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillTabContent implements Function2 {
    public final boolean selected;
    public final long selectedColor;
    public final NavController navController;
    public final StateHolder stateHolder;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).F()) {
            GroupKey groupKey = ComposerKeys.defaultKey;
            // A new content object is created on each run with the current selected value, so a
            // change in that flag reaches the title, the icon and the actions alike.
            ComposableLambdaImpl title = ComposableLambdaKt.e(-1687801307, new ExpenseIncomeTitle(this.selected), composer);
            NavController navController = this.navController;
            ComposableLambdaImpl navigationIcon = ComposableLambdaKt.e(-1189244505, new BackButtonContent(this.selected, navController, 0), composer);
            ComposableLambdaImpl actions = ComposableLambdaKt.e(-1379527920, new TimberContent(this.selected, this.stateHolder, this.firstState, this.secondState, this.thirdState, this.fourthState), composer);
            float height = TopBarDefaults.height;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.f0(-869140040);
            long containerColor;
            // When selected, the captured selectedColor is used; otherwise the b field of the
            // ColorScheme read through LocalColorScheme.local is used. The choice sits between the
            // f0 and q(false) calls.
            if (this.selected) {
                containerColor = this.selectedColor;
            } else {
                containerColor = ((ColorScheme) composerImpl.j(LocalColorScheme.local)).b;
            }
            composerImpl.q(false);
            // Only the container color is given to TopBarDefaults.colors; the other three color
            // slots are passed 0L.
            ButtonScaffold.topBar(title, null, navigationIcon, actions, 0.0f, null, TopBarDefaults.colors(containerColor, 0L, 0L, 0L, composerImpl, 30), composerImpl, 3462, 178);
        } else {
            ((ComposerImpl) composer).Z();
        }
        return Unit.INSTANCE;
    }

    public BillTabContent(boolean selected, long selectedColor, NavController navController, StateHolder stateHolder, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState) {
        this.selected = selected;
        this.selectedColor = selectedColor;
        this.navController = navController;
        this.stateHolder = stateHolder;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }
}
