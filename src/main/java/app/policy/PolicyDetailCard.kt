/*
 * Draws the header of a policy news detail: a bold title of up to three lines, then a row with the
 * publish date at the left edge and a labelled view count at the right. The single isCartoon flag
 * switches every text color between black-based and white-based shades, so all three texts change
 * together. The ColumnScope passed to invoke is never used, because the card lays out its own
 * padded Column.
 */
package app.policy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData

class PolicyDetailCard(private val detail: PolicyNewsDetailData, private val isCartoon: Boolean) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.padding(16.dp)) {
            val title = detail.title
            // The title uses solid black or white. The row below uses the same base color with
            // reduced alpha, 0.7 on black and 0.85 on white, so it reads as secondary.
            val c: Color = if (isCartoon) Color.Black else Color.White
            Text(
                title,
                color = c,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Spacer(Modifier.height(12.dp))
            // Publish date on the left, view count on the right
            Row(
                Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val publishedAt = detail.publishedAt
                val dateColor: Color
                if (isCartoon) {
                    dateColor = Color.Black.copy(alpha = 0.7f)
                } else {
                    dateColor = Color.White.copy(alpha = 0.85f)
                }
                Text(publishedAt, color = dateColor, fontSize = 13.sp)
                // The view count is joined to a fixed label by string concatenation, so a count of
                // 42 renders as that label followed by 42.
                val viewCountText = "\u89c2\u770b\uff1a" + detail.viewCount
                val countColor: Color
                if (isCartoon) {
                    countColor = Color.Black.copy(alpha = 0.7f)
                } else {
                    countColor = Color.White.copy(alpha = 0.85f)
                }
                Text(viewCountText, color = countColor, fontSize = 13.sp)
            }
        }
    }
}
