/*
 * Picks one of three amount-text composables by kind and passes each the same label and three long
 * amounts. The branches differ in where mask goes: into an argument or into the changed flags. The
 * caller's own changed flags are never read.
 */
package ui.emailbill;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui2.RedPacketComposablesKt;
import app.ui3.TaskComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda taking (composer, changed flags).
 *  kind 0: {@code EmailBillScreenKt.CollapsibleText},
 *  kind 1: {@code RedPacketComposablesKt.renderAmountText},
 *  otherwise: {@code TaskComposables.DecimalAmountText}. */
public final class AmountRowInvoker implements Function2 {
    public final int kind;
    public final String label;
    public final long amountA;
    public final long amountB;
    public final long amountC;
    /**
     * CollapsibleText gets it as an ordinary argument, while the other two branches OR it into the
     * flags. For example, mask 0x30 gives 1 | 0x30 = 0x31.
     */
    public final int mask;

    /**
     * The trailing byte only sets this signature apart from the six-argument one; kind comes from
     * the int before it.
     */
    public AmountRowInvoker(String label, long amountA, long amountB, long amountC, int mask, int kind, byte _unused) {
        this.kind = kind;
        this.label = label;
        this.amountA = amountA;
        this.amountB = amountB;
        this.amountC = amountC;
        this.mask = mask;
    }

    /**
     * Always produces kind 0, the CollapsibleText branch.
     */
    public AmountRowInvoker(String label, long amountA, long amountB, long amountC, int mask, int _unused) {
        this.kind = 0;
        this.label = label;
        this.amountA = amountA;
        this.amountB = amountB;
        this.amountC = amountC;
        this.mask = mask;
    }

    @Override
    public Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        switch (kind) {
            case 0:
                // The only branch whose flags leave mask out.
                EmailBillScreenKt.CollapsibleText(label, amountA, amountB, amountC, mask, $composer2, ComposeNodes.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:
                RedPacketComposablesKt.renderAmountText(label, amountA, amountB, amountC, $composer2, ComposeNodes.updateChangedFlags(1 | mask | 0x0));
                return Unit.INSTANCE;

            default:
                // Reached for any kind other than 0 and 1.
                TaskComposables.DecimalAmountText(label, amountA, amountB, amountC, $composer2, ComposeNodes.updateChangedFlags(1 | mask | 0x0));
                return Unit.INSTANCE;
        }
    }
}
