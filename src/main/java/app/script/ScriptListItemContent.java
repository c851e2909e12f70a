/*
 * Draws one chat-message row of a lazy list. It first works out from the changed bits which inputs
 * differ, then either skips or renders the ChatMessage at the given index. Rendering goes through
 * ScriptScreens.showChatMessage with a remembered ClickAction, followed by A.d_2.b.
 */
package app.script;

import android.content.Context;

import app.ui3.ScriptScreens;

import app.compose.runtime.z0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ScriptListItemContent implements Function4 {
   public final Context context;
   public final List items;

   public ScriptListItemContent(List items, Context context) {
      this.items = items;
      this.context = context;
   }

   public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
      androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2)scopeObject;
      int index = ((Number)indexObject).intValue();
      d0.r_2 composer = (d0.r_2)composerObject;
      int changed = ((Number)changedObject).intValue();
      int dirty;
      // Bits 2 and 4 describe the scope. When the caller left both unset, f(itemScope) decides: 4
      // if it changed, 2 if not.
      if((changed & 6) == 0) {
         byte scopeFlag;
         if(((androidx.compose.runtime.a_2)composer).f(itemScope)) {
            scopeFlag = 4;
         } else {
            scopeFlag = 2;
         }

         dirty = scopeFlag | changed;
      } else {
         dirty = changed;
      }

      // Bits 16 and 32 do the same for the index, decided by d(index) only when the caller left
      // both unset.
      if((changed & 48) == 0) {
         dirty |= ((androidx.compose.runtime.a_2)composer).d(index) ? 32 : 16;
      }

      boolean shouldCompose = true;
      // The body is skipped only when dirty & 147 equals 146. Example: changed 0 with an unchanged
      // scope and index gives dirty 2 | 16 = 18, and 18 & 147 = 18, so shouldCompose stays true.
      if(!((dirty & 147) != 146)) {
         shouldCompose = false;
      }

      androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2)composer;
      if(composerImpl.W(dirty & 1, shouldCompose)) {
         z0_2 marker = d0.v_2.a;
         ChatMessage message = (ChatMessage)this.items.get(index);
         composerImpl.f0(402400444);
         composerImpl.f0(-402658382);
         boolean messageChanged = composerImpl.h(message);
         Context context = this.context;
         boolean anyChanged = messageChanged | composerImpl.h(context);
         Object clickAction = composerImpl.R();
         // A new ClickAction is stored when h reports a different message or context, or when the
         // slot still holds the q_2.a sentinel.
         if(anyChanged || clickAction == d0.q_2.a) {
            clickAction = new ClickAction(0, message, context);
            composerImpl.q0(clickAction);
         }

         Function0 onClick = (Function0)clickAction;
         composerImpl.q(false);
         ScriptScreens.showChatMessage(message, onClick, composerImpl, 0);
         m1.g_2 alignment = m1.h_2.b;
         A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(p0.o_2.b, 8));
         // Closes the outer f0(402400444) group; the inner group was already closed before
         // showChatMessage.
         composerImpl.q(false);
      } else {
         composerImpl.Z();
      }

      return Unit.INSTANCE;
   }
}
