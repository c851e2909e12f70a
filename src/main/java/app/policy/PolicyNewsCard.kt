/*
 * Draws one policy news entry as a row, with a 56 dp rounded thumbnail on the left and a text
 * column holding the title and publish time on the right. The thumbnail box paints a light grey
 * background first, so an item with no cover image still shows a grey square, and a loaded image
 * is cropped to fill the box. The text column takes the width left after the thumbnail and the 12
 * dp gap.
 */
package app.policy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.PolicyNewsItem

@Composable
fun ColumnScope.PolicyNewsCard(item: PolicyNewsItem) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping comes before the background, so both the grey fill and the cropped image stay
        // inside the 8 dp rounded corners.
        Box(
            modifier = Modifier.size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFE5E5E5))
        ) {
            // 封面图
            if (item.coverImg.isNotEmpty()) {
                // This is skipped when coverImg is empty, which leaves the grey square. The null
                // contentDescription gives the image no spoken label.
                AsyncImage(
                    model = item.coverImg,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Spacer(modifier = Modifier.size(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // A long title is cut to one line ending in an ellipsis, so it never wraps onto a
            // second line.
            Text(
                text = item.title,
                color = Color(0xFF373737),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // publishedAt is shown exactly as the string it arrives in, with no date formatting
            // here.
            Text(
                text = item.publishedAt,
                color = Color(0xFF999999),
                fontSize = 12.sp,
            )
        }
    }
}
