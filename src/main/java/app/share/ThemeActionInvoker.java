/*
 * Serves as a composable lambda that redraws PosterDialogs.showPosterDialog with arguments
 * captured at construction, taking the Composer from its first argument. Both branches make the
 * identical call, so the variant does not change what is drawn. changed is used as the change
 * flags with bit 0 set first, and defaults is passed as the trailing argument.
 */
package app.share;

import app.ui3.PosterDialogs;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeActionInvoker implements Function2 {
    public final int variant;
    public final boolean visible;
    public final String title;
    public final String subtitle;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onConfirm;
    public final int changed;
    public final int defaults;

    /**
     * The variant comes last, after changed and defaults, which are also ints, so callers must
     * keep this order or the values land in the wrong fields.
     */
    public ThemeActionInvoker(boolean visible, String title, String subtitle, Function0 onDismiss, Function1 onSelect,
            Function1 onConfirm, int changed, int defaults, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.title = title;
        this.subtitle = subtitle;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // For example, changed 4 becomes 5 before updateChangedFlags.
                    int flags = ComposeNodes.updateChangedFlags(changed | 1);
                    // onSelect and onConfirm share the type Function1, so swapping them would
                    // compile and change which callback the dialog calls for each action.
                    PosterDialogs.showPosterDialog(visible, title, subtitle, onDismiss, onSelect, onConfirm, composer, flags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int flags = ComposeNodes.updateChangedFlags(changed | 1);
                    PosterDialogs.showPosterDialog(visible, title, subtitle, onDismiss, onSelect, onConfirm, composer, flags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
