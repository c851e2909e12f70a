/*
 * Composable lambda that renders one label item by passing its stored label, its enabled and
 * checked flags and its click action to BookLabelChip.showLabelItem.
 */
package app.share;

import com.valnoto.monkeyai.data.remote.BookLabel;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.BookLabelChip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledCheckItemContent implements Function2 {
    public final BookLabel label;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onClick;
    /**
     * Two flag words are kept: baseFlags feeds the flags computed at call time, while changedFlags
     * goes straight through.
     */
    public final int baseFlags;
    public final int changedFlags;

    public LabelledCheckItemContent(BookLabel label, boolean enabled, boolean checked, Function0 onClick, int baseFlags, int changedFlags) {
        this.label = label;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.baseFlags = baseFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Integer)changed).getClass();
        // Bit 1 is forced into baseFlags before updateChangedFlags, so baseFlags 6 becomes 7;
        // changedFlags is passed on unmodified as the last argument.
        int flags = ComposeNodes.updateChangedFlags(this.baseFlags | 1);
        BookLabelChip.showLabelItem(this.label, this.enabled, this.checked, this.onClick, composer, flags, this.changedFlags);
        return Unit.INSTANCE;
    }
}
