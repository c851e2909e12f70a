/*
 * Callback whose behaviour is fixed by the kind passed to the constructor. Kind 0 only finishes
 * the dialog activity. Every other kind first runs the static AutoDialogActivity.onConfirm
 * callback, then starts MainActivity from the dialog, and finally finishes the dialog.
 */
package app.eltario.ocr;

import android.content.Intent;

import com.valnoto.monkeyai.AutoDialogActivity;
import com.valnoto.monkeyai.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AutoDialogCallback implements Function0 {

    public final int kind;

    public final AutoDialogActivity activity;

    public AutoDialogCallback(AutoDialogActivity autoDialogActivity, int i) {
        this.kind = i;
        this.activity = autoDialogActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                AutoDialogActivity.Companion.getClass();
                AutoDialogActivity.onConfirm.invoke();
                AutoDialogActivity autoDialogActivity = this.activity;
                // MainActivity is started while the dialog is still alive and serves as the
                // Context. Only after that is the dialog finished.
                autoDialogActivity.startActivity(new Intent(autoDialogActivity, (Class<?>) MainActivity.class));
                autoDialogActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
