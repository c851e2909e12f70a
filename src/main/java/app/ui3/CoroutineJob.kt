/*
 * Small extensions that reach the Job inside a coroutine context, or act on a Job directly, to
 * cancel it, check whether it is active, require it, or register completion handlers.
 */
package app.ui3

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

fun CoroutineContext.cancelJob(cause: CancellationException?) {
    get(Job)?.cancel(cause)
}

/** Cancels this job and waits for it to complete. */
suspend fun Job.joinJob() {
    // Cancel only requests cancellation and returns at once; join then suspends until the job has
    // really finished.
    cancel(null)
    join()
}

@OptIn(InternalCoroutinesApi::class)
fun CoroutineContext.ensureActive() {
    get(Job)?.let { if (!it.isActive) throw it.getCancellationException() }
}

fun CoroutineContext.requireJob(): Job {
    get(Job)?.let { return it }
    throw IllegalStateException("Current context doesn't contain Job in it: $this")
}

@OptIn(InternalCoroutinesApi::class)
fun Job.invokeOnCompletion(onCancelling: Boolean, handler: (Throwable?) -> Unit): DisposableHandle {
    return invokeOnCompletion(onCancelling = onCancelling, invokeImmediately = true, handler = handler)
}

/**
 * A context with no Job counts as active.
 */
fun CoroutineContext.isJobActive(): Boolean = get(Job)?.isActive ?: true
