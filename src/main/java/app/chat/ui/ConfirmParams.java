/*
 * Holds a title, an enabled flag, an amount in cents and three callbacks, and on invoke passes all
 * of them, with the Composer from its first argument, to ChatScreenKt.actionChip.
 */
package app.chat.ui;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmParams implements Function2 {

    public final Function0<Unit> $onCancel;
    public final long $parsedAmountCents;
    public final Function0<Unit> $onConfirm;
    public final boolean $enabled;
    public final Function0<Unit> $onDismiss;
    public final String $title;

    /**
     * The three Function0 parameters are stored as confirm, cancel and dismiss, in that order.
     * Swapping two of them still compiles but wires the wrong handler.
     */
    public ConfirmParams(String str, boolean z, long j, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, int i) {
        this.$title = str;
        this.$enabled = z;
        this.$parsedAmountCents = j;
        this.$onConfirm = function0;
        this.$onCancel = function02;
        this.$onDismiss = function03;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments follow actionChip's order, with the composer and the ComposeNodes.k(1) value
        // last. obj2 must still be an Integer, or the cast above throws.
        ChatScreenKt.actionChip(this.$title, this.$enabled, this.$parsedAmountCents, this.$onConfirm, this.$onCancel, this.$onDismiss, composer, ComposeNodes.k(1));
        return Unit.INSTANCE;
    }
}
