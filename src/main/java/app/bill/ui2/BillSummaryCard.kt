/*
 * Shows a summary card whose heading, total and bill count come from the shared tab index and
 * summary state, with all text colored by isSelected.
 */
package app.bill.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.BillSummaryData

@Composable
internal fun ColumnScope.BillSummaryCard(
    isSelected: Boolean, tabState: MutableIntState, summaryState: MutableState<BillSummaryData>
) {
    // 文字颜色随选中状态切换
    val textColor = if (isSelected) Color.Black else Color.White

    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Tab index 0 selects the first heading; every other value, including negatives, selects
        // the second.
        Text(if (tabState.intValue == 0) "支出" else "收入", color = textColor, fontSize = 16.sp)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val summary = summaryState.value
            // The total is interpolated as-is after the currency sign, so no rounding or padding
            // is applied here.
            Text("¥${summary.totalAmount}", color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // Reads summaryState again instead of the local summary; both give the same current
            // value within this composition.
            Text("共${summaryState.value.billCount}笔", color = textColor, fontSize = 14.sp)
        }
    }
}
