/*
 * Renders one of four item composables, each taking a payload, a boolean flag and two
 * callback-like values. The first invoke argument is the Composer and the second is unused. Id 0
 * gives BillList, id 1 CouponTabItem, id 2 MetadataItem and any other id BudgetItemCard, each with
 * its own constant passed to updateChangedFlags.
 */
package ui.emailbill;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier;
import app.coupon.CouponSignInUiKt;
import app.ui.eltario.EltaRioUiKt;
import app.ui2.BudgetScreenKt;

import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity;
import com.valnoto.monkeyai.data.remote.BudgetItemData;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int id;
    public final Object payload;
    public final boolean flag;
    /**
     * Typed only as Function; each branch casts it to Function0 or Function1, as its callee needs.
     */
    public final Function callback;
    /**
     * Its cast also depends on id: Function1 for id 0 and the default branch, Modifier for id 1,
     * Function0 for id 2.
     */
    public final Object extra;

    /**
     * Accepts only a Function0 callback, which suits ids 0, 1 and 2. The default branch casts
     * callback to Function1, so it needs the second constructor or an object implementing both.
     */
    public PanelLambda(Object payload, boolean flag, Function0 callback, Object extra, int i, int id) {
        this.id = id;
        this.payload = payload;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int updateChangedFlags = ComposeNodes.updateChangedFlags(3457);
                EmailBillScreenKt.BillList((List) this.payload, this.flag, (Function1) this.extra, (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = ComposeNodes.updateChangedFlags(7);
                CouponSignInUiKt.CouponTabItem((String) this.payload, this.flag, (Function0) this.callback, (Modifier) this.extra, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int updateChangedFlags3 = ComposeNodes.updateChangedFlags(49);
                EltaRioUiKt.MetadataItem((EltaRioMetadataEntity) this.payload, this.flag, (Function0) this.callback, (Function0) this.extra, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int updateChangedFlags4 = ComposeNodes.updateChangedFlags(3457);
                BudgetScreenKt.BudgetItemCard((BudgetItemData) this.payload, this.flag, (Function1) this.extra, (Function1) this.callback, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields, with extra typed as Function1 to match the casts in BillList and
     * BudgetItemCard; i is ignored here as in the other constructor.
     */
    public PanelLambda(Object payload, boolean flag, Function1 extra, Function callback, int i, int id) {
        this.id = id;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
        this.callback = callback;
    }
}
