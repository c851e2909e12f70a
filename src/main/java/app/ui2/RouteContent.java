/*
 * Composable body that picks one of three screens using the state value fixed at construction. 0
 * renders AssetsScreens.renderAssetsScreen, 1 renders IncomeScreenKt.IncomeContent, and any other
 * value renders FeedbackComposables.FunDescription. Each screen gets the navigator, the enabled
 * flag and always ComposeNodes.k(1) as flags, whatever mask the caller passed.
 */
package app.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import j3.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteContent implements Function2 {
    public final boolean enabled;
    public final NavController navigator;
    /**
     * Selects the screen: 2 and -1, for example, both reach FunDescription. Despite its name, it
     * never changes after construction.
     */
    public final int state;

    public RouteContent(final NavController navigator, final boolean enabled, final int flags, final int state) {
        this.state = state;
        this.navigator = navigator;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer2 = (Composer) o;
        switch (this.state) {
            case 0: {
                final int changed = ComposeNodes.k(1);
                AssetsScreens.renderAssetsScreen(this.navigator, this.enabled, composer2, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                final int changed = ComposeNodes.k(1);
                IncomeScreenKt.IncomeContent(this.navigator, this.enabled, composer2, changed);
                return Unit.INSTANCE;
            }
            default: {
                final int changed = ComposeNodes.k(1);
                FeedbackComposables.FunDescription(this.navigator, this.enabled, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
