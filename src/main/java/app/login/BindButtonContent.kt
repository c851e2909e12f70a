/*
 * Supplies the bind button's label, drawn as plain 18sp text inside the button's row.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope

object BindButtonContent {
    @Composable
    fun RowScope.Content() {
        Text(
            text = "绑定",
            fontSize = 18.sp
        )
    }
}
