/*
 * Adapts a stored call of ChainAssetDetailKt.ImageSharePanel to a two-argument lambda. It replays
 * the captured duration, click handler and enabled flag with the composer it is invoked with.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui3.ChainAssetDetailKt;

public final class ClickableContent implements Function2 {
    public final long durationMs;
    public final Function0 onClick;
    public final boolean enabled;
    public final int flags;

    public ClickableContent(long j, Function0 function0, boolean z, int i) {
        this.durationMs = j;
        this.onClick = function0;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d0.r_2 composer = (d0.r_2) obj;
        ((Integer) obj2).intValue();
        // The incoming int is read but not used. The flags passed on are B_2.k applied to the
        // captured flags with bit 0 set, so stored flags 4 enter as 5.
        int updateChangedFlags = app.compose.runtime.B_2.k(this.flags | 1);
        ChainAssetDetailKt.ImageSharePanel(this.durationMs, this.onClick, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
