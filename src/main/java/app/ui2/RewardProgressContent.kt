/*
 * Draws a reward screen in a full-width 560f box: an amount list driven by the progress value, a
 * sealed packet while the stage is not Result, and a reward card that fades in. Animated values
 * are read from the s.c_2 objects through d() as Float on each pass, while stage holds the current
 * RedPacketStage and is handed to StageActionLambda as the packet's click action. The packet and
 * the card are checked separately, so during a transition both can be drawn at once.
 */
package app.ui2

import app.ui.anim.AnimatedLayerLambda
import app.ui.shared.LayerTransformLambda

@Suppress("UNCHECKED_CAST")
class RewardProgressContent(
    @JvmField val amounts: List<*>,
    @JvmField val progress: s.c_2<*, *>,
    @JvmField val packetAlpha: s.c_2<*, *>,
    @JvmField val packetScale: s.c_2<*, *>,
    @JvmField val packetTranslation: s.c_2<*, *>,
    @JvmField val resultAlpha: s.c_2<*, *>,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val buttonText: String,
    @JvmField val onButtonClick: () -> Unit,
    @JvmField val onSecondaryAction: () -> Unit,
    @JvmField val resultScale: s.c_2<*, *>,
    @JvmField val stage: d0.u0_2<Any?>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d0.r_2
        // For p2 equal to 2, 2 and 3 is 2, so when F() is true Z() runs and nothing is drawn; p2
        // equal to 3 always draws.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val modifier = p0.o_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val boxModifier = androidx.compose.foundation.layout.d_2.g(fillWidth, 560f)
            val measurePolicy = A.q_2.d(p0.c_2.f, false)
            val compositeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val impl = composer as androidx.compose.runtime.a_2
            val localMap = impl.l()
            val materialized = V4.c4_2.c(composer, boxModifier)
            val constructor = P0.k_2.b
            if (impl.a == null) {
                app.compose.runtime.B_2.g()
                throw NullPointerException()
            }
            impl.j0()
            if (impl.S) {
                impl.k(constructor)
            } else {
                impl.t0()
            }
            app.compose.runtime.B_2.i(composer, measurePolicy, P0.k_2.e)
            app.compose.runtime.B_2.i(composer, localMap, P0.k_2.d)
            val setCompositeKeyHash = P0.k_2.f
            if (impl.S || impl.R() != compositeKeyHash) {
                n0.v_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            app.compose.runtime.B_2.i(composer, materialized, P0.k_2.c)
            val progressValue = (progress.d() as Number).toFloat()
            val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
            RedPacketUiKt.showAmountList(amounts, progressValue, listModifier, composer, 384)
            impl.f0(1082018261)
            val currentStage = stage.value as RedPacketStage
            val resultStage = RedPacketStage.Result
            val emptyMarker = d0.q_2.a
            // The packet needs both a stage other than Result and packetAlpha above 0.02; at 0.015
            // it is left out even in the Sealed stage.
            if (currentStage != resultStage) {
                val alpha = packetAlpha
                // The sealed packet is only drawn while it has not faded out.
                if ((alpha.d() as Number).toFloat() > 0.02f) {
                    impl.f0(1082023410)
                    val scale = packetScale
                    val scaleChanged = impl.h(scale)
                    val translation = packetTranslation
                    val changed = scaleChanged or impl.h(translation) or impl.h(alpha)
                    var layerBlock = impl.R()
                    // The layer block is rebuilt when impl.h reports a change in the scale,
                    // translation or alpha holder, or when the slot holds the marker.
                    if (changed || layerBlock === emptyMarker) {
                        layerBlock = LayerTransformLambda(scale, translation, alpha, 24)
                        impl.q0(layerBlock)
                    }
                    val packetTransform = layerBlock as (Any?) -> Unit
                    impl.q(false)
                    val packetModifier = androidx.compose.ui.graphics.a_2.a(modifier, packetTransform)
                    val sealedStage = RedPacketStage.Sealed
                    val isSealed = (stage.value as RedPacketStage) == sealedStage
                    impl.f0(1082037539)
                    val remembered = impl.R()
                    // A cached value from impl.R() is used as the interaction source, and only the
                    // marker makes n0.v_2.u(impl) supply one.
                    val interactionSource = (if (remembered === emptyMarker) n0.v_2.u(impl) else remembered) as y.j_2
                    var openAction = y5.u_2.a(impl, false, 1082039646)
                    if (openAction === emptyMarker) {
                        openAction = StageActionLambda(stage, 20)
                        impl.q0(openAction)
                    }
                    val onOpen = openAction as () -> Unit
                    impl.q(false)
                    // isSealed goes to the click wrapper together with onOpen, and the same stage
                    // comparison is passed again to showSealedPacket.
                    RedPacketUiKt.showSealedPacket(
                        androidx.compose.foundation.c_2.a(packetModifier, interactionSource, null, isSealed, null, onOpen, 24),
                        (stage.value as RedPacketStage) == sealedStage,
                        composer,
                        0,
                    )
                }
            }
            val stageNow = y5.u_2.b(impl, false, 1082044908, stage) as RedPacketStage
            val alpha = resultAlpha
            // The card is shown when the stage is Result or resultAlpha is above 0.01: Sealed with
            // packetAlpha 0.5 and resultAlpha 0.3 draws both the packet and the card, and Result
            // with resultAlpha 0 still draws the card.
            if (stageNow == resultStage || (alpha.d() as Number).toFloat() > 0.01f) {
                impl.f0(1082058795)
                val alphaChanged = impl.h(alpha)
                val scale = resultScale
                val changed = alphaChanged or impl.h(scale)
                var layerBlock = impl.R()
                // The block is rebuilt when impl.h reports resultAlpha or resultScale as changed,
                // or when the slot holds the marker.
                if (changed || layerBlock === emptyMarker) {
                    layerBlock = AnimatedLayerLambda(alpha, scale, 1)
                    impl.q0(layerBlock)
                }
                val resultTransform = layerBlock as (Any?) -> Unit
                impl.q(false)
                val resultModifier = androidx.compose.ui.graphics.a_2.a(modifier, resultTransform)
                RedPacketUiKt.showRewardCard(
                    title,
                    description,
                    buttonText,
                    onButtonClick,
                    onSecondaryAction,
                    resultModifier,
                    composer,
                    0,
                )
            }
            // impl.q(false) closes the group opened before the stage checks, and impl.q(true)
            // closes the box node.
            impl.q(false)
            impl.q(true)
        }
        return Unit
    }
}
