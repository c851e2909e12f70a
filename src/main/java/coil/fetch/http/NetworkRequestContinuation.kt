@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coil.fetch.http

import coil.fetch.HttpUriFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of the network request of a [HttpUriFetcher]. */
class NetworkRequestContinuation(
    val fetcher: HttpUriFetcher,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // Setting the sign bit marks this continuation as resumed, so executeNetworkRequest reuses
        // it instead of wrapping a new one.
        label = label or Integer.MIN_VALUE
        // resumes the suspended request with this continuation
        return (fetcher::executeNetworkRequest as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
