package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.BillItemRow
import app.ui3.BillSummaryRow
import com.valnoto.monkeyai.data.remote.AssetsBillListData
import com.valnoto.monkeyai.data.remote.AssetsDetailData
import com.valnoto.monkeyai.data.remote.BillTolData
import java.time.YearMonth

/** The asset's name, its balance and the month's total inflow and outflow. */
@Composable
fun ColumnScope.WalletSummaryCard(
    isCartoon: Boolean,
    assetInfo: AssetsDetailData,
    yearMonth: YearMonth,
    billTolData: BillTolData,
) {
    val textColor = Color.White
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(assetInfo.assetsName, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text("${yearMonth.year}年${yearMonth.monthValue}月", color = textColor, fontSize = 14.sp)
        }
        Spacer(Modifier.height(12.dp))
        Text("余额", color = textColor, fontSize = 14.sp)
        Text("¥${assetInfo.balance}", color = textColor, fontSize = 32.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.weight(1f)) {
                Text("总流入", color = textColor.copy(alpha = 0.8f), fontSize = 15.sp)
                Text("¥${billTolData.income}", color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text("总流出", color = textColor.copy(alpha = 0.8f), fontSize = 15.sp)
                Text("¥${billTolData.expenses}", color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** The asset's bills of the month, one header per day followed by that day's rows. */
@Composable
fun ColumnScope.WalletRecordList(billListData: List<AssetsBillListData>) {
    if (billListData.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("暂无账单", color = Color(0xFF999999), fontSize = 14.sp)
        }
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        billListData.forEach { day ->
            item(key = "day-" + day.billDate) { BillSummaryRow(day) }
            items(day.itemList, key = { it.id }) { bill -> BillItemRow(bill) }
        }
    }
}
