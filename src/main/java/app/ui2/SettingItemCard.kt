/*
 * Lays out one settings entry: a cropped 48dp icon, a text column with a title, a large bold value
 * followed by a small tag and a description, and a yellow rounded button on the right. Only the
 * button reacts to taps; the icon and text are not clickable. showBorder only decides whether that
 * button gets a thin black outline.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.SettingItemCard(
    iconRes: Int,
    title: String,
    tag: String,
    description: String,
    value: String,
    showBorder: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = title,
            modifier = Modifier.size(48.dp),
            contentScale = ContentScale.Crop
        )

        Spacer(Modifier.width(16.dp))

        // weight(1f) gives the text column all the width left after the icon, the spacer and the
        // button are measured, which pushes the button to the right edge; it needs the RowScope of
        // the enclosing Row.
        Column(Modifier.weight(1f)) {
            Text(title, color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium)

            Spacer(Modifier.height(4.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The value and the tag share a baseline row, so a short tag sits right after the
                // value, 8dp away, centred vertically against the larger text.
                Text(value, color = Color(0xFF333333), fontSize = 20.sp, fontWeight = FontWeight.Bold)

                Spacer(Modifier.width(8.dp))

                Text(tag, color = Color(0xFF999999), fontSize = 12.sp)
            }

            Spacer(Modifier.height(2.dp))

            Text(description, color = Color(0xFF999999), fontSize = 12.sp)
        }

        Surface(
            modifier = Modifier.clickable { onClick() },
            shape = RoundedCornerShape(16.dp),
            color = Color(0xFFFFDE5F),
            border = if (showBorder) BorderStroke(1.dp, Color.Black) else null
        ) {
            SettingItemButtonLabel()
        }
    }
}

/** Label of the yellow button of a SettingItemCard. */
@Composable
fun SettingItemButtonLabel() {
    // The Surface wraps its content, so this padding sets the button's size: 12dp on each side and
    // 6dp above and below the 13sp text.
    Text("去查看", modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Color(0xFF3D3D3D), fontSize = 13.sp)
}
