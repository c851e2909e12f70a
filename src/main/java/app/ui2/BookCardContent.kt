/*
 * Renders a centered card body inside a column: a bold 24sp title in the caller's color, an 8dp
 * gap, then a row holding a small subtitle followed by a 14dp icon. The class stores the three
 * values and exposes them through a ColumnScope extension invoke, so it can only be called from
 * inside a column layout.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class BookCardContent(
    private val title: String,
    private val color: Color,
    private val subtitle: String,
) {
    @Composable
    fun ColumnScope.invoke() {
        // The column fills the available width and adds 16dp above and below, stacking its
        // children from the top and centering them horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = color,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The subtitle keeps its own fixed color instead of the color passed in for the
                // title.
                Text(
                    text = subtitle,
                    color = Color(4284900966L),
                    fontSize = 12.sp
                )
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it, and it is sized to 14dp next to the 12sp subtitle.
                Icon(
                    painter = painterResource(2131231089),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color(4288256409L)
                )
            }
        }
    }
}
