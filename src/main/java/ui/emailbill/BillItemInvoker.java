/*
 * Packs three differently typed composable calls into one two-argument lambda. Each constructor
 * fixes kind and stores its arguments in the shared Object and Function fields. invoke then casts
 * them back to the types that kind's callee expects. The fields are final and set only by these
 * constructors, so an instance always holds the types its own branch casts to.
 */
package ui.emailbill;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.coupon.CouponData;
import app.coupon.CouponSignInUiKt;

import com.valnoto.monkeyai.data.remote.EmailBillItem;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda taking (composer, changed flags).
 *  kind 0: {@code EmailBillScreenKt.BillItemCard},
 *  kind 1: {@code EmailBillScreenKt.TitledActionRow},
 *  otherwise: {@code CouponSignInUiKt.CouponList}. */
public final class BillItemInvoker implements Function2 {
    public final int kind;
    /**
     * Holds an EmailBillItem for kind 0, the primary text for kind 1 and the CouponData for kind
     * 2.
     */
    public final Object item;
    /**
     * Holds a Function0 for kind 0, the secondary text for kind 1 and the header Function0 for
     * kind 2.
     */
    public final Object action;
    public final boolean enabled;
    /**
     * Holds a Function0 for kind 0, the action label for kind 1 and the ArrayList for kind 2.
     */
    public final Object secondary;
    /**
     * Typed as kotlin.Function so that it can hold the Function0 of kind 0 and the Function1 of
     * kinds 1 and 2.
     */
    public final Function callback;

    public BillItemInvoker(EmailBillItem item, boolean enabled, Function0 action, Function0 secondary, Function0 callback, int _unused) {
        this.kind = 0;
        this.item = item;
        this.enabled = enabled;
        this.action = action;
        this.secondary = secondary;
        this.callback = callback;
    }

    public BillItemInvoker(String primaryText, String secondaryText, String actionLabel, boolean enabled, Function1 onClick, int _unused) {
        this.kind = 1;
        this.item = primaryText;
        this.action = secondaryText;
        this.secondary = actionLabel;
        this.enabled = enabled;
        this.callback = onClick;
    }

    public BillItemInvoker(CouponData items, ArrayList listState, boolean showCards, Function1 activateState, Function0 listHeader, int _unused) {
        this.kind = 2;
        this.item = items;
        this.secondary = listState;
        this.enabled = showCards;
        this.callback = activateState;
        this.action = listHeader;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        switch (kind) {
            case 0:
                // Every branch builds its flags from 1 alone, so the caller's flags are not
                // forwarded.
                EmailBillScreenKt.BillItemCard((EmailBillItem) item, enabled, (Function0) action, (Function0) secondary, (Function0) callback, $composer2, ComposeNodes.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:
                EmailBillScreenKt.TitledActionRow((String) item, (String) action, (String) secondary, enabled, (Function1) callback, $composer2, ComposeNodes.updateChangedFlags(1));
                return Unit.INSTANCE;

            default:
                // The default branch covers kind 2, the only other value the constructors set.
                // CouponList takes the list before the flag and the header last, so the fields are
                // reordered here.
                CouponSignInUiKt.CouponList((CouponData) item, (ArrayList) secondary, enabled, (Function1) callback, (Function0) action, $composer2, ComposeNodes.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
