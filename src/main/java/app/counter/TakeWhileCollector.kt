/*
 * Captures the first flow value passing a suspending predicate into a caller-held Ref. It then
 * ends collection with the library's internal abort exception, which the suppressed visibility
 * checks make reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.counter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

// Stores the first value accepted by the predicate and aborts the collection.
class TakeWhileCollector(predicate: suspend (Any?) -> Boolean, resultRef: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    private val predicate = predicate
    private val resultRef = resultRef

    override suspend fun emit(value: Any?) {
        // Rejected values leave the Ref untouched.
        if (predicate(value)) {
            resultRef.element = value
            throw AbortFlowException(this)
        }
    }
}
