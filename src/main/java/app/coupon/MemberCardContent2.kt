/*
 * Lays out a member card row: a status icon for the given CheckInIcon, an 8dp gap, then a
 * left-aligned column. The column shows the title in medium weight, with the description below it
 * in smaller text at 70% opacity of the same color.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

@Composable
fun MemberCardContent2(actions: CheckInIcon, title: String, description: String) {
    Row {
        StatusIcon(actions, null)
        Spacer(modifier = Modifier.width(8.dp))
        Column(horizontalAlignment = Alignment.Start) {
            Text(text = title, color = MemberCardTextColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Text(text = description, color = MemberCardTextColor.copy(alpha = 0.7f), fontSize = 12.sp)
        }
    }
}
