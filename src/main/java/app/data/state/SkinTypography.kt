package app.data.state

import androidx.compose.ui.text.font.FontFamily

/**
 * 皮肤字体配置。
 *
 * 定义字体和大小配置。
 */
data class SkinTypography(
    val fontFamily: FontFamily,
    val bodyLargeFontSize: Float = 16f,
    val bodyMediumFontSize: Float = 14f,
    val bodySmallFontSize: Float = 12f,
)
