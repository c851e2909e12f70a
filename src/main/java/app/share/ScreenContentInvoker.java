/*
 * Captures every argument of a showTextInputDialog call and replays it, in the same order, when
 * invoked with a composer and an Integer.
 */
package app.share;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.ui3.TextInputDialog;

public final class ScreenContentInvoker implements Function2 {
    public final Function1 $$result;
    public final int $$changed;
    public final int $$default;
    public final String $appName;
    public final String $faqUrl;
    public final TextStyleSpec $glowColor;
    public final String $latestVersion;
    public final Function0 $onDismiss;
    public final String $platform;
    public final List $rows;
    public final String $title;
    public final Function2 $trailingContent;

    /**
     * Parameters are stored one-to-one in the order showTextInputDialog expects, so adding or
     * reordering one means changing the constructor, the field and the forwarded call together.
     */
    public ScreenContentInvoker(String str, String str2, TextStyleSpec textStyleSpec, List list, String str3, Function0 function0, Function1 function1, String str4, String str5, Function2 function2, int i, int i2) {
        this.$appName = str;
        this.$latestVersion = str2;
        this.$glowColor = textStyleSpec;
        this.$rows = list;
        this.$faqUrl = str3;
        this.$onDismiss = function0;
        this.$$result = function1;
        this.$platform = str4;
        this.$title = str5;
        this.$trailingContent = function2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked to be an Integer; anything else fails with
        // ClassCastException before the dialog call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is ORed into the captured changed value before updateChangedFlags, so 4 becomes 5,
        // while the default mask goes through untouched.
        TextInputDialog.showTextInputDialog(this.$appName, this.$latestVersion, this.$glowColor, this.$rows, this.$faqUrl, this.$onDismiss, this.$$result, this.$platform, this.$title, this.$trailingContent, composer, ComposeNodes.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
