package app.ui3

import app.tasks.TaskExecutor
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the result of this task, suspending until it is complete, and returns the result once ready.
 * @return the task result
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Task<T>.await(): T {
    // Fast path: a finished task returns or throws at once, without registering a listener. A
    // recorded exception wins over cancellation.
    if (isComplete) {
        val exception = exception
        if (exception != null) {
            throw exception
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            return result as T
        }
    }
    // A cancelled task cancels the coroutine instead of resuming it. Cancelling the coroutine does
    // not cancel the task.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(TaskExecutor) { task ->
            val error = task.exception
            if (error != null) {
                cont.resumeWithException(error)
            } else if (task.isCanceled) {
                cont.cancel()
            } else {
                cont.resume(task.result as T)
            }
        }
    }
}
