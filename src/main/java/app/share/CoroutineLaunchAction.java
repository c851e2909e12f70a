/*
 * Acts as a no-argument click handler that starts work on a coroutine scope for a ButtonShape
 * state and then runs a callback. Variant 0 and every variant above 3 start a StateTask, in modes
 * 2 and 4, and attach an ErrorCompletionAction. That handler invokes the callback once the job
 * completes, provided the state is not visible then. Variants above 3 first wrap the callback in
 * IndexedCallback 11. Variants 1 to 3 wrap it in IndexedCallback 8, 9 or 10 and pass scope, state
 * and wrapper to StateLaunchers.launchThen.
 */
package app.share;

import app.compose.layout.ButtonShape;
import app.coroutines.CoroutineScope;
import app.ui3.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoroutineLaunchAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final ButtonShape state;
    public final Function0 onClick;

    /**
     * Always builds variant 0; its argument order differs from the other constructor.
     */
    public CoroutineLaunchAction(CoroutineScope coroutineScope, ButtonShape channelEnabledState, Function0 onMenuToggle) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.state = channelEnabledState;
        this.onClick = onMenuToggle;
    }

    public CoroutineLaunchAction(Function0 onClick, CoroutineScope coroutineScope, ButtonShape bookUiState, int i) {
        this.variant = i;
        this.onClick = onClick;
        this.scope = coroutineScope;
        this.state = bookUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    ButtonShape state = this.state;
                    StateTask task = new StateTask(state, null, 2);
                    // The completion handler checks only the state's visibility, so the callback
                    // can run whether the job ended normally or with an error.
                    BuildersKt.async(scope, null, task, 3).invokeOnCompletion(new ErrorCompletionAction(state, onClick, 0));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    IndexedCallback callback = new IndexedCallback(8, onClick);
                    // The launch and follow-up are delegated entirely to launchThen; only the
                    // wrapper index differs between variants 1, 2 and 3.
                    StateLaunchers.launchThen(scope, this.state, callback);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    IndexedCallback callback = new IndexedCallback(9, onClick);
                    StateLaunchers.launchThen(scope, this.state, callback);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    IndexedCallback callback = new IndexedCallback(10, onClick);
                    StateLaunchers.launchThen(scope, this.state, callback);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The wrapper, not onClick itself, is what the completion handler will invoke.
                    IndexedCallback callback = new IndexedCallback(11, onClick);
                    ButtonShape state = this.state;
                    StateTask task = new StateTask(state, null, 4);
                    BuildersKt.async(scope, null, task, 3).invokeOnCompletion(new ErrorCompletionAction(state, callback, 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
