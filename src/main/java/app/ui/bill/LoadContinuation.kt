/*
 * Holds the resume state for a suspending call on RefreshFlagCollector. When resumed, it stores
 * the result, sets the sign bit of label and calls handleScroll again with itself as the
 * continuation.
 */
package app.ui.bill

import app.bill.ui2.RefreshFlagCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadContinuation(
    val collector: RefreshFlagCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var savedCollector: RefreshFlagCollector? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.handleScroll(null, this)
    }
}
