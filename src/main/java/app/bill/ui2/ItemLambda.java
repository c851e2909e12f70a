/*
 * Composable callback that draws a full screen with a stored NavController and padding values:
 * kind 0 draws the home screen, and any other kind the mine content. Both branches pass
 * updateChangedFlags(1) as the change flags. The second invoke argument must be a Number, though
 * its value is unused.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import app.ui.layout.PaddingValues;
import app.ui2.MineScreen;

import navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final int kind;
    /**
     * Navigation controller handed unchanged to whichever screen the kind selects.
     */
    public final NavController scope;
    public final PaddingValues state;

    public ItemLambda(NavController scope, PaddingValues state, int i, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int o = this.kind;
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        switch (o) {
            case 0:
                int i = ComposeNodes.updateChangedFlags(1);
                BillOverviewKt.HomeScreen(this.scope, this.state, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = ComposeNodes.updateChangedFlags(1);
                MineScreen.MineContent(this.scope, this.state, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
