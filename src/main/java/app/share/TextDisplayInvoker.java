/*
 * Captures a title, a confirm text, a confirm callback and the changed and default masks, then
 * replays them into one of two dialog calls chosen by variant.
 */
package app.share;

import app.ui3.FeatureIntroDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

public final class TextDisplayInvoker implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String $body;
    public final String $confirmText;
    public final Function0 $onConfirm;
    // Selects which of the merged invokers this instance runs.
    public final int variant;
    public final String $title;

    /**
     * variant comes from the last argument, and $body has no parameter, so it is always null.
     */
    public TextDisplayInvoker(String str, String str2, Function0 function0, int i, int i2, int i3) {
        this.variant = i3;
        this.$title = str;
        this.$confirmText = str2;
        this.$onConfirm = function0;
        this.$$changed = i;
        this.$$default = i2;
        this.$body = null;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Variant 0 calls showFeatureIntro; every other value, not just 1, calls
            // showImagePreview with the same arguments.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches OR bit 1 into the captured changed value before
                // updateChangedFlags, so a captured 0 is passed as 1.
                FeatureIntroDialogs.showFeatureIntro(this.$title, this.$confirmText, this.$onConfirm, composer, ComposeNodes.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ImagePreviewDialog.showImagePreview(this.$title, this.$confirmText, this.$onConfirm, composer2, ComposeNodes.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
