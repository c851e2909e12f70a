/*
 * Composable callback with three constructors, each fixing a kind that decides how the first and
 * second fields are cast in invoke. Kind 0 shows a budget card with budget data and a
 * NavController, kind 1 a bill item with item data and a click callback, and kind 2 a section text
 * with a String and a Modifier. The two int fields change role between kinds, as the branches
 * show.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import app.share.ui.ShareMediaUiKt;

import app.ui.bill.HomeScreenKt;

import com.valnoto.monkeyai.data.remote.BillItemData;
import com.valnoto.monkeyai.data.remote.BudgetData;

import navigation.NavController;

import modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BudgetLambda implements Function2 {
    public final int kind;
    /**
     * Kind 0 passes it as the card's first argument, kind 1 as the item's second, and kind 2 ORs 1
     * into it to form the change flags.
     */
    public final int flags;
    public final Object first;
    public final Object second;
    /**
     * Kind 0 forms the change flags from it, kind 1 passes it as the last argument, and kind 2
     * passes it as the second.
     */
    public final int flags2;

    public BudgetLambda(int flags, BudgetData first, NavController second, int flags2) {
        this.kind = 0;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.flags2 = flags2;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                BudgetData budget = (BudgetData) this.first;
                NavController navController = (NavController) this.second;
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int index = ComposeNodes.updateChangedFlags(this.flags2 | 1);
                BillOverviewKt.BudgetCard(this.flags, budget, navController, composer, index);
                return Unit.INSTANCE;
            case 1:
                BillItemData item = (BillItemData) this.first;
                Function1 onClick = (Function1) this.second;
                Composer composer2 = (Composer) o1;
                ((Number) o2).intValue();
                // Unlike kinds 0 and 2, this branch uses a fixed 1 rather than a stored value for
                // the change flags.
                int index2 = ComposeNodes.updateChangedFlags(1);
                HomeScreenKt.BillItem(item, this.flags, onClick, composer2, index2, this.flags2);
                return Unit.INSTANCE;
            default:
                String text = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer3 = (Composer) o1;
                ((Number) o2).intValue();
                int index3 = ComposeNodes.updateChangedFlags(this.flags | 1);
                ShareMediaUiKt.SectionText(index3, this.flags2, composer3, text, modifier);
                return Unit.INSTANCE;
        }
    }

    public BudgetLambda(BillItemData first, int flags, Function1 second, int i, int flags2) {
        this.kind = 1;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.flags2 = flags2;
    }

    public BudgetLambda(String first, Modifier second, int flags, int flags2) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.flags2 = flags2;
    }
}
