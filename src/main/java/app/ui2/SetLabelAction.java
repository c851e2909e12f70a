/*
 * Writes the captured AssetsLabelData into the captured state holder when invoked. Calling it
 * again writes the same value again.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.AssetsLabelData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetLabelAction implements Function0 {
    public final int mode;
    public final AssetsLabelData data;
    public final d0.u0_2 state;

    public SetLabelAction(AssetsLabelData assetsLabelData, d0.u0_2 mutableState2, int i) {
        this.mode = i;
        this.data = assetsLabelData;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode run the same setValue, so mode does not change what is
        // written.
        switch (this.mode) {
            case 0:
                AssetsLabelData labelData = this.data;
                d0.u0_2 state = this.state;
                state.setValue(labelData);
                return Unit.INSTANCE;
            default:
                AssetsLabelData labelData2 = this.data;
                d0.u0_2 state2 = this.state;
                state2.setValue(labelData2);
                return Unit.INSTANCE;
        }
    }
}
