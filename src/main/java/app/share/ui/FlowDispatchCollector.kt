/*
 * Acts as one flow collector whose behaviour is picked by kind, with payload and owner cast to
 * whatever that kind expects. A mismatched payload or owner throws ClassCastException on the first
 * emit. Kind 0 reacts to a refresh flag, and kind 1 moves an animator toward an emitted packed
 * value. Kinds 2 and 3 route interaction requests to ripple objects. Any other kind keeps a list
 * of started requests and mirrors whether that list is non-empty into a Boolean state.
 */
package app.share.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import app.animation.AlphaAnimator
import app.geometry.Duration2
import app.indicator.AnimateToTarget
import app.interaction.CancelRequest
import app.interaction.PressRequest
import app.interaction.ReleaseRequest
import app.interaction.Request2
import app.interaction.RequestInfo
import app.interaction.StartRequest
import app.interaction.StopRequest
import app.node.SettingsReader
import app.ripple.AbstractRipple
import app.ripple.RippleHost
import app.ripple.RippleStateLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FlowDispatchCollector(
    val kind: Int,
    val payload: Any,
    val owner: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // On true, payload runs first and then the shareMediaRefresh entry is reset to
                // false, so the same flag is not acted on again.
                if (value as Boolean) {
                    (payload as () -> Unit).invoke()
                    (owner as SavedStateHandle).set("shareMediaRefresh", false)
                }
            }

            1 -> {
                val target = (value as Duration2).packedValue
                val animatable = payload as AlphaAnimator
                val current = (animatable.value as Duration2).packedValue
                // Both halves holding the NaN pattern marks an unspecified value
                val currentIsUnspecified =
                    (current and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L
                val targetIsUnspecified =
                    (target and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L
                // Only the low 32-bit halves are compared; when they match, snapTo still applies
                // the full target, including any change in the high half.
                val currentValue = Float.fromBits((current and 0xffffffffL).toInt())
                val targetValue = Float.fromBits((target and 0xffffffffL).toInt())
                // An unspecified end or an unchanged low half jumps straight to target. Otherwise
                // AnimateToTarget is launched in owner's scope, so emit returns without waiting
                // for the animation.
                if (currentIsUnspecified || targetIsUnspecified || currentValue == targetValue) {
                    animatable.snapTo(Duration2(target))
                } else {
                    (owner as CoroutineScope).launch(block = AnimateToTarget(animatable, target, null, 0))
                }
            }

            2 -> {
                val interaction = value as RequestInfo
                val scope = owner as CoroutineScope
                val ripple = payload as AbstractRipple
                // Request2 draws a ripple, release and cancel both reset it, and every other
                // request goes to the ripple's state layer with owner's scope.
                when (interaction) {
                    is Request2 -> ripple.draw(interaction)
                    is ReleaseRequest -> ripple.resetRipple()
                    is CancelRequest -> ripple.resetRipple()
                    else -> ripple.state.handleInteraction(interaction, scope)
                }
            }

            3 -> {
                val interaction = value as RequestInfo
                val state = payload as RippleHost
                if (interaction is PressRequest) {
                    // A press that arrives before the host has a valid size is queued in
                    // pendingInteractions instead of being drawn.
                    if (state.hasValidSize) state.handlePress(interaction)
                    else state.pendingInteractions.add(interaction)
                } else {
                    val scope = owner as CoroutineScope
                    var stateImpl = state.stateLayer
                    // The state layer is created lazily on the first non-press request, and the
                    // host is invalidated so the new layer is picked up.
                    if (stateImpl == null) {
                        stateImpl = RippleStateLayer(state.bounded, state.rippleAlpha)
                        SettingsReader.invalidate(state)
                        state.stateLayer = stateImpl
                    }
                    stateImpl.handleInteraction(interaction, scope)
                }
            }

            else -> {
                val interaction = value as RequestInfo
                val interactions = payload as ArrayList<Any>
                // ArrayList.remove on a start that is not in the list changes nothing. A start
                // emitted twice is stored twice and needs two matching stops.
                when (interaction) {
                    is StartRequest -> interactions.add(interaction)
                    is StopRequest -> interactions.remove(interaction.start)
                }
                (owner as MutableState<Boolean>).value = !interactions.isEmpty()
            }
        }
    }
}
