/*
 * Composable block that renders either the chat message list or a confirm dialog, depending on the
 * variant set by whichever constructor built it. The untyped block, callback and payload fields
 * are cast back to the concrete types each target expects, so the constructor used and the variant
 * must agree. Only the first argument to invoke is read, as the Composer.
 */
package app.chat.ui;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.runtime.ChangedFlags;
import app.compose.runtime.Composer;

import ui.emailbill.EmailBillScreenKt;

public final class ContentSlotLambda implements Function2 {
    public final int variant;
    public final Function block;
    public final Function callback;
    public final boolean flagA;
    public final boolean flagB;
    public final Object payload;

    /**
     * Always sets variant 3, so invoke takes the default branch. That branch needs exactly these
     * types: a String payload, a Function1 block and a Function0 callback.
     */
    public ContentSlotLambda(boolean z, boolean z2, String str, Function1 function1, Function0 function0, int i) {
        this.variant = 3;
        this.flagA = z;
        this.flagB = z2;
        this.payload = str;
        this.block = function1;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            // Variants 0, 1 and 2 make the same call, passing the list, both flags, the Function3
            // item content and the Function2 callback.
            case 0: {
                Composer composer = (Composer) o;
                int flags = ChangedFlags.update(27649);
                ChatScreenKt.chatMessageList((List) this.payload, this.flagA, this.flagB, (Function3) this.block, (Function2) this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                int flags = ChangedFlags.update(27649);
                ChatScreenKt.chatMessageList((List) this.payload, this.flagA, this.flagB, (Function3) this.block, (Function2) this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                int flags = ChangedFlags.update(27649);
                ChatScreenKt.chatMessageList((List) this.payload, this.flagA, this.flagB, (Function3) this.block, (Function2) this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int flags = ChangedFlags.update(1);
                EmailBillScreenKt.ConfirmDialog(this.flagA, this.flagB, (String) this.payload, (Function1) this.block, (Function0) this.callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Must be given variant 0, 1 or 2. Any other value reaches the default branch, whose cast of
     * the List payload to String would throw ClassCastException.
     */
    public ContentSlotLambda(List items, boolean z, boolean z2, Function3 content, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.payload = items;
        this.flagA = z;
        this.flagB = z2;
        this.block = content;
        this.callback = function2;
    }
}
