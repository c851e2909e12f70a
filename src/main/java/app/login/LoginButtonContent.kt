package app.login

import V4.ColorUtils
import androidx.compose.runtime.Composable
import app.compose.layout.Text
import app.ui.layout.ButtonScope
import e1.FontWeight

/**
 * Login button label at 16 sp; only this label sets a font weight.
 */
object LoginButtonContent {
    @Composable
    fun ButtonScope.Content() {
        Text(
            text = "登录",
            fontSize = ColorUtils.sp(16),
            fontWeight = FontWeight.g
        )
    }
}
