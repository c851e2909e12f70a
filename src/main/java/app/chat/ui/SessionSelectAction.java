/*
 * Click action that passes the stored chat session to the onSelect callback and returns Unit.
 */
package app.chat.ui;

import com.valnoto.monkeyai.data.remote.AiChatSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionSelectAction implements Function0 {
    public final int variant;
    public final Function1 onSelect;
    public final AiChatSession session;

    public SessionSelectAction(Function1 function1, AiChatSession aiChatSession, int i) {
        this.variant = i;
        this.onSelect = function1;
        this.session = aiChatSession;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so whatever the variant, the outcome is unchanged.
        // onSelect receives the exact session given to the constructor.
        switch (this.variant) {
            case 0:
                this.onSelect.invoke(this.session);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.session);
                return Unit.INSTANCE;
        }
    }
}
