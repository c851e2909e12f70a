/*
 * Draws a tab selector from the captured selected index, tab list and selection callback, choosing
 * the composable by $kind. The value 0 uses ChannelComposables.drawOptionSelector, 1 uses
 * RedPacketComposablesKt.TabRow, 2 uses WithdrawComposables.SegmentedTabs and any other value uses
 * TaskComposables.SelectableTabs. Every branch passes the same three captured values in the same
 * order.
 */
package app.ui2;

import java.util.List;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.ChannelComposables;
import app.ui3.TaskComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemsLambda implements Function2 {
    public final int $kind;
    public final int $selectedTab;
    public final List $tabs;
    public final Function1 $onTabSelected;

    /**
     * $selectedTab is taken from the first int argument and $kind from the last, so the argument
     * order must match the callers.
     */
    public ListItemsLambda(List list, int i, int i1, int i2, Function1 function) {
        this.$kind = i2;
        this.$selectedTab = i;
        this.$tabs = list;
        this.$onTabSelected = function;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        switch ($kind) {
            case 0:
                ChannelComposables.drawOptionSelector(this.$selectedTab, this.$tabs, this.$onTabSelected, composer, ComposeNodes.changedFlags(433));
                break;
            case 1:
                // Kind 1 passes changedFlags(385), while every other kind passes 433.
                RedPacketComposablesKt.TabRow(this.$selectedTab, this.$tabs, this.$onTabSelected, composer, ComposeNodes.changedFlags(385));
                break;
            case 2:
                WithdrawComposables.SegmentedTabs(this.$selectedTab, this.$tabs, this.$onTabSelected, composer, ComposeNodes.changedFlags(433));
                break;
            default:
                TaskComposables.SelectableTabs(this.$selectedTab, this.$tabs, this.$onTabSelected, composer, ComposeNodes.changedFlags(433));
                break;
        }
        return Unit.INSTANCE;
    }
}
