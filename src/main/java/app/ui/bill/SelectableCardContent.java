/*
 * Captures everything BookScreens.SelectableCard needs and replays it with the Composer given as
 * the first invoke argument. This includes navigation, a layout weight element, selection and
 * enabled flags, a count, a list, another flag, and click and long-click callbacks. The trailing
 * flags constructor argument is not stored, and the second invoke argument is ignored.
 */
package app.ui.bill;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectableCardContent implements Function2 {
    public final NavController navController;
    public final LayoutWeightElement weight;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final int count;
    public final List items;
    public final boolean flag;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public SelectableCardContent(NavController navController, LayoutWeightElement weight, boolean isSelected, boolean isEnabled, int count, List items, boolean flag, Function0 onClick, Function0 onLongClick, int flags) {
        this.navController = navController;
        this.weight = weight;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.count = count;
        this.items = items;
        this.flag = flag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int changed = ComposeNodes.updateChangedFlags(1);
        // The mask comes from updateChangedFlags(1) on every call, independent of any mask the
        // caller supplies.
        BookScreens.SelectableCard(this.navController, weight, isSelected, isEnabled, count, items, flag, onClick, onLongClick, composer, changed);
        return Unit.INSTANCE;
    }
}
