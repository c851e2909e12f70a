package app.login

import V4.ColorUtils
import androidx.compose.runtime.Composable
import app.compose.layout.Text
import app.ui.layout.ButtonScope

/**
 * Bind button label at 18 sp, larger than the login label.
 */
object BindButtonContent {
    @Composable
    fun ButtonScope.Content() {
        Text(
            text = "绑定",
            fontSize = ColorUtils.sp(18)
        )
    }
}
