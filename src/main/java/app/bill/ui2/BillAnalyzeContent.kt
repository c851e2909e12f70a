/*
 * Two composables that only read the hoisted states they receive: one shows a month calendar when
 * the stats JSON object has members and a centered gray message otherwise, the other derives a
 * verification-code label and its color from a countdown flag, remaining seconds and the phone
 * input.
 */
package app.bill.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.JsonObject
import java.time.YearMonth

@Composable
internal fun ColumnScope.BillAnalyzeContent(
    tabState: MutableIntState,
    statsState: MutableState<JsonObject>,
    monthState: MutableState<YearMonth>
) {
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        // size() counts top-level members, so an empty object takes the else branch whatever month
        // or tab is set.
        if (statsState.value.size() > 0) {
            MonthCalendar(monthState.value, statsState.value, tabState.intValue)
        } else {
            Column(
                Modifier.fillMaxWidth().padding(vertical = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("暂无数据", color = Color(0xFF999999), fontSize = 14.sp)
            }
        }
    }
}

@Composable
internal fun RowScope.VerificationCodeLabel(
    countingState: MutableState<Boolean>,
    secondsState: MutableIntState,
    phoneState: MutableState<String>
) {
    val requestCodeLabel = "获取验证码"
    // 倒计时中显示剩余秒数
    val label = if (countingState.value) "${secondsState.intValue}s" else requestCodeLabel
    // 手机号满 11 位且未在倒计时时高亮
    val color = if (phoneState.value.length == 11 && !countingState.value) Color.White else Color.Gray
    // For example, a 10-character phone number keeps the label gray even when no countdown is
    // running.
    Text(label, color = color)
}
