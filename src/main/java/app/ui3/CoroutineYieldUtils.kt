/*
 * Suspends once through kotlinx yield so that other coroutines on the same dispatcher can run.
 */
package app.ui3

import kotlinx.coroutines.yield

internal suspend fun yieldToDispatcher() = yield()
