/*
 * Runs as a coroutine block that, when enabledState reads true at invocation time, forwards the
 * three shared Any? state holders, the int state and its current value to one of three launch
 * functions chosen by kind.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui3.ChannelCommissionContent
import app.ui3.InviteCards
import app.ui3.RedPacketItemKt
import kotlinx.coroutines.CoroutineScope

/**
 * 协程块的 lambda 类。
 * enabledState 为 true 时，根据 kind 调用 ChannelCommissionContent、RedPacketItemKt 或 InviteCards 的对应函数。
 */
class SettlementCoroutine(
    val enabledState: State<Boolean>,
    val listState: MutableIntState,
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val tertiaryState: MutableState<Any?>,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only kind 0 and 1 pick fixed targets; every other value, negatives included, falls
        // through to InviteCards, and enabledState is read once per invocation, so false means
        // nothing is launched.
        when (kind) {
            0 -> if (enabledState.value) {
                // The holder and its intValue are both passed, so the callee gets the value as it
                // stood when this block ran.
                ChannelCommissionContent.launchCommissionEffect(primaryState, secondaryState, tertiaryState, listState, listState.intValue, true)
            }
            1 -> if (enabledState.value) {
                RedPacketItemKt.launchCheck(primaryState, secondaryState, tertiaryState, listState, listState.intValue, true)
            }
            else -> if (enabledState.value) {
                InviteCards.launchStateUpdate(primaryState, secondaryState, tertiaryState, listState, listState.intValue, true)
            }
        }
    }
}
