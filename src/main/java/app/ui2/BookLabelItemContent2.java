/*
 * List item content that shows one BookLabel chip per index. invoke records whether the key and
 * index changed. Unless the composer may skip, it takes the label at that index from $labels,
 * builds or reuses a remembered click action tied to the captured ChannelViewModel and that label,
 * and renders the chip through BookLabelChip.showLabelItem.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.ComposerHandle;
import app.compose.runtime.CompositionLocalKey;
import app.compose.runtime.CompositionLocals;
import app.script.ClickAction;
import app.ui3.BookLabelChip;
import com.valnoto.monkeyai.data.remote.BookLabel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import lazy.list.item.BookLabelKey;

public final class BookLabelItemContent2 implements Function4 {
    public final List $labels;
    /**
     * The ChannelViewModel captured into each label's click action.
     */
    public final ChannelViewModel $onLabelClick;

    public BookLabelItemContent2(List list, ChannelViewModel channelViewModel) {
        this.$labels = list;
        this.$onLabelClick = channelViewModel;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        BookLabelKey bookLabelKey = (BookLabelKey) obj1;
        int i = ((Number) obj2).intValue();
        ComposerHandle composer = (ComposerHandle) obj3;
        int i2 = ((Number) obj4).intValue();
        Object obj;
        // When the caller has not already settled the key's change state, the composer is asked: 4
        // means changed, 2 means the same.
        if ((i2 & 6) == 0) {
            i2 |= ((ComposerImpl) composer).changed(bookLabelKey) ? 4 : 2;
        }
        // Same check for the index in the next three-bit slot: 32 means changed, 16 means the
        // same.
        if ((i2 & 48) == 0) {
            i2 |= ((ComposerImpl) composer).changed(i) ? 32 : 16;
        }
        ComposerImpl composer2 = (ComposerImpl) composer;
        // Runs the content unless the inputs are unchanged and the composer may skip it
        if (composer2.W(i2 & 1, (i2 & 147) != 146)) {
            CompositionLocalKey localKey = CompositionLocals.colorScheme;
            // Throws IndexOutOfBoundsException if the index is outside $labels.
            BookLabel bookLabel = (BookLabel) this.$labels.get(i);
            composer2.f0(1610339971);
            composer2.f0(1575971422);
            ChannelViewModel channelViewModel = this.$onLabelClick;
            boolean changed = composer2.changedInstance(channelViewModel) | composer2.changedInstance(bookLabel);
            Object bookLabel2 = composer2.rememberedValue();
            // A new ClickAction is made only when the view model or label instance changed or
            // nothing was remembered yet; otherwise the chip gets the same callback object across
            // recompositions.
            if (changed || (bookLabel2 == ComposerEmpty.EMPTY)) {
                bookLabel2 = new ClickAction(6, channelViewModel, bookLabel);
                composer2.updateRememberedValue(bookLabel2);
            }
            obj = (Function0) bookLabel2;
            composer2.q(false);
            BookLabelChip.showLabelItem(bookLabel, false, false, (Function0) obj, composer2, BookLabel.$stable | 48, 4);
            composer2.q(false);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
