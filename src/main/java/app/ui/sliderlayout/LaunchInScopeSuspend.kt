/*
 * Launches a new coroutine in the given scope that runs GroupLambda on the slider state, using
 * variant 1 when kind is 0 and variant 2 otherwise. It returns that coroutine's Job, which lets
 * the caller track or cancel it.
 */
package app.ui.sliderlayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

internal class LaunchInScopeSuspend(
    private val state: SliderState,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job =
        when (kind) {
            0 -> {
                scope.launch(
                    block = GroupLambda(state, null, 1),
                )
            }
            else -> {
                scope.launch(
                    block = GroupLambda(state, null, 2),
                )
            }
        }
}
