/*
 * Holds the resumable state of HttpUriFetcher.fetch: the fetcher, snapshot, source, result and
 * label. On resumption, invokeSuspend stores the result and calls fetch again with this object as
 * its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coil.fetch.http

import coil.disk.DiskCache
import coil.fetch.HttpUriFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [HttpUriFetcher.fetch]. */
class FetchContinuation(
    val fetcher: HttpUriFetcher,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var ownerFetcher: HttpUriFetcher? = null
    var snapshot: DiskCache.Snapshot? = null
    var source: Any? = null
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // The sign bit marks a resumption.
        label = label or Integer.MIN_VALUE
        // resumes the suspended fetch with this continuation
        return (fetcher::fetch as (Continuation<Any?>) -> Any?).invoke(this)
    }
}
