/*
 * Composable callback that passes one stored set of arguments to one of two composables: a
 * NavController, a layout weight element, two booleans, a list and two click callbacks. Kind 0
 * draws the transaction list's bill tabs, and any other kind the book screen's labeled toggle
 * item. Both branches use updateChangedFlags(1) and the same argument order.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.ui.bill.BookScreenKt;

import navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WeightLambda implements Function2 {
    public final int kind;
    public final NavController scope;
    public final LayoutWeightElement weightElement;
    public final boolean fillWidth;
    public final boolean enabled;
    public final List items;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public WeightLambda(NavController scope, LayoutWeightElement weightElement, boolean fillWidth, boolean enabled, List items, Function0 onClick, Function0 onLongClick, int i, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.weightElement = weightElement;
        this.fillWidth = fillWidth;
        this.enabled = enabled;
        this.items = items;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // Kind is fixed at construction, so one instance always draws the same composable.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int index = ComposeNodes.updateChangedFlags(1);
                TransactionListScreen.billTabs(this.scope, this.weightElement, this.fillWidth, this.enabled, this.items, this.onClick, this.onLongClick, composer, index);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o1;
                ((Number) o2).intValue();
                int index2 = ComposeNodes.updateChangedFlags(1);
                // Takes the same seven values in the same order as billTabs, so switching kinds
                // needs no argument changes.
                BookScreenKt.LabeledToggleItem(this.scope, this.weightElement, this.fillWidth, this.enabled, this.items, this.onClick, this.onLongClick, composer2, index2);
                return Unit.INSTANCE;
        }
    }
}
