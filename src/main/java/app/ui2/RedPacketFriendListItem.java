/*
 * Renders one friend entry of a lazy list from the item scope, an index, a Composer and an integer
 * hint. It first builds a changed mask. It then either draws RedPacketItem for friends.get(index),
 * using the captured highlight flag and dimens.extra.spacing, or calls Z().
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.RedPacketFriendItem;

import java.util.List;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposerImpl;
import app.compose.runtime.Composer;
import app.data.state.AppSkin;
import app.ui3.RedPacketItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RedPacketFriendListItem implements Function4 {

    public final List friends;
    public final boolean highlighted;
    public final AppSkin dimens;

    public RedPacketFriendListItem(List friends, boolean highlighted, AppSkin dimens) {
        this.friends = friends;
        this.highlighted = highlighted;
        this.dimens = dimens;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object index, Object composer, Object runtimeHint) {
        LazyItemScope $this$items = (LazyItemScope) lazyItemScope;
        int it = ((Number) index).intValue();
        Composer composer2 = (Composer) composer;
        int $composer = ((Number) runtimeHint).intValue();
        int changed;
        // When the hint has none of bits 6 set, 4 or 2 is added depending on f for the scope.
        // Likewise, when bits 48 are clear, 32 or 16 is added depending on d for the index.
        if (($composer & 6) == 0) {
            changed = (((ComposerImpl) composer2).f($this$items) ? 4 : 2) | $composer;
        } else {
            changed = $composer;
        }
        if (($composer & 48) == 0) {
            changed |= ((ComposerImpl) composer2).d(it) ? 32 : 16;
        }
        // Worked example: a hint of 146 passes both checks unchanged, and 146 & 0x93 = 146, so W
        // gets false as its second argument. A hint of 0 with f and d false gives 18, and 18 &
        // 0x93 = 18, so W gets true.
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        // Render only when the item changed or skipping is not possible
        if (composerImpl.W(changed & 1, (changed & 0x93) != 146)) {
            // The cast requires every element of friends to be a RedPacketFriendItem, and the
            // index must fall within the list.
            RedPacketFriendItem item = (RedPacketFriendItem) this.friends.get(it);
            composerImpl.f0(1032861208);
            float spacing = this.dimens.extra.spacing;
            RedPacketItemKt.RedPacketItem(item, this.highlighted, spacing, composerImpl, 0);
            composerImpl.q(false);
        } else {
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }
}
