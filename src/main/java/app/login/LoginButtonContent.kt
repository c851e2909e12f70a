/*
 * Supplies the login button's label as bold 16sp text in the button's row, smaller but heavier
 * than the bind label.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

object LoginButtonContent {
    @Composable
    fun RowScope.Content() {
        Text(
            text = "登录",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
