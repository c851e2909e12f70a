/*
 * Lazy list item body that Compose calls with a key, an index, the composer and changed flags. It
 * reads the tutorial item at that index and shows its label as a ToggleLink. The click callback
 * built from onItemClick and the item is remembered in the composer, so the same callback object
 * is reused while both stay the same. When the composer call in the check decides not to run the
 * body, the group is skipped.
 */
package ui.emailbill;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.script.ClickAction;
import androidx.compose.runtime.ComposerImpl;
import lazy.list.item.BookLabelKey;

import com.valnoto.monkeyai.data.remote.EmailBillTutorialItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** Lazy list item content: shows the tutorial item at the given index as a
 *  {@code ToggleLink} whose click passes the item to {@code onItemClick}. */
public final class TutorialItemContent implements Function4 {
    public final List items;
    public final long color;
    public final boolean enabled;
    public final Function1 onItemClick;

    public TutorialItemContent(List items, long color, boolean enabled, Function1 onItemClick) {
        this.items = items;
        this.color = color;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2, Object p3) {
        // The key is used only for change tracking; the content comes from the index.
        BookLabelKey p0item = (BookLabelKey) p0;
        int p1item = ((Number) p1).intValue();
        Composer $composer = (Composer) p2;
        int $changed = ((Number) p3).intValue();
        int $dirty = $changed;
        // When bits 0b110 of the flags carry no state for the key, the composer is asked: 4 if it
        // changed, 2 if not.
        if (($changed & 6) == 0) {
            $dirty |= ((ComposerImpl) $composer).changed(p0item) ? 4 : 2;
        }
        // The same step for the index in bits 48: 32 if it changed, 16 if not.
        if (($changed & 48) == 0) {
            $dirty |= ((ComposerImpl) $composer).changed(p1item) ? 32 : 16;
        }
        // Example: with $changed 128 and both unchanged, $dirty = 128 | 2 | 16 = 146, and 146 &
        // 147 = 146 gives false. A changed key makes 148, and 148 & 147 = 144 gives true.
        if (((ComposerImpl) $composer).W($dirty & 1, ($dirty & 147) != 146)) {
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // The index must be in range and the element must be an EmailBillTutorialItem, or the
            // read or the cast throws.
            EmailBillTutorialItem item = (EmailBillTutorialItem) items.get(p1item);
            ((ComposerImpl) $composer).f0(-561954533);
            String label = item.getLabel();
            ((ComposerImpl) $composer).f0(1782995131);
            Function1 onItemClick = this.onItemClick;
            // Both checks are ORed without short-circuit, so the composer records the state of
            // each.
            boolean $tmp1_invalid = ((ComposerImpl) $composer).changed(onItemClick)
                    | ((ComposerImpl) $composer).changed(item);
            Object $tmp2_iv = ((ComposerImpl) $composer).rememberedValue();
            // A new callback is built and stored when either input changed or nothing is stored
            // yet; otherwise the remembered one is reused.
            if ($tmp1_invalid || $tmp2_iv == ComposerEmpty.Empty) {
                $tmp2_iv = new ClickAction(1, onItemClick, item);
                ((ComposerImpl) $composer).updateRememberedValue($tmp2_iv);
            }
            Function0 onClick = (Function0) $tmp2_iv;
            ((ComposerImpl) $composer).q(false);
            // ToggleLink gets flags 0.
            EmailBillScreenKt.ToggleLink(label, color, enabled, onClick, $composer, 0);
            ((ComposerImpl) $composer).q(false);
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
