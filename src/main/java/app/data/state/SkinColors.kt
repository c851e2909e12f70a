package app.data.state

import androidx.compose.ui.graphics.Color

/**
 * 皮肤颜色配置。
 *
 * 定义皮肤的主色调、强调色、背景色、表面色等关键颜色值。
 */
data class SkinColors(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondary: Color,
    val onSecondary: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
)
