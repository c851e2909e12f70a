/*
 * Draws one horizontal line of asset detail data: a shortened asset id, the total grant count, and
 * a clickable link text that calls onDetailClick. The three cells split the width left after the
 * 8dp gaps by weights 1.4, 1 and 0.8, which gives about 44%, 31% and 25%.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.HeatStatDetailItem

/**
 * Trims the id and shows "-" when nothing is left. Ids of up to 16 characters are kept whole.
 * Longer ids keep their first 8 and last 6 characters around "...", so a 20-character id becomes
 * 17 characters.
 */
private fun heatStatDetailShortAssetId(assetId: String): String {
    val raw = assetId.trim()
    if (raw.isEmpty()) return "-"
    return if (raw.length <= 16) raw else "${raw.take(8)}...${raw.takeLast(6)}"
}

@Composable
fun HeatStatDetailCard(
    item: HeatStatDetailItem,
    onDetailClick: () -> Unit
) {
    val shortAssetId = heatStatDetailShortAssetId(item.assetId)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = shortAssetId,
            modifier = Modifier.weight(1.4f),
            color = Color(0xFF333333),
            fontSize = 13.sp,
            textAlign = TextAlign.Start
        )
        // A blank count is shown as "0" rather than as an empty cell.
        Text(
            text = item.totalGrantCount.ifBlank { "0" },
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            fontSize = 13.sp,
            textAlign = TextAlign.Start
        )
        // Only this text cell reacts to taps; the other two cells do nothing when tapped.
        Text(
            text = "查看明细",
            modifier = Modifier
                .weight(0.8f)
                .clickable { onDetailClick() },
            color = Color(0xFF1E88E5),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
    }
}
