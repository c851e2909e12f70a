/*
 * Resumes ScriptViewModel.fetchToken. On resume it stores the unboxed result, sets the sign bit of
 * label and calls fetchToken again with itself. The file-level suppression gives access to the
 * internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.script

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeContinuation(target: ScriptViewModel, completion: ContinuationImpl) :
    ContinuationImpl(completion) {
    var state: ScriptViewModel? = null
    var result: Any? = null
    var label: Int = 0
    val target: ScriptViewModel

    init {
        this.target = target
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // 保存未装箱的结果值
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return target.fetchToken(this)
    }
}
