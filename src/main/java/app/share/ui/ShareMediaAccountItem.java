/*
 * Renders one row of a lazy list of platform certification rows: it takes the row at the given
 * index, derives a label, style and enabled flag from the account status, uses the reject reason
 * as the description for status 2, and shows a ClickableCard whose content is a
 * SharePlatformItemContent. A ClickAction with code 13, built from the callback and row, becomes
 * the click handler only when the row is enabled.
 */
package app.share.ui;

import com.valnoto.monkeyai.data.remote.ShareMediaAccount;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import app.script.ClickAction;

public final class ShareMediaAccountItem implements Function4 {
    /**
     * Rows are read by the list position passed to invoke; a row's account may be null.
     */
    public final List<ShareMediaCertRow> accounts;
    public final j3.I_2 callback;
    public final ShareMediaColors actions;

    public ShareMediaAccountItem(List<ShareMediaCertRow> accounts, j3.I_2 screen, ShareMediaColors actions) {
        this.accounts = accounts;
        this.callback = screen;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object itemScope, Object indexArg, Object composerArg, Object changedArg) {
        Function0 onClick;
        androidx.compose.foundation.lazy.a_2 scope = (androidx.compose.foundation.lazy.a_2) itemScope;
        int index = ((Number) indexArg).intValue();
        d0.r_2 composer = (d0.r_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When the bits of 6 in changed are clear, 4 or 2 is added depending on f for the item
        // scope; likewise 32 or 16 for the index via d when the bits of 48 are clear.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.a_2) composer).f(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.a_2) composer).d(index) ? 32 : 16;
        }
        // shouldRun is false only when dirty has 2, 16 and 128 set and 1 clear; for changed 0 with
        // f true and d false, dirty is 20, 20 & 147 is 16, so the body runs.
        boolean shouldRun = (dirty & 147) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        if (composerImpl.W(forceFlag, shouldRun)) {
            d0.z0_2 local = d0.v_2.a;
            ShareMediaCertRow row = (ShareMediaCertRow) this.accounts.get(index);
            composerImpl.f0(-1385616012);
            ShareMediaAccount account = row.account;
            onClick = null;
            Integer status;
            if (account != null) {
                status = account.getStatus();
            } else {
                status = null;
            }
            // Status 0: pending review, 1: approved, otherwise the account may (re)submit
            Triple labelPair;
            // A missing account or null status matches neither 0 nor 1, so it gets the same
            // enabled submit label as status 2.
            if (status == null || status.intValue() != 0) {
                if (status == null || status.intValue() != 1) {
                    if (status == null || status.intValue() != 2) {
                        labelPair = new Triple<>("提交", ShareActions.Primary, Boolean.TRUE);
                    } else {
                        labelPair = new Triple<>("提交", ShareActions.Primary, Boolean.TRUE);
                    }
                } else {
                    labelPair = new Triple<>("已通过", ShareActions.Success, Boolean.FALSE);
                }
            } else {
                labelPair = new Triple<>("待审核", ShareActions.Disabled, Boolean.FALSE);
            }
            String label = (String) labelPair.component1();
            ShareActions style = (ShareActions) labelPair.component2();
            boolean enabled = ((Boolean) labelPair.component3()).booleanValue();
            String desc;
            // Only status 2 shows text; a null account or null reject reason falls back to an
            // empty string.
            if (status != null && status.intValue() == 2) {
                ShareMediaAccount rejectedAccount = row.account;
                if (rejectedAccount != null) {
                    desc = rejectedAccount.getRejectReason();
                } else {
                    desc = null;
                }
                if (desc == null) {
                    desc = "";
                }
            } else {
                desc = "";
            }
            composerImpl.f0(1894989221);
            // Statuses 0 and 1 give enabled false, so onClick stays null when passed to
            // ClickableCard.
            if (enabled) {
                composerImpl.f0(1894990700);
                j3.I_2 callback = this.callback;
                boolean inputsChanged = composerImpl.h(callback) | composerImpl.h(row);
                Object remembered = composerImpl.R();
                // The ClickAction is rebuilt when h reports a change for the callback or the row,
                // or R returns the d0.q_2.a marker; otherwise the value from R is reused.
                if (inputsChanged || remembered == d0.q_2.a) {
                    remembered = new ClickAction(13, callback, row);
                    composerImpl.q0(remembered);
                }
                onClick = (Function0) remembered;
                composerImpl.q(false);
            }
            composerImpl.q(false);
            ShareMediaUiKt.ClickableCard(null, onClick,
                    l0.p_2.e(1582049072, new SharePlatformItemContent(desc, row, this.actions, label, style, enabled, this.callback), composerImpl),
                    composerImpl, 384, 1);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
