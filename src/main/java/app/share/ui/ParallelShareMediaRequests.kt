/*
 * Runs two ShareDataLoader loads concurrently inside the caller's coroutine scope and returns both
 * results as a pair, with mode choosing the loader arguments.
 */
package app.share.ui

import com.valnoto.monkeyai.data.remote.ShareMediaApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ParallelShareMediaRequests(
    val mode: Int,
    val api: ShareMediaApi,
) {
    // Starts both requests concurrently and pairs their results in start order.
    suspend fun CoroutineScope.requestAll(): Pair<Any?, Any?> {
        // Mode 0 uses loaders 2 and 1; every other value, including negatives, uses 4 and 3.
        return when (mode) {
            0 -> {
                val adminDeferred = async { ShareDataLoader(2, api).load() }
                val accountsDeferred = async { ShareDataLoader(1, api).load() }
                // Await rethrows any exception raised by its load.
                adminDeferred.await() to accountsDeferred.await()
            }

            else -> {
                val adminDeferred = async { ShareDataLoader(4, api).load() }
                val accountsDeferred = async { ShareDataLoader(3, api).load() }
                adminDeferred.await() to accountsDeferred.await()
            }
        }
    }
}
