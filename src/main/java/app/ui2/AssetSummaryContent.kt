/*
 * Lays out a read-only summary of a MyAssetSummary: a top row with the total bill count on the
 * left and the on-chain evidence count on the right, a divider between two 10dp gaps, then a row
 * of three per-level counts drawn by LabeledValue. All colors come from the caller, and nothing
 * here holds state.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.MyAssetSummary

@Composable
fun AssetSummaryContent(
    dividerColor: Color,
    textColor: Color,
    summary: MyAssetSummary,
    valueColor: Color
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Both columns take weight 1f, so each gets half the row and SpaceBetween has no spare
            // space to place; the right column aligns End to sit against the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "总账单数", color = textColor, fontSize = 12.sp)
                Spacer(modifier = Modifier.height(4.dp))
                // The total is shown as a bare number, so 42 renders as 42, and at 24sp it is
                // larger than the 20sp on-chain value.
                Text(
                    text = summary.trustCertTotal.toString(),
                    color = valueColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // 上链存证
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                Text(text = "上链存证", color = textColor, fontSize = 12.sp)
                Spacer(modifier = Modifier.height(4.dp))
                // The count gets a unit suffix, so an onChainCount of 7 renders as "7 条".
                Text(
                    text = "${summary.onChainCount} 条",
                    color = valueColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        HorizontalDivider(color = dividerColor)
        Spacer(modifier = Modifier.height(10.dp))
        // 各可信等级的数量
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // These three items carry no weights, so SpaceBetween puts L1 at the left edge, L3 at
            // the right edge and equal gaps on either side of L2.
            LabeledValue("L1可信", summary.l1Count, textColor, valueColor)
            LabeledValue("L2待验", summary.l2Count, textColor, valueColor)
            LabeledValue("L3参考", summary.l3Count, textColor, valueColor)
        }
    }
}
