/*
 * Wraps a no-argument function in a TaskLambda, runs it through CoroutineBuilders.withContext with
 * an empty coroutine context, and returns the suspend call's result.
 */
package app.ui3;

import app.script.TaskLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public abstract class CoroutineBridge {
    public static Object awaitSuspend(Function0 function0, Continuation continuation) {
        return CoroutineBuilders.withContext(EmptyCoroutineContext.INSTANCE, new TaskLambda(function0, null, 1), continuation);
    }
}
