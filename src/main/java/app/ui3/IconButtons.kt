/*
 * Builds an IconButtonSpec for a painter icon, where one fixed 24 dp size drives both the icon's
 * modifier and the spec, alongside the click handler, tint and a true flag.
 */
package app.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

fun iconButton(onClick: () -> Unit, icon: Painter, tint: Color): IconButtonSpec {
    val size = 24.dp
    return IconButtonSpec(
        onClick,
        { Icon(painter = icon, contentDescription = null, modifier = Modifier.size(size)) },
        tint,
        size,
        true
    )
}
