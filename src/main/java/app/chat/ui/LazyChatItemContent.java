/*
 * Per-index content that draws one chat message from the stored list. invoke derives a dirty mask
 * from the incoming changed bits, then either emits chatMessageItem or calls Z instead. The action
 * and result callbacks for each message are wrapped in MessageBinder and MessageCallbackAction
 * objects. Each wrapper is rebuilt only when its check on the callback or the message is true, or
 * when the held value is the empty marker.
 */
package app.chat.ui;

import com.valnoto.monkeyai.data.remote.AiChatMessage;

import java.util.List;

import app.base.MessageBinder;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.CompositionMarker;
import app.compose.runtime.EmptyMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyChatItemContent implements Function4 {
    public final List messages;
    public final Function3 onAction;
    public final Function2 onResult;

    public LazyChatItemContent(List list, Function3 function3, Function2 function2) {
        this.messages = list;
        this.onAction = function3;
        this.onResult = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Collect which of the item scope and index changed since the last composition
        int dirty;
        // The masks 6 and 0x30 each cover a two-bit slot. When the caller left a slot at zero, f
        // on the scope picks 4 or 2, and d on the index picks 32 or 16. Example: changed 0, f true
        // and d false give dirty 4 | 16 = 20.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.a_2) composer).f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.a_2) composer).d(index) ? 32 : 16;
        }
        // The body is skipped only when dirty & 0x93 equals 146, meaning bits 2, 16 and 128 are
        // set and bit 1 is clear. With dirty 20 the masked value is 16, so the body runs. Bit 128
        // can only come from changed.
        boolean shouldRun = (dirty & 0x93) != 146;
        int forced = dirty & 1;
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        if (composerImpl.W(forced, shouldRun)) {
            CompositionMarker marker = CompositionLocals.marker;
            // List.get throws when index is outside the messages list.
            AiChatMessage message = (AiChatMessage) this.messages.get(index);
            composerImpl.f0(-1941765929);
            composerImpl.f0(-1448108638);
            Function3 onAction = this.onAction;
            // The bitwise | evaluates both checks on every pass, unlike ||.
            boolean actionChanged = composerImpl.f(onAction) | composerImpl.h(message);
            Object rememberedAction = composerImpl.R();
            EmptyMarker empty = ComposerEmpty.empty;
            if (actionChanged || rememberedAction == empty) {
                rememberedAction = new MessageBinder(2, onAction, message);
                composerImpl.q0(rememberedAction);
            }
            Function2 boundAction = (Function2) rememberedAction;
            composerImpl.q(false);
            composerImpl.f0(-1448105428);
            Function2 onResult = this.onResult;
            boolean resultChanged = composerImpl.f(onResult) | composerImpl.h(message);
            Object rememberedResult = composerImpl.R();
            if (resultChanged || rememberedResult == empty) {
                rememberedResult = new MessageCallbackAction(0, onResult, message);
                composerImpl.q0(rememberedResult);
            }
            Function1 boundResult = (Function1) rememberedResult;
            composerImpl.q(false);
            // The flags passed here are AiChatMessage.$stable, not the dirty mask. The outer f0
            // call is paired with the q(false) that follows.
            ChatScreenKt.chatMessageItem(message, boundAction, boundResult, composerImpl, AiChatMessage.$stable);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
