/*
 * Callback that launches background work on the captured CoroutineScope, given an input text
 * state, a boolean flag state and an Android Context. Indices 0 to 3 start an ActionCoroutine on
 * the IO dispatcher, passing the index plus one as its mode, and only when the input text is
 * non-empty. Any other index inverts that test: non-empty input just sets the flag state to true,
 * and empty input starts an InputCheckCoroutine.
 */
package app.ui.bill;

import android.content.Context;

import app.ui3.BuildersKt;
import app.compose.runtime.MutableState2;
import app.coroutines.CoroutineScope;
import app.coroutines.Dispatchers;
import app.dispatchers.DefaultDispatcher;
import app.dispatchers.IoDispatcher;
import app.input.InputCheckCoroutine;
import app.share.ActionCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InputActionCallback implements Function0 {
    public final int caseIndex;
    public final CoroutineScope scope;
    public final MutableState2 input;
    public final MutableState2 flagState;
    public final Context context;

    public InputActionCallback(int caseIndex, CoroutineScope scope, Context context, MutableState2 input, MutableState2 flagState) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.input = input;
        this.flagState = flagState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // The input state must hold a String. An empty string makes cases 0 to 3 do
                // nothing and return Unit.
                if (((String)this.input.getValue()).length() > 0) {
                    DefaultDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                    // Example: caseIndex 0 launches ActionCoroutine with mode 1 on
                    // IoDispatcher.instance. The Deferred returned by async is not kept, so invoke
                    // returns without waiting for the coroutine.
                    BuildersKt.async(this.scope, IoDispatcher.instance, new ActionCoroutine(this.input, this.flagState, this.context, null, 1), 2);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                if (((String)this.input.getValue()).length() > 0) {
                    DefaultDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                    BuildersKt.async(this.scope, IoDispatcher.instance, new ActionCoroutine(this.input, this.flagState, this.context, null, 2), 2);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                if (((String)this.input.getValue()).length() > 0) {
                    DefaultDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                    BuildersKt.async(this.scope, IoDispatcher.instance, new ActionCoroutine(this.input, this.flagState, this.context, null, 3), 2);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                if (((String)this.input.getValue()).length() > 0) {
                    DefaultDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
                    BuildersKt.async(this.scope, IoDispatcher.instance, new ActionCoroutine(this.input, this.flagState, this.context, null, 4), 2);
                }

                return Unit.INSTANCE;
            }
            default: {
                // In the default branch the roles are swapped: non-empty input skips any coroutine
                // and only flips flagState to true.
                if (((String)this.input.getValue()).length() > 0) {
                    this.flagState.setValue(true);
                } else {
                    // Empty input starts InputCheckCoroutine with the context and both states,
                    // without the IO dispatcher that the other cases pass.
                    BuildersKt.async(this.scope, null, new InputCheckCoroutine(this.context, this.input, this.flagState, null), 3);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
