/*
 * Replays one of five screen-level composables with a stored data object and changed flags. Kind
 * chooses the target: 0 is BookEntryScreen, 1 is showIntroContent, 2 is BillDateHeader, 3 is
 * LoginScreen, and any other value is BillSummaryRow. Each branch casts data to the type its
 * target expects, so data must match the kind.
 */
package accounting;

import app.ui.bill.BillComposables;

import app.ui3.AssetScreens;
import app.ui3.LoginScreenKt;

import com.valnoto.monkeyai.data.local.LoginManager;
import com.valnoto.monkeyai.data.remote.AnBillListData;
import com.valnoto.monkeyai.data.remote.AppUnlockData;
import com.valnoto.monkeyai.data.remote.AssetsBillListData;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;

import j3.I_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetryContent implements Function2 {
    public final int kind;
    public final Object data;
    public final int flags;

    /**
     * This constructor fixes kind at 0 for an I_2 controller, and its middle int is not stored.
     */
    public RetryContent(I_2 data, int ignored, int flags) {
        this.kind = 0;
        this.data = data;
        this.flags = flags;
    }

    public RetryContent(Object data, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                I_2 controller = (I_2) this.data;
                // Unlike the other branches, kind 0 passes B_2.k(1) and then passes flags
                // unchanged as a separate argument, instead of ORing flags with 1.
                int entryChanged = B_2.k(1);
                BookEntryScreenKt.BookEntryScreen(controller, composer, entryChanged, this.flags);
                break;
            case 1:
                AppUnlockData unlockData = (AppUnlockData) this.data;
                int unlockChanged = B_2.k(this.flags | 1);
                EltaRioScreens.showIntroContent(unlockData, composer, unlockChanged);
                break;
            case 2:
                AnBillListData billData = (AnBillListData) this.data;
                int billChanged = B_2.k(this.flags | 1);
                BillComposables.BillDateHeader(billData, composer, billChanged);
                break;
            case 3:
                LoginManager loginManager = (LoginManager) this.data;
                int loginChanged = B_2.k(this.flags | 1);
                LoginScreenKt.LoginScreen(loginManager, composer, loginChanged);
                break;
            // This branch catches kind 4 and every other value not listed. An unexpected kind
            // therefore lands here and fails the cast unless data is an AssetsBillListData.
            default:
                AssetsBillListData assetsData = (AssetsBillListData) this.data;
                int assetsChanged = B_2.k(this.flags | 1);
                AssetScreens.BillSummaryRow(assetsData, composer, assetsChanged);
        }

        return Unit.INSTANCE;
    }
}
