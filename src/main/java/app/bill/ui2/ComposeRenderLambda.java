/*
 * Composable callback that draws either a ranking section or a tab row from a captured list,
 * selection index and enabled flag. The first constructor fixes kind 2, the tab row, and stores
 * onSelect as a Function1. The second takes the kind from its last argument and stores a Modifier,
 * which kinds 0 and 1 pass to showRanking in the same call. Each branch ORs 1 into the stored
 * flags for updateChangedFlags.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import modifier.Modifier;

import app.ui3.TabRowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderLambda implements Function2 {
    public final int kind;
    public final int selected;
    public final List items;
    public final boolean enabled;
    /**
     * Holds a Modifier for kinds 0 and 1 and a Function1 for kind 2; invoke casts it by kind, so
     * the constructor and kind must agree.
     */
    public final Object onSelect;
    public final int flags;
    /**
     * Passed as the last argument to both showRanking and TabRow, after the change flags.
     */
    public final int extra;

    public ComposeRenderLambda(int selected, List items, boolean enabled, Function1 onSelect, int flags, int extra) {
        this.kind = 2;
        this.selected = selected;
        this.items = items;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                Modifier onSelect = (Modifier) this.onSelect;
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int index = ComposeNodes.updateChangedFlags(this.flags | 1);
                RankingSections.showRanking(this.items, this.selected, onSelect, this.enabled, composer, index, this.extra);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.onSelect;
                Composer part = (Composer) o1;
                ((Number) o2).intValue();
                int updated = ComposeNodes.updateChangedFlags(this.flags | 1);
                RankingSections.showRanking(this.items, this.selected, modifier, this.enabled, part, updated, this.extra);
                return Unit.INSTANCE;
            default:
                Function1 tabRow = (Function1) this.onSelect;
                Composer composer2 = (Composer) o1;
                ((Number) o2).intValue();
                int changedFlags = ComposeNodes.updateChangedFlags(this.flags | 1);
                TabRowKt.TabRow(this.selected, this.items, this.enabled, tabRow, composer2, changedFlags, this.extra);
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order differs from the other constructor: items comes before selected, and the
     * final int becomes the kind.
     */
    public ComposeRenderLambda(List items, int selected, Modifier onSelect, boolean enabled, int flags, int extra, int i) {
        this.kind = i;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }
}
