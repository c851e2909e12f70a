/*
 * Zero-argument callback that passes the stored platform's channel, as returned by getChannel, to
 * a one-argument callback and then returns Unit.
 */
package accounting;

import com.valnoto.monkeyai.data.local.PlatformType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelCallback implements Function0 {
    public final Function1 callback;
    public final PlatformType platform;
    public final int kind;

    public ChannelCallback(Function1 callback, PlatformType platform, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.platform = platform;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so every kind value, including 0, ends in the same
        // callback invocation.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.platform.getChannel());
                break;
            default:
                this.callback.invoke(this.platform.getChannel());
                break;
        }
        return Unit.INSTANCE;
    }
}
