/*
 * Renders the body of a bill detail card from a ChainAssetDetailResponse as two rows: the bill
 * name on top and, 16dp below, the category, payment channel and signed amount spread across the
 * width. All text is white, and the bottom row is at 90% opacity, so the caller must supply a
 * background that contrasts with white.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ChainAssetDetailResponse

/** 账单详情卡片内容 */
@Composable
fun ColumnScope.AssetDetailCard(detail: ChainAssetDetailResponse) {
    val textColor = Color.White
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp)
    ) {
        // 顶部：账单名称
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // An empty comment falls back to the placeholder 账单名称, and long names wrap to at most
            // two lines.
            Text(
                text = detail.comment.ifEmpty { "账单名称" },
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = textColor,
                maxLines = 2
            )
        }
        Spacer(Modifier.height(16.dp))
        // 底部：分类、渠道、金额
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // An empty label shows 未分类, so the SpaceBetween row keeps three entries.
            Text(detail.billLabel.ifEmpty { "未分类" }, fontSize = 14.sp,
                color = textColor.copy(alpha = 0.9f))
            // Only channel codes 1 and 2 get a named label; every other value, including 0, shows
            // 其他.
            Text(
                when (detail.channel) { 1 -> "微信"; 2 -> "支付宝"; else -> "其他" },
                fontSize = 14.sp,
                color = textColor.copy(alpha = 0.9f)
            )
            // The sign is written out explicitly: -12.5 gives -12.50元 through abs, while 0.0 and
            // positive amounts get a plus sign, so 8.0 gives +8.00元.
            Text(
                text = if (detail.amount < 0.0) "-${String.format("%.2f元", kotlin.math.abs(detail.amount))}"
                       else "+${String.format("%.2f元 ", detail.amount)}",
                fontSize = 14.sp,
                color = textColor.copy(alpha = 0.9f)
            )
        }
    }
}
