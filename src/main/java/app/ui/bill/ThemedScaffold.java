/*
 * Builds a scaffold for the bill screen from three parts: a ScaffoldContent title holding the
 * ledger type selector, a BackButtonContent navigation icon, and a background colour chosen by the
 * dark flag. It hands them to ButtonScaffold.scaffold. Both slots are wrapped through
 * ComposableLambdas.composableLambda under fixed integer keys with the current composer. The
 * captured view model, UI state and NavController are only passed on to those slot contents.
 */
package app.ui.bill;

import androidx.compose.runtime.ComposerImpl;

import accounting.BackButtonContent;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonDefaults;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionMarkers;
import app.compose.runtime.MarkerKey;
import app.compose.runtime.MutableState2;
import app.compose.runtime.State;
import app.graphics.ColorFactory;
import app.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedScaffold implements Function2 {
    public final boolean isDark;
    public final BillViewModel3 viewModel;
    public final State uiState;
    public final NavController navController;

    public ThemedScaffold(BillViewModel3 viewModel, MutableState2 uiState, NavController navController, boolean isDark) {
        this.isDark = isDark;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ComposerImpl composerImpl;
        // When the low two bits of the mask equal 2 and the composer is skipping, the whole
        // scaffold group is skipped.
        if ((((Number)p2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            MarkerKey marker = CompositionMarkers.marker;
            // Title slot: ScaffoldContent gets the view model, the dark flag and uiState, from
            // which it reads queryType.
            ComposableLambda title = ComposableLambdas.composableLambda(
                    -1506421691,
                    new ScaffoldContent(
                            this.viewModel,
                            this.isDark,
                            this.uiState
                    ),
                    composer
            );
            // Navigation slot: BackButtonContent receives the same dark flag and the
            // NavController.
            ComposableLambda navigationIcon = ComposableLambdas.composableLambda(
                    251205447,
                    new BackButtonContent(
                            this.isDark,
                            this.navController,
                            7
                    ),
                    composer
            );
            float defaultElevation = ButtonDefaults.defaultElevation;
            ComposerImpl impl = (ComposerImpl)composer;
            impl.f0(-1735813639);
            // In dark mode the background is a fixed colour literal. Otherwise it comes from the
            // current LocalColorScheme, which is consumed only on that branch.
            long background = this.isDark
                    ? ColorFactory.colorOf(4294953729L)
                    : ((ColorScheme)impl.consume(LocalColorScheme.current)).background;
            impl.q(false);
            // The background is the only colour given explicitly, and ButtonDefaults.colors
            // receives zeros for the other three.
            ButtonScaffold.scaffold(
                    title,
                    null,
                    navigationIcon,
                    null,
                    0.0F,
                    null,
                    ButtonDefaults.colors(background, 0L, 0L, 0L, impl, 30),
                    impl,
                    390,
                    186
            );
        }

        return Unit.INSTANCE;
    }
}
