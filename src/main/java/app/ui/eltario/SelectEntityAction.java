package app.ui.eltario;

import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity;

import app.compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A zero-argument callback that stores entity as the selection and then raises a dialog flag. Kind
 * 0 writes TRUE directly; any other kind goes through EltaRioUiKt.updateState.
 */
public final class SelectEntityAction implements Function0 {
    public final int kind;
    public final EltaRioMetadataEntity entity;
    public final MutableState2 selectedState;
    public final MutableState2 dialogState;

    public SelectEntityAction(EltaRioMetadataEntity entity, MutableState2 selectedState, MutableState2 dialogState, int kind) {
        this.kind = kind;
        this.entity = entity;
        this.selectedState = selectedState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.selectedState.setValue(this.entity);
                this.dialogState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.selectedState.setValue(this.entity);
                EltaRioUiKt.updateState(this.dialogState, true);
                return Unit.INSTANCE;
        }
    }
}
