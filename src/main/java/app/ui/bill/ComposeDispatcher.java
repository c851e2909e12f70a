/*
 * Composable-body lambda that draws one of three screens from arguments captured at construction:
 * the bill book panel, a chain-asset item card or a yearly red-packet list. caseIndex selects the
 * target, and the shared Object and Function fields are cast to whatever that target expects. The
 * values passed to a constructor must therefore match the case they will be read under. The
 * Composer arrives as the first invoke argument, and the second is ignored.
 */
package app.ui.bill;

import app.ui2.ChainAssetScreens;
import app.ui2.RedPacketComposablesKt;
import com.valnoto.monkeyai.data.remote.ChainAssetItem;
import com.valnoto.monkeyai.data.remote.RedPacketYearListData;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
    public final int caseIndex;
    public final Object data;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Function transform;
    public final Function0 callback;

    /**
     * Red-packet list constructor: caseIndex is fixed at 2, so invoke always takes the default
     * branch, and the flags argument is not stored.
     */
    public ComposeDispatcher(RedPacketYearListData data, List second, Integer third, boolean flag, Function1 transform, Function0 callback, int flags) {
        this.caseIndex = 2;
        this.data = data;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.transform = transform;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A field holding the wrong type surfaces here as a ClassCastException when the branch
        // runs, not when the object is constructed.
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer)p1;
                // Case 0 passes 9 to updateChangedFlags, while the other two branches pass 1.
                int changed = ComposeNodes.updateChangedFlags(9);
                BookScreens.BookPanel((BillViewModel3.BillUiState)this.data, this.flag, this.callback, (Function0)this.second, (Function1)this.transform, (Function1)this.third, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)p1;
                int changed = ComposeNodes.updateChangedFlags(1);
                // For the item card, transform and third are read as Function0, whereas the book
                // panel branch reads both as Function1.
                ChainAssetScreens.itemCard((ChainAssetItem)this.data, this.flag, this.callback, (Function0)this.second, (Function0)this.transform, (Function0)this.third, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)p1;
                int changed = ComposeNodes.updateChangedFlags(1);
                RedPacketComposablesKt.YearRedPacketList(
                        (RedPacketYearListData)this.data,
                        (List)this.second,
                        (Integer)this.third,
                        this.flag,
                        (Function1)this.transform,
                        this.callback,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor used for cases 0 and 1. second must be a Function0 for both branches,
     * and the flags argument is dropped.
     */
    public ComposeDispatcher(Object data, boolean flag, Function0 callback, Function0 second, Function transform, Function third, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.data = data;
        this.flag = flag;
        this.callback = callback;
        this.second = second;
        this.transform = transform;
        this.third = third;
    }
}
