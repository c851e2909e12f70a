/*
 * Draws a guide overlay in Compose when a target is given, and nothing when target is null. It
 * dims the whole screen, clears a rounded hole around the target's bounds, outlines the hole with
 * a green ring, and stacks the guide card and finger hint on top. Bounds are treated as pixels for
 * drawing and offsets, and are converted to dp through the supplied density only for sizing. Taps
 * outside the hole are swallowed by the full-screen box, while taps inside the hole reach a
 * transparent box that calls onStepClick.
 */
package app.guide

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.DrawScope

class GuideOverlayContent(
    private val target: GuideTarget?,
    private val horizontalOffset: Float,
    private val verticalOffset: Float,
    private val density: Density,
    private val onStepClick: () -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * Each read of this getter builds a new composable lambda, which runs with an
     * AnimatedVisibilityScope receiver.
     */
    val invoke: @Composable AnimatedVisibilityScope.() -> Unit
        get() = {
            if (target != null) {
                val bounds = target.bounds

                // 拦截背景点击
                val consumeClick = remember { {} }

                // Keyed on target and both offsets; bounds is read from target, so a new target
                // rebuilds this draw block.
                val highlightRing: DrawScope.() -> Unit = remember(target, horizontalOffset, verticalOffset) {
                    {
                        // Dims the screen and clears the target plus the 8px margin.
                        drawRect(Color.Black.copy(alpha = 0.7f))
                        // Example: bounds with left 100, top 200, width 50 and height 40 give a
                        // cleared area starting at (92, 192) with size 66 by 56. BlendMode.Clear
                        // leaves a see-through hole here because the Canvas draws into an
                        // offscreen layer.
                        drawRoundRect(
                            Color.Transparent, Offset(bounds.left - 8f, bounds.top - 8f), Size(bounds.width + 16f, bounds.height + 16f),
                            CornerRadius(target.cornerRadius), blendMode = BlendMode.Clear
                        )
                    }
                }

                // The empty click handler on this full-size box consumes taps on the dimmed area,
                // so they do not reach the screen underneath. indication = null means the tap
                // shows no ripple.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = consumeClick),
                ) {
                    // 全屏绘制层
                    Canvas(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen), highlightRing)

                    // 目标盒子
                    Box(
                        Modifier
                            .align(Alignment.TopStart)
                            .offset { IntOffset((bounds.left - 8f).toInt(), (bounds.top - 8f).toInt()) }
                            .size(
                                width = density.run { (bounds.width + 16f).toDp() },
                                height = density.run { (bounds.height + 16f).toDp() },
                            )
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { onStepClick() })
                    )

                    // 高亮边框
                    Canvas(Modifier.fillMaxSize()) {
                        // The ring sits 2px outside the cleared area on each side. For the example
                        // bounds it starts at (90, 190) with size 70 by 60, and its corner radius
                        // is 6 larger than the hole's. This Canvas has no click handler, so taps
                        // in the hole still reach the target box beneath it.
                        drawRoundRect(
                            Color.Green, Offset(bounds.left - 10f, bounds.top - 10f), Size(bounds.width + 20f, bounds.height + 20f),
                            cornerRadius = CornerRadius(target.cornerRadius + 6f), style = Stroke(width = 3f)
                        )
                    }

                    // 引导卡片
                    GuideCard(target, horizontalOffset, verticalOffset, onDismiss, onStepClick)

                    // 手指指示
                    FingerHint(target, density)

                }
            }
        }
}
