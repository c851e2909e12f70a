package app.ui3

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs [block] on [receiver] in the current thread with [coroutine] as completion.
 * Returns [COROUTINE_SUSPENDED] when the block or its children are still running.
 */
internal fun <T> runSuspendBlock(
    coroutine: I6.t_2<T>,
    alwaysRethrow: Boolean,
    receiver: I6.t_2<T>,
    block: suspend I6.t_2<T>.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: D6.P_2) {
        val cause = e.a
        coroutine.S(D6.t_2(cause))
        throw cause
    } catch (e: Throwable) {
        D6.t_2(e)
    }
    // The block suspended, so its result reaches the completion later and nothing more happens
    // here.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.T(result)
    // This state also reports suspension and leaves the rest to the completion.
    if (state === D6.v0_2.b) {
        return COROUTINE_SUSPENDED
    }
    // Reached only when neither check above reported suspension.
    coroutine.i0()
    if (state is D6.t_2) {
        if (!alwaysRethrow) {
            // A timeout raised by this very coroutine is not rethrown; the block's own result wins
            val cause = state.a
            if (cause is D6.M0_2 && cause.a === coroutine) {
                if (result is D6.t_2) {
                    throw result.a
                }
                return result
            }
        }
        // With alwaysRethrow set, every state of this type is thrown.
        throw state.a
    }
    return D6.v0_2.a(state)
}
