/*
 * Item body for a lazy list of ReimburseAccountItem rows. Given the list scope, an index, the
 * composer and a change mask, it fetches the item at that index. It then draws
 * ReimburseAccountComposables.ExpenseRequestRow with the enabled flag and a click action. The
 * click action is a ClickAction built from the constant 10, the item and the navigator. It is
 * stored in the composer's remembered slot and rebuilt only when the item or the navigator
 * changes.
 */
package app.ui2;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.script.ClickAction;
import app.ui3.ReimburseAccountComposables;
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem;

import java.util.List;

import androidx.compose.runtime.ComposerImpl;
import j3.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ReimburseAccountItemContent implements Function4 {
    public final boolean enabled;
    public final List items;
    /**
     * Despite its name, this is the navigator handed to each ClickAction, not a callback.
     */
    public final NavController onClick;

    public ReimburseAccountItemContent(final List list, final boolean enabled, final NavController onClick) {
        this.items = list;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final androidx.compose.foundation.lazy.a_2 scope = (androidx.compose.foundation.lazy.a_2) o;
        final int intValue = ((Number) o2).intValue();
        final Composer composer = (Composer) o3;
        final int changedFlags = ((Number) o4).intValue();
        int n;
        // If bits 1 and 2 of the caller's mask are both clear, 4 or 2 is added according to
        // f(scope). Bits 4 and 5 are filled the same way, with 32 or 16 from d(intValue).
        if ((changedFlags & 0x6) == 0x0) {
            n = (((ComposerImpl) composer).f(scope) ? 4 : 2) | changedFlags;
        } else {
            n = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            n |= ((ComposerImpl) composer).d(intValue) ? 32 : 16;
        }
        // Example: a mask of 0 with both checks false gives n = 2 | 16 = 18. Since 18 & 0x93 is
        // 18, not 146, the row is drawn. Only an n whose masked bits equal 146 falls through to
        // Z().
        final boolean shouldRender = (n & 0x93) != 146;
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.W(n & 1, shouldRender)) {
            final ColorScheme colorScheme = CompositionLocals.a;
            // The index must lie within items, or get throws IndexOutOfBoundsException.
            final ReimburseAccountItem item = (ReimburseAccountItem) items.get(intValue);
            composerImpl.f0(-1715498238);
            composerImpl.f0(2022876538);
            final boolean changedItem = composerImpl.f(item);
            final boolean changed = changedItem | composerImpl.h(onClick);
            Object value = composerImpl.R();
            // Reuse the remembered click action unless the item or navigator changed.
            if (changed || value == ComposerEmpty.a) {
                value = new ClickAction(10, item, onClick);
                composerImpl.q0(value);
            }
            final Function0 function = (Function0) value;
            composerImpl.q(false);
            ReimburseAccountComposables.ExpenseRequestRow(0, item, composerImpl, function, enabled);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
