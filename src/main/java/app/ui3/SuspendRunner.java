/*
 * Wraps a two-argument function in a DataStoreLambda, passes it to store.update with the
 * continuation, and returns update's result.
 */
package app.ui3;

import app.tasks.DataStoreLambda;
import app.tasks.StoreHandle;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class SuspendRunner {
    public static final Object runWithContinuation(StoreHandle store, Function2 function2, Continuation continuation) {
        return store.update(new DataStoreLambda(function2, null, 1), continuation);
    }
}
