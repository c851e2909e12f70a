/*
 * Item content for a lazy list of email bill previews. invoke receives the item scope, the index,
 * the Composer and a changed mask. It renders PreviewBillItem for the item at that index with the
 * stored showDetails flag.
 */
package ui.emailbill;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposerImpl;

import app.compose.runtime.ColorSchemeLocal;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.ui3.BillDetailScreenKt;

import com.valnoto.monkeyai.data.remote.EmailBillPreviewItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class LazyItemContent implements Function4 {
    public final List items;
    public final boolean showDetails;

    public LazyItemContent(List items, boolean showDetails) {
        this.items = items;
        this.showDetails = showDetails;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Merge the change flags of the item scope and the index into the incoming flags.
        int flags;
        // The scope is checked only when the caller left the bits worth 6 clear; composerImpl.f
        // then decides between 4 and 2.
        if ((intValue2 & 6) == 0) {
            flags = (((ComposerImpl) composer).f(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            flags = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            flags |= ((ComposerImpl) composer).d(intValue) ? 32 : 16;
        }
        // Example: incoming mask 128 with f and d both false gives 128|2|16 = 146, so changed is
        // false. Incoming 0 gives 18, and 18 & 147 = 18, so changed is true.
        boolean changed = (flags & 147) != 146;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.W(flags & 1, changed)) {
            ColorSchemeLocal colorSchemeLocal = CompositionLocals.LocalColorScheme;
            // The index must lie inside items, or List.get throws.
            EmailBillPreviewItem item = (EmailBillPreviewItem) this.items.get(intValue);
            composerImpl.f0(-1785787518);
            BillDetailScreenKt.PreviewBillItem(item, this.showDetails, composerImpl, 0);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
