/*
 * Composable callback that draws a short text element from a stored long and String, with kind
 * choosing among five targets. These are a ranking title bar (0), an email bill tinted label (1),
 * a member expiry countdown (2 and 3, same call) and a reimbursement section label (any other
 * kind). Two constructors exist to accept the long and the String in either order.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import app.coupon.MemberComponentsKt;
import app.ui3.ReimburseScreens;
import ui.emailbill.EmailBillScreenKt;

import modifier.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextActionLambda implements Function2 {
    public final int kind;
    /**
     * Forwarded as the long argument to every target; for kinds 2 and 3 it is the countdown's
     * first argument.
     */
    public final long timestamp;
    public final String text;

    public TextActionLambda(long timestamp, String text, int i, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.text = text;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o1;
                ((Number) o2).intValue();
                int index = ComposeNodes.updateChangedFlags(1);
                // Here the change flags come first and the text last.
                RankingSections.showTitleBar(index, this.timestamp, composer, this.text);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) o1;
                ((Number) o2).intValue();
                // Uses 49 rather than 1 for the change flags; the default branch uses 55.
                int index2 = ComposeNodes.updateChangedFlags(49);
                EmailBillScreenKt.TintedLabel(index2, this.timestamp, composer2, this.text);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) o1;
                ((Number) o2).intValue();
                int index3 = ComposeNodes.updateChangedFlags(1);
                // The countdown gets ModifierCompanion.INSTANCE as its modifier, so no caller
                // modifier is applied.
                MemberComponentsKt.showExpireCountdown(this.timestamp, this.text, ModifierCompanion.INSTANCE, composer3, index3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) o1;
                ((Number) o2).intValue();
                int index4 = ComposeNodes.updateChangedFlags(1);
                MemberComponentsKt.showExpireCountdown(this.timestamp, this.text, ModifierCompanion.INSTANCE, composer4, index4);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) o1;
                ((Number) o2).intValue();
                int index5 = ComposeNodes.updateChangedFlags(55);
                ReimburseScreens.SectionLabel(index5, this.timestamp, composer5, this.text);
                return Unit.INSTANCE;
        }
    }

    public TextActionLambda(String text, long timestamp, int i, int kind) {
        this.kind = kind;
        this.text = text;
        this.timestamp = timestamp;
    }
}
