/*
 * A no-argument callback whose kind picks one of five click handlers, each casting the three
 * untyped fields differently. Kind 0 runs a ClickAction through the member access gate, kind 1
 * shows an item's failure reason, kind 2 opens a policy news item, kind 3 selects an export
 * record, and the default opens a certificate detail route by bill id. The first constructor fixes
 * kind 1; the second stores its arguments as second, third, first, so LazyBillItemContent's call
 * with (gate, viewModel, item, 0) puts the item in first.
 */
package ui.emailbill;

import app.capture.CommonUtilsKt;
import app.compose.runtime.MutableState2;
import app.coupon.MemberAccessGate;
import app.navigation.NavController;
import app.navigation.NavHelper;
import app.script.ClickAction;
import app.ui2.BillExportScreenKt;
import app.ui3.PolicyNewsNav;

import com.valnoto.monkeyai.data.remote.BillExportRecord;
import com.valnoto.monkeyai.data.remote.EmailBillItem;
import com.valnoto.monkeyai.data.remote.HeatStatDetailItem;
import com.valnoto.monkeyai.data.remote.PolicyNewsItem;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class BillItemAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BillItemAction(EmailBillItem emailBillItem, MutableState2 reasonState, MutableState2 visibleState) {
        this.kind = 1;
        this.first = emailBillItem;
        this.second = reasonState;
        this.third = visibleState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((MemberAccessGate) this.second).requireMemberAccess(new ClickAction(2, (EmailImportViewModel) this.third, (EmailBillItem) this.first));
                break;
            case 1:
                EmailBillItem emailBillItem = (EmailBillItem) this.first;
                // An empty failReason is replaced by a fixed fallback text, so the reason state is
                // not set to an empty string; the reason is written before visibility is set to
                // TRUE.
                String reason = emailBillItem.getFailReason().length() > 0 ? emailBillItem.getFailReason() : "未知失败原因";
                int stateKey = EmailBillScreenKt.stateKey;
                ((MutableState2) this.second).setValue(reason);
                ((MutableState2) this.third).setValue(Boolean.TRUE);
                break;
            case 2:
                PolicyNewsNav.openPolicyNews((NavController) this.second, (Context) this.third, (PolicyNewsItem) this.first);
                break;
            case 3:
                // Kind 3 expects second to be the record, third the state that receives it, and
                // first the Boolean state set to TRUE.
                BillExportRecord record = (BillExportRecord) this.second;
                KProperty[] delegatedProperties = BillExportScreenKt.delegatedProperties;
                ((MutableState2) this.third).setValue(record);
                ((MutableState2) this.first).setValue(Boolean.TRUE);
                break;
            default:
                // A bill id of "42" navigates to certificateDetail/42, while "abc" (null from
                // toLongOrNull) or "0" shows a toast with the Context in third instead.
                Long billId = StringsKt.toLongOrNull(((HeatStatDetailItem) this.second).getBillId());
                if (billId == null || billId.longValue() <= 0) {
                    CommonUtilsKt.showToast((Context) this.third, "账单ID无效");
                } else {
                    NavHelper.navigate((NavController) this.first, "certificateDetail/" + billId.longValue());
                }
                break;
        }
        return unit;
    }

    public BillItemAction(Object second, Object third, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }
}
