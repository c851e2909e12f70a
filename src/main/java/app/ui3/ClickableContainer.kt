/*
 * Wraps any composable content in a Material 3 button with a blue container and passes each tap on
 * to onClick.
 */
package app.ui3

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ClickableCard(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // Only the container color is overridden; the other button colors keep their ButtonDefaults
    // values.
    val containerColor = ButtonDefaults.buttonColors(containerColor = Color.Blue)
    Button(
        colors = containerColor,
        onClick = { onClick() },
        content = { content() },
    )
}
