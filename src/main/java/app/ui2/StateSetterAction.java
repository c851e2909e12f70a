/*
 * Zero-argument callback that updates one captured MutableState2 in the way chosen by index, then
 * returns Unit. Most indexes write Boolean.TRUE or Boolean.FALSE directly. The rest toggle through
 * RealNameScreens.isFormOpen, write PanelState.Opening, call ReimburseScreens.setFlagState or
 * launch a background DataLoadCoroutine. Depending on which index created it, the same state field
 * may therefore hold a Boolean or a PanelState.
 */
package app.ui2;

import accounting.DataLoadCoroutine;
import app.compose.runtime.MutableState2;
import app.coroutines.ScopeFactory;
import app.coroutines.scheduling.IoScheduler;
import app.ui3.CoroutineLauncher;
import app.ui3.ReimburseScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    /**
     * Values 0 to 28 each have their own case; any other value, including negatives, reaches
     * default and writes false.
     */
    public final int index;
    public final MutableState2 state;

    public StateSetterAction(MutableState2 state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // TRUE is written by 0 to 5, 8, 11, 14 and 17. FALSE is written by 6, 7, 12, 13, 15, 16,
        // 18, 19, 21 to 24, 27, 28 and default. Cases 9, 10, 20, 25 and 26 do something else.
        switch (this.index) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                // Load in the background on the IO scheduler
                CoroutineLauncher.launch(ScopeFactory.create(IoScheduler.instance), null, new DataLoadCoroutine(14, this.state, null), 3);
                return Unit.INSTANCE;
            case 10:
                // Writes the negation of what RealNameScreens.isFormOpen returns for this same
                // state, giving a toggle relative to that reading.
                this.state.setValue(!RealNameScreens.isFormOpen(this.state));
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                // Only index 20 stores a PanelState instead of a Boolean, so whatever reads this
                // state must expect PanelState values.
                this.state.setValue(PanelState.Opening);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                // Indexes 25 and 26 write through ReimburseScreens.setFlagState with true instead
                // of calling setValue directly.
                ReimburseScreens.setFlagState(this.state, true);
                return Unit.INSTANCE;
            case 26:
                ReimburseScreens.setFlagState(this.state, true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
