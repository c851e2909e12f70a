/*
 * Draws the body of a reward card: a label row, then optionally a progress bar and a row of
 * unlocked and pending amounts. showTotal gates the total text and the bar, while the amounts row
 * also appears when only showBinding is set. Amounts arrive as strings and pass through
 * formatTaskAmountDisplay before display.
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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay
import com.valnoto.monkeyai.data.remote.isRedPacketAmountPositive

@Composable
public fun ColumnScope.RewardCardContent(
  showTotal: Boolean,
  weight: Float,
  isDark: Boolean,
  showBinding: Boolean,
  label: String,
  amount: String,
  unlockedAmount: String,
  pendingAmount: String,
): Unit {
  Column(
    modifier = Modifier.fillMaxWidth().padding(14.dp, 12.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) lets the label take the free width, so the total stays pinned to the right
      // edge.
      Text(label, modifier = Modifier.weight(1f),
        color = if (isDark) Color.Black else Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
      if (showTotal) {
        Text("共 ${formatTaskAmountDisplay(amount)} 元",
          color = Color(0xFFFF8A00), fontSize = 12.sp,
          fontWeight = FontWeight.Medium)
      }
    }
    if (showTotal) {
      Spacer(Modifier.height(10.dp))
      // weight is passed straight through as the bar's progress fraction, so 0.25 fills a quarter
      // of the track.
      LinearProgressIndicator(
        progress = { weight },
        modifier = Modifier.fillMaxWidth().height(6.dp),
        color = Color(0xFFFF8A00),
        trackColor = Color(if (isDark) 0xFFFFEB93 else 0xFFFFF3E0),
        strokeCap = StrokeCap.Round,
      )
    }
    // With showBinding true and showTotal false, this row appears without the bar or the total.
    if (showTotal || showBinding) {
      Spacer(Modifier.height(8.dp))
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
      ) {
        // A blank unlockedAmount is replaced by "0.00" before formatting, so the row always shows
        // a figure.
        Text("已解锁 ${formatTaskAmountDisplay(if (unlockedAmount.isBlank()) "0.00" else unlockedAmount)} 元",
          color = Color(0xFF42C86D), fontSize = 12.sp,
          fontWeight = FontWeight.Medium)
        // The pending text appears only when isRedPacketAmountPositive accepts pendingAmount.
        // Otherwise the unlocked text stands alone at the start.
        if (isRedPacketAmountPositive(pendingAmount)) {
          Text("待解锁 ${formatTaskAmountDisplay(pendingAmount)} 元",
            color = if (isDark) Color.Black else Color(0xFF333333), fontSize = 12.sp)
        }
      }
    }
  }
}
