/*
 * Draws one quota card through QuotaDialogs.drawQuotaCard, passing the title, description,
 * selection, click handler, enabled state, modifier, quota type and highlight captured at
 * construction.
 */
package app.bill.ui3;

import app.ui3.QuotaDialogs;

import com.valnoto.monkeyai.data.remote.QuotaTypeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecordScreenContent implements Function2 {
   public final String title;
   public final String description;
   public final boolean selected;
   public final Function0 onClick;
   public final boolean enabled;
   public final p0.r_2 modifier;
   public final QuotaTypeInfo quotaType;
   public final boolean highlighted;

   /**
    * The changed argument is accepted but not stored.
    */
   public RecordScreenContent(String title, String description, boolean selected, Function0 onClick, boolean enabled, p0.r_2 modifier, QuotaTypeInfo quotaType, boolean highlighted, int changed) {
      this.title = title;
      this.description = description;
      this.selected = selected;
      this.onClick = onClick;
      this.enabled = enabled;
      this.modifier = modifier;
      this.quotaType = quotaType;
      this.highlighted = highlighted;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      d0.r_2 composerRef = (d0.r_2) composer;
      // The flags come from B_2.k applied to the fixed 3127, so the changed value passed to invoke
      // is never read.
      int flags = app.compose.runtime.B_2.k(3127);
      QuotaDialogs.drawQuotaCard(this.title, this.description, this.selected, this.onClick, this.enabled, this.modifier, this.quotaType, this.highlighted, composerRef, flags);
      return Unit.INSTANCE;
   }
}
