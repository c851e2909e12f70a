package app.guide

import androidx.compose.ui.geometry.Rect

/**
 * 引导目标
 */
data class GuideTarget(
    val step: GuideStep,
    val bounds: Rect,
    val message: String,
    val cornerRadius: Float = 16f
)
