package app.data.state

import androidx.compose.ui.graphics.Color

/**
 * 皮肤额外样式配置。
 *
 * 定义卡片圆角、按钮圆角、卡片高度等额外样式参数。
 */
data class SkinExtra(
    val cardCornerRadius: Float = 12f,
    val buttonCornerRadius: Float = 8f,
    val cardElevation: Float = 4f,
    val borderColor: Color = Color.Transparent,
)
