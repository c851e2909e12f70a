/*
 * Draws a full-width row with a title and gray subtitle on the left and, on the right, a control
 * whose label, look and clickability follow the enabled flag. showActions picks between a
 * clickable text-and-icon row and a Material Button, and in both onClick can fire only while
 * enabled is false, so a switch already on cannot be pressed again. As a ColumnScope extension it
 * can only be called where a ColumnScope receiver is present, such as inside a Column's content.
 */
package app.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.SwitchCard(
    showActions: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    title: String,
    subtitle: String
) {
    // The title and the action label take their colors from the current Material theme, while the
    // subtitle stays fixed gray.
    val colors = MaterialTheme.colorScheme
    val textStyles = MaterialTheme.typography
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = title,
                    color = colors.onSurface,
                    style = textStyles.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = Color.Gray,
                    style = textStyles.bodySmall
                )
            }
        }
        if (showActions) {
            // clickable(enabled = !enabled) turns off clicks on the whole row, label and icon,
            // once the switch is on; because padding comes after clickable, the 8 dp gap is part
            // of the touch area.
            Row(
                modifier = Modifier.clickable(enabled = !enabled) { onClick() }.padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (enabled) "已开启" else "去开启",
                    color = if (enabled) Color.Gray else colors.primary,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The icon resource is chosen by the same flag as the label, and the null
                // contentDescription leaves the label text as the only description for
                // accessibility services.
                Image(
                    painter = painterResource(
                        if (enabled) 2131230988 else 2131230987
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        } else {
            // In this branch, the greyed look when the switch is on comes from the Button's own
            // disabled state rather than a gray label color.
            Button(
                onClick = onClick,
                modifier = Modifier.padding(start = 8.dp),
                enabled = !enabled,
                content = { Text(text = if (enabled) "已开启" else "去开启") }
            )
        }
    }
}
