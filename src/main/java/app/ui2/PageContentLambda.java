/*
 * Builds a page scaffold by wrapping a back-button content and a top-bar content in composable
 * lambdas, picking a button color, and handing these with AssetComposables.lambda1 to
 * ButtonScaffold.render. The captured $redMode steers both the back button and the color. The two
 * MutableState2 values and the labels preference go only to TopBarContent.
 */
package app.ui2;

import accounting.BackButtonContent;
import app.capture.Preferences;
import app.compose.graphics.ColorFactory;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonDefaults;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionKey;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.MutableState2;
import app.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageContentLambda implements Function2 {
    public final boolean $redMode;
    public final NavController $viewModel;
    public final MutableState2 $showEditDialog;
    public final Preferences.StringPreference $labels;
    public final MutableState2 $editingLabelName;

    public PageContentLambda(boolean redMode, NavController viewModel, MutableState2 showEditDialog, Preferences.StringPreference labels, MutableState2 editingLabelName) {
        this.$redMode = redMode;
        this.$viewModel = viewModel;
        this.$showEditDialog = showEditDialog;
        this.$labels = labels;
        this.$editingLabelName = editingLabelName;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        androidx.compose.runtime.a_2 composerImpl;
        // When the low two bits of the flags equal 2 and F() returns true, only Z() runs and
        // nothing is built; F() is checked only when the bits equal 2.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.a_2) composer).F()) {
            composerImpl.Z();
        } else {
            CompositionKey compositionKey = CompositionLocals.colorScheme;
            ComposableLambda drawFAB = AssetComposables.lambda1;
            NavController viewModel = this.$viewModel;
            boolean redMode = this.$redMode;
            // The back-button and top-bar lambdas are requested with fixed keys and the current
            // composer on every invocation.
            ComposableLambda composableLambda = ComposableLambdas.composableLambda(-868882346, new BackButtonContent(redMode, viewModel, 19), composer);
            Preferences.StringPreference labels = this.$labels;
            MutableState2 editingLabelName = this.$editingLabelName;
            MutableState2 showEditDialog = this.$showEditDialog;
            ComposableLambda composableLambda2 = ComposableLambdas.composableLambda(926094797, new TopBarContent(redMode, showEditDialog, labels, editingLabelName), composer);
            float buttonDefault = ButtonDefaults.buttonDefault;
            androidx.compose.runtime.a_2 composerImpl2 = (androidx.compose.runtime.a_2) composer;
            composerImpl2.f0(1530057366);
            // In red mode the color is a fixed ColorFactory.fromLong value. Otherwise primaryColor
            // comes from the ColorScheme that j returns for LocalColorScheme.value, and this read
            // sits between f0 and q(false).
            long color = redMode ? ColorFactory.fromLong(4294900457L) : ((ColorScheme) composerImpl2.j(LocalColorScheme.value)).primaryColor;
            composerImpl2.q(false);
            // drawFAB fills the first slot, the back-button lambda the third and the top-bar
            // lambda the fourth; the chosen color reaches render only through
            // ButtonDefaults.buttonColors.
            ButtonScaffold.render(drawFAB, null, composableLambda, composableLambda2, 0.0F, null, ButtonDefaults.buttonColors(color, 0L, 0L, 0L, composerImpl2, 30), composerImpl2, 3462, 178);
        }
        return Unit.INSTANCE;
    }
}
