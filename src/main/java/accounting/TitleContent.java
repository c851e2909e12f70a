/*
 * Replays a single ClickableText call with stored colors, text, modifier, click handler and
 * enabled flag, passing the stored defaults mask unchanged.
 */
package accounting;

import app.compose.runtime.B_2;
import app.compose.runtime.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2 {
    public final long containerColor;
    public final String text;
    public final p0.r_2 modifier;
    public final Function0 onClick;
    public final long contentColor;
    public final boolean enabled;
    public final int $changed;
    public final int $$default;

    public TitleContent(long containerColor, String text, p0.r_2 modifier, Function0 onClick, long contentColor, boolean enabled, int changed, int defaults) {
        this.containerColor = containerColor;
        this.text = text;
        this.modifier = modifier;
        this.onClick = onClick;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only the changed flags are altered, by ORing them with 1 before B_2.k, so 16 becomes 17.
        // The second invoke argument is never read, and the first is taken as the composer.
        int titleChanged = B_2.k(this.$changed | 1);
        BookEntryScreenKt.ClickableText(this.containerColor, this.text, this.modifier, this.onClick, this.contentColor, this.enabled, (r_2) p1, titleChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
