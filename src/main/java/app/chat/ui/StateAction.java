package app.chat.ui;

import app.counter.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves three view-model actions, chosen by action. Every value other than 0 and 1
 * resets the state.
 */
public final class StateAction implements Function0 {
    public final int action;
    public final AiChatBillingViewModel state;

    public StateAction(AiChatBillingViewModel aiChatBillingViewModel, int i) {
        this.action = i;
        this.state = aiChatBillingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.state.cancelPendingSend(false);
                return Unit.INSTANCE;
            case 1:
                this.state.clearMessages();
                return Unit.INSTANCE;
            default:
                MutableStateFlow mutableStateFlow = this.state.uiState;
                // Compare-and-set retry. If another update lands between the read and the write,
                // the value is read and copied again, so no concurrent change is lost.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // Mask 127 keeps the first seven fields and sets only the last one to null.
                    if (mutableStateFlow.compareAndSet(value, ChatState.copy$default((ChatState) value, null, null, null, false, false, false, false, null, 127))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
