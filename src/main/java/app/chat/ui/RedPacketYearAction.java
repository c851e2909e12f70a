/*
 * Packs the arguments for one of three year-related list composables so they can be rendered later
 * as a content lambda. Each constructor fixes $id and stores its values in shared fields typed
 * Object, List or Function. invoke uses $id to cast those fields back to the types that
 * constructor stored. It then calls ChatScreenKt.selectionList for id 0,
 * RedPacketComposablesKt.YearRewardRow for id 1, or RedPacketComposablesKt.YearItemCard for id 2.
 * The fixed pairing of constructor and branch is what keeps the casts valid.
 */
package app.chat.ui;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui2.RedPacketComposablesKt;

import com.valnoto.monkeyai.data.remote.RedPacketYearItem;
import com.valnoto.monkeyai.data.remote.RedPacketYearListData;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RedPacketYearAction implements Function2 {
    public final int $id;
    /**
     * Holds a String for ids 0 and 2 and a RedPacketYearItem for id 1.
     */
    public final Object $primary;
    /**
     * Holds the onSelect Function1 for id 0, a RedPacketYearListData for id 1 and a
     * RedPacketYearItem for id 2.
     */
    public final Object $secondary;
    public final List $yearList;
    public final boolean $loading;
    public final boolean $selected;
    public final Function0 $onClick;
    /**
     * A Function1 for id 0 and a Function0 for ids 1 and 2, typed as Function so one field fits
     * both.
     */
    public final Function $onAction;


    /**
     * Builds the id 1 variant. It and the id 2 constructor take the same number of arguments and
     * differ only in the type of the second parameter. A null literal in that position would
     * therefore make the call ambiguous.
     */
    public RedPacketYearAction(RedPacketYearItem item, RedPacketYearListData yearData, List yearList, boolean loading, boolean selected, Function0 onClick, Function0 onAction, int i) {
        this.$id = 1;
        this.$primary = item;
        this.$secondary = yearData;
        this.$yearList = yearList;
        this.$loading = loading;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$onAction = onAction;
    }

    /**
     * Builds the id 0 variant. Its onSelect callback is kept in $secondary, and its Function1
     * onAction in $onAction.
     */
    public RedPacketYearAction(List yearList, String text, boolean loading, boolean selected, Function1 onSelect, Function0 onClick, Function1 onAction, int i) {
        this.$id = 0;
        this.$yearList = yearList;
        this.$primary = text;
        this.$loading = loading;
        this.$selected = selected;
        this.$secondary = onSelect;
        this.$onClick = onClick;
        this.$onAction = onAction;
    }

    public RedPacketYearAction(RedPacketYearItem item, String text, List yearList, boolean loading, boolean selected, Function0 onClick, Function0 onAction, int i) {
        this.$id = 2;
        this.$secondary = item;
        this.$primary = text;
        this.$yearList = yearList;
        this.$loading = loading;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A field holding the wrong type for its id would throw ClassCastException here. The
        // fields are final and set only by the constructors, so each id sees the types its
        // constructor wrote.
        switch ($id) {
            case 0: {
                String text = (String) this.$primary;
                Function1 onSelect = (Function1) this.$secondary;
                Function1 onAction = (Function1) this.$onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeNodes.k(1);
                ChatScreenKt.selectionList(this.$yearList, text, this.$loading, this.$selected, onSelect, this.$onClick, onAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                RedPacketYearItem item = (RedPacketYearItem) this.$primary;
                RedPacketYearListData yearData = (RedPacketYearListData) this.$secondary;
                Function0 onAction = (Function0) this.$onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeNodes.k(1);
                RedPacketComposablesKt.YearRewardRow(item, yearData, this.$yearList, this.$loading, this.$selected, this.$onClick, onAction, composer, flags);
                return Unit.INSTANCE;
            }
            // Among the ids the constructors set, only id 2 reaches here. It reads $secondary as
            // the item and $primary as the text, the reverse of id 1's layout.
            default: {
                RedPacketYearItem item = (RedPacketYearItem) this.$secondary;
                String text = (String) this.$primary;
                Function0 onAction = (Function0) this.$onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeNodes.k(1);
                RedPacketComposablesKt.YearItemCard(item, text, this.$yearList, this.$loading, this.$selected, this.$onClick, onAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
