package app.compose.layout

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspend state of [StatusUpdateAction.execute]; the sign bit of [label]
 * marks a resumed call.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ContinuationWrapper(
    val outer: StatusUpdateAction,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var owner: StatusUpdateAction? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result is stored before execute runs again, so the resumed call can read it.
        this.result = result
        // Setting the sign bit leaves the step number in the lower bits intact.
        label = label or Int.MIN_VALUE
        return outer.execute(this)
    }
}
