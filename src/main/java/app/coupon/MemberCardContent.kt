/*
 * Lays out a member card as one vertically centred row: the icon from `SignInIcon`, an 8 dp gap,
 * then a column holding the title over the subtitle. Both lines use the same dark coupon text
 * colour. The title is bold at 14 sp, and the subtitle is smaller at 12 sp and faded.
 */
package app.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MemberCardContent(
    icon: CardIcon,
    title: String,
    subtitle: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        SignInIcon(icon)
        // The fixed gap keeps the text column from touching the icon.
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(text = title, color = ColorCouponTextDark, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // The subtitle uses the title colour at 70% alpha, so it reads as secondary text.
            Text(text = subtitle, color = ColorCouponTextDark.copy(alpha = 0.7f), fontSize = 12.sp)
        }
    }
}
