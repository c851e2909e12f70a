/*
 * Keeps the suspended state of ChainAssetScreens.loadChainAssets between steps: the Context, three
 * state holders and the dirty flag persist here. On resume it stores the result and calls
 * loadChainAssets again with only this continuation, passing null or false for every other
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RedPacketClaimContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var context: Context? = null

    var firstState: d0.u0_2? = null
    var secondState: d0.u0_2? = null
    var thirdState: d0.u0_2? = null

    var dirty: Boolean = false

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set while the low bits keep the current step number.
        label = label or Int.MIN_VALUE
        return ChainAssetScreens.loadChainAssets(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            this,
        )
    }
}
