/*
 * Wraps caller-supplied composable content in a pill-shaped gradient box and lays it out as a
 * vertically centered row. The gradient runs from the theme's secondary color to its
 * onPrimaryContainer color, so it follows the active color scheme.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class ButtonContentRenderer(private val content: @Composable () -> Unit) {

    @Composable
    fun RowScope.Render() {
        val scheme = MaterialTheme.colorScheme
        // RoundedCornerShape(50) rounds each corner by half the smaller side, so the ends stay
        // fully round at any height. Padding comes after background in the chain, so the gradient
        // also fills the 32dp by 12dp padded area around the content.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            scheme.secondary,
                            scheme.onPrimaryContainer
                        )
                    ),
                    shape = RoundedCornerShape(50)
                )
                .padding(horizontal = 32.dp, vertical = 12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                content()
            }
        }
    }
}
