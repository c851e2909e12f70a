/*
 * Defers an APK install until invoked. It then takes the downloaded file out of the captured
 * update state and hands it, with the context, to UpdateScreen.installApk. Both kind branches do
 * the same work.
 */
package app.share;

import android.content.Context;

import com.valnoto.monkeyai.data.local.UpdateState;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InstallApkAction implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Must be an UpdateState.Downloaded by the time invoke runs, or the cast throws
     * ClassCastException.
     */
    public final UpdateState state;

    // Context, UpdateState
    public InstallApkAction(Context context, UpdateState updateState, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = updateState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                File fileInstallApk = ((UpdateState.Downloaded) this.state).getFile();
                UpdateScreen.installApk(context, fileInstallApk);
                return Unit.INSTANCE;
            default:
                File fileInstallApk2 = ((UpdateState.Downloaded) this.state).getFile();
                UpdateScreen.installApk(context, fileInstallApk2);
                return Unit.INSTANCE;
        }
    }
}
