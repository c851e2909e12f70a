/*
 * Composable-body lambda that draws one of three small views from a captured data object, a
 * boolean and an int: a bill summary row, a ledger type selector or highlighted text. caseIndex
 * picks the branch and fixes how data is cast: BillListData for case 0, Function1 for case 1 and
 * String for any other index. Each constructor must therefore supply data of the matching type.
 */
package app.ui.bill;

import app.ui2.AccountBookComposables;

import com.valnoto.monkeyai.data.remote.BillListData;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsComposable implements Function2 {
    public final int caseIndex;
    public final int flags;
    public final Object data;
    public final boolean flag;

    /**
     * Ledger-selector constructor: caseIndex is fixed at 1 and the last argument is ignored. flags
     * holds the value LedgerTypeSelector takes first, the same slot ScaffoldContent fills with
     * queryType.
     */
    public ParamsComposable(int flags, Function1 onTypeChange, boolean flag, int unused) {
        this.caseIndex = 1;
        this.flags = flags;
        this.data = onTypeChange;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: {
                BillListData data1 = (BillListData)this.data;
                Composer composer = (Composer)p1;
                // Cases 0 and 2 OR the stored flags with 1 before updateChangedFlags. Case 1 uses
                // 1 alone because its flags field carries the selector value, not a mask.
                int changed = ComposeNodes.updateChangedFlags(this.flags | 1);
                BookScreens.BillSummaryRow(data1, this.flag, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onTypeChange = (Function1)this.data;
                Composer composer = (Composer)p1;
                int changed = ComposeNodes.updateChangedFlags(1);
                BookScreens.LedgerTypeSelector(this.flags, onTypeChange, this.flag, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String)this.data;
                Composer composer = (Composer)p1;
                int changed = ComposeNodes.updateChangedFlags(this.flags | 1);
                AccountBookComposables.HighlightedText(str, this.flag, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor for cases 0 and 2, where data must be a BillListData or a String
     * respectively.
     */
    public ParamsComposable(Object data, boolean flag, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.data = data;
        this.flag = flag;
        this.flags = flags;
    }
}
