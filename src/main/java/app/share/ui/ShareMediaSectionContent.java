/*
 * Composes either the AppNavHost content for mode 0 or the MyTasksScreen content for any other
 * mode, forwarding the callback, label and defaults with the composer.
 */
package app.share.ui;

import app.ui3.AppNavHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareMediaSectionContent implements Function2 {
    public final j3.I_2 callback;
    public final String label;
    public final int defaults;
    public final int mode;

    public ShareMediaSectionContent(j3.I_2 callback, String label, int changed, int defaults, int mode) {
        this.callback = callback;
        this.label = label;
        this.defaults = defaults;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the first argument is used; the result of app.compose.runtime.B_2.k(1) is passed as
        // the flags in both branches.
        d0.r_2 composer = (d0.r_2) p1;
        if (mode == 0) {
            int flags = app.compose.runtime.B_2.k(1);
            AppNavHost.AppNavHostContent(this.callback, this.label, composer, flags, this.defaults);
        } else {
            int flags = app.compose.runtime.B_2.k(1);
            MyTasksScreen.MyTasksContent(this.callback, this.label, composer, flags, this.defaults);
        }
        return Unit.INSTANCE;
    }
}
