/*
 * When run with enabled set, passes the "shareMedia/certSubmit/" prefix, the row's platform code
 * and the callback to SpecialEffectsUtils.logJoinedMessage; otherwise it does nothing, and it
 * returns Unit either way.
 */
package app.share.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ui.SpecialEffectsUtils;

public final class CertSubmitTracker implements Function0 {
    public final boolean enabled;
    public final j3.I_2 callback;
    public final ShareMediaCertRow item;

    public CertSubmitTracker(boolean enabled, j3.I_2 callback, ShareMediaCertRow item) {
        this.enabled = enabled;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            SpecialEffectsUtils.logJoinedMessage("shareMedia/certSubmit/", this.item.platform.getCode(), this.callback);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
