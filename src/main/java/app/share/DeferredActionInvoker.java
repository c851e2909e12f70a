/*
 * Serves as a two-argument composable lambda that calls one of several composables again with
 * arguments captured at construction. It takes the Composer from its first argument and does not
 * read the second. Five generic Object fields hold the captured arguments and are cast back to the
 * types the chosen branch needs, so each constructor must store them in the slots that branch
 * reads. Variant 0 shows a date picker dialog, 1 a label chip, 2 renders a ComposableLambda, 3
 * renders a CacheHolder entry, and 4 and above a content section.
 */
package app.share;

import app.ui3.LabelComposablesKt;
import app.ui3.PickerDialogs;

import app.compose.animation.AccountHolder;
import app.compose.animation.CacheHolder;
import app.compose.animation.EntrySpec;
import app.compose.content.ContentLayouts;
import app.compose.content.ContentState;
import app.compose.lambda.ComposableLambda;
import app.compose.ui.Modifier;
import app.model.LabelData;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

public final class DeferredActionInvoker implements Function2 {
    public final int variant;
    public final Object closeOnStatusClicked;
    public final Object coupon;
    /**
     * Holds the trailing argument for variant 0, the value argument for variant 1 and the change
     * flags for variants 2 to 4.
     */
    public final int v;
    public final Object useAfterEnd;
    public final Object userId;
    public final Object uses;

    /**
     * Generic constructor suited to variants 2 and 3, which have no typed constructor; the objects
     * must be given in the order the chosen branch casts them back, or invoke throws
     * ClassCastException.
     */
    public DeferredActionInvoker(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.variant = i2;
        this.userId = obj;
        this.coupon = obj2;
        this.uses = obj3;
        this.useAfterEnd = obj4;
        this.closeOnStatusClicked = obj5;
        this.v = i;
    }

    /**
     * Always builds variant 1, with value stored as the chip's int argument.
     */
    public DeferredActionInvoker(LabelData label, String first, String second, String third, String fourth, int value, int i) {
        this.variant = 1;
        this.userId = label;
        this.coupon = first;
        this.uses = second;
        this.useAfterEnd = third;
        this.closeOnStatusClicked = fourth;
        this.v = value;
    }

    /**
     * Note the swap: onClick goes to useAfterEnd and content to closeOnStatusClicked, matching the
     * order in which variant 4 reads them back.
     */
    public DeferredActionInvoker(String title, ContentState state, Modifier modifier, Function3 content, Function0 onClick, int changed) {
        this.variant = 4;
        this.userId = title;
        this.coupon = state;
        this.uses = modifier;
        this.closeOnStatusClicked = content;
        this.useAfterEnd = onClick;
        this.v = changed;
    }

    /**
     * Builds variant 0; defaults, not i, is what the dialog later receives as its last argument.
     */
    public DeferredActionInvoker(LocalDateTime selected, LocalDateTime min, LocalDateTime max, Function0 onDismiss, Function1 onConfirm, int i, int defaults) {
        this.variant = 0;
        this.userId = selected;
        this.coupon = min;
        this.uses = max;
        this.useAfterEnd = onDismiss;
        this.closeOnStatusClicked = onConfirm;
        this.v = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    final LocalDateTime selectedValue = (LocalDateTime) this.userId;
                    final LocalDateTime minValue = (LocalDateTime) this.coupon;
                    final LocalDateTime maxValue = (LocalDateTime) this.uses;
                    final Function0 onDismiss = (Function0) this.useAfterEnd;
                    Function1 onConfirm = (Function1) this.closeOnStatusClicked;
                    int i = this.v;
                    // The change flags here come from the fixed value 27649, not from v, which is
                    // passed separately as the dialog's last argument.
                    PickerDialogs.DatePickerDialog(selectedValue, minValue, maxValue, onDismiss, onConfirm, (Composer) obj, ComposeNodes.updateChangedFlags(27649), i);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LabelData title = (LabelData) this.userId;
                    String preview = (String) this.coupon;
                    String canvasWidth = (String) this.uses;
                    String circleRadius = (String) this.useAfterEnd;
                    String showVipPromo = (String) this.closeOnStatusClicked;
                    int i2 = this.v;
                    // Here v is an ordinary argument of LabelChip, and the flags come from the
                    // constant 1.
                    LabelComposablesKt.LabelChip(title, preview, canvasWidth, circleRadius, showVipPromo, i2, (Composer) obj, ComposeNodes.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Unlike variants 3 and 4, bit 0 is set after updateChangedFlags rather than
                    // before it; for example v = 0 yields updateChangedFlags(0) | 1.
                    int flags = ComposeNodes.updateChangedFlags(this.v) | 1;
                    ((ComposableLambda) this.userId).render(this.coupon, this.uses, this.useAfterEnd, this.closeOnStatusClicked, (Composer) obj, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // The uses and useAfterEnd slots are passed through without a cast, so their
                    // types are checked only by CacheHolder.render.
                    CacheHolder.render((AccountHolder) this.userId, (AccountHolder.Entry) this.coupon, this.uses, this.useAfterEnd, (EntrySpec) this.closeOnStatusClicked, (Composer) obj, ComposeNodes.updateChangedFlags(this.v | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ContentLayouts.Section((String) this.userId, (ContentState) this.coupon, (Modifier) this.uses, (Function3) this.closeOnStatusClicked, (Function0) this.useAfterEnd, (Composer) obj, ComposeNodes.updateChangedFlags(this.v | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
