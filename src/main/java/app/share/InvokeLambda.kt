package app.share

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs [action]; every [kind] does the same. */
internal class InvokeLambda(
    private val action: () -> Unit,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * kind is never read and scope is unused; every instance just calls action.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
