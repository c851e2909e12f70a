/*
 * Composable block that redraws the chat surface from a fixed snapshot taken at construction: two
 * flags, six callbacks and a modifier.
 */
package app.chat.ui;

import app.compose.runtime.ChangedFlags;
import app.compose.runtime.Composer;

import app.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onCancel;
    public final Function0 onClear;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function1 onEditTextChange;
    public final Function0 onRetry;
    public final boolean visible;
    public final Modifier modifier;

    /**
     * Arguments map to fields in this order: enabled, visible, the edit-text handler, then cancel,
     * confirm, dismiss, retry, clear and the modifier. invoke forwards them to chatSurface in the
     * same order, so swapping two arguments here swaps them in that call.
     */
    public ToolbarContentLambda(boolean z, boolean z2, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Modifier modifier, int i) {
        this.enabled = z;
        this.visible = z2;
        this.onEditTextChange = function1;
        this.onCancel = function0;
        this.onConfirm = function02;
        this.onDismiss = function03;
        this.onRetry = function04;
        this.onClear = function05;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Flags are the fixed result of ChangedFlags.update(1). The second invoke argument is not
        // read.
        int flags = ChangedFlags.update(1);
        ChatScreenKt.chatSurface(this.enabled, this.visible, this.onEditTextChange, this.onCancel, this.onConfirm, this.onDismiss, this.onRetry, this.onClear, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
