/*
 * Builds the withdrawal-record screen: a header row, rows for hair grant records, and rows for
 * cash grant records with a withdraw button. AppContent owns all screen state as remembered
 * holders and passes them down to the top bar, the content and the account dialog. It loads the
 * withdraw account once, and reloads records whenever the selected tab index changes. The account
 * dialog is composed only while showDialog is true. Closing the dialog resets both that flag and
 * withdrawTarget.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.LocalAppSkin
import androidx.navigation.NavHostController
import app.ui3.WithdrawAccountDialog
import com.valnoto.monkeyai.data.remote.DayAmountGrantRecord
import com.valnoto.monkeyai.data.remote.GrantRecordData

/**
 * Column weights 1, 1 and 1.2 match the weights used by both record rows, so the header labels
 * line up with the row cells below.
 */
@Composable
fun RewardLabelRow() {
    Row(modifier = Modifier.fillMaxWidth().background(Color.LightGray.copy(alpha = 0.1f)).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text("奖励猴毛", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color.Gray, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
        Text("状态", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color.Gray, modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        Text("发放时间", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = Color.Gray, modifier = Modifier.weight(1.2f), textAlign = TextAlign.End)
    }
}

@Composable
fun GrantRecordItem(record: GrantRecordData) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // Truncates to two decimals instead of rounding: 12.349 becomes 1234.9, toInt gives 1234,
        // and 1234 / 100.0 gives 12.34. Trailing zeros are dropped, so 12.3 prints as 12.3.
        Text("${(record.hairNum * 100).toInt() / 100.0}", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
        Text(text = if (record.rewarded) "已发放" else "未发放",
            fontSize = 14.sp,
            color = if (record.rewarded) Color(0xFF42C86D) else Color.Gray,
            modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        // Every dash becomes a dot and every space a line break, so a "date time" string shows as
        // two lines. lineHeight sets the spacing between them.
        Text(record.createdAt.replace("-", ".").replace(" ", "\n"), fontSize = 13.sp, color = Color.Gray, modifier = Modifier.weight(1.2f),
            textAlign = TextAlign.End, lineHeight = 18.sp)
    }
}

@Composable
fun WithdrawRecordItem(record: com.valnoto.monkeyai.data.remote.DayAmountGrantRecord, onWithdraw: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // Uses the same two-decimal truncation as the grant row, then appends the currency unit.
        Text("${(record.amount * 100).toInt() / 100.0}元", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
        // Only status 1 counts as issued. Any other value, including unknown ones, shows the
        // withdraw button.
        if (record.status == 1) {
            Text("已发放", fontSize = 14.sp, color = Color(0xFF42C86D), modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
        } else {
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Text("未提现", fontSize = 14.sp, color = Color.Gray, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.width(8.dp))
                // The button only forwards the click to onWithdraw. The caller decides which
                // record it targets and whether the dialog opens.
                Button(
                    onClick = onWithdraw,
                    shape = RoundedCornerShape(4.dp),
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 2.dp)
                ) {
                    Text("提现")
                }
            }
        }
        Text(record.createdAt.replace("-", ".").replace(" ", "\n"), fontSize = 13.sp, color = Color.Gray, modifier = Modifier.weight(1.2f),
            textAlign = TextAlign.End, lineHeight = 18.sp)
    }
}

/**
 * Top-level screen that owns every state holder. Child composables and helpers mutate these
 * holders directly rather than returning values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppContent(menuNavController: NavHostController) {
    val context = LocalContext.current
    // The skin choice affects the scaffold color here and is also passed on to the top bar and
    // content.
    val isCartoonSkin = LocalAppSkin.current.id == "cartoon"
    val brandYellow = Color(0xFFFEFAE9)
    // Tab 0 is selected first. Because this value is the key of the records effect below, writing
    // it cancels the running load and starts a new one.
    val selectedTab = remember { mutableIntStateOf(0) }
    val dayAmountRecords = remember { mutableStateOf<List<DayAmountGrantRecord>>(emptyList()) }
    val grantRecords = remember { mutableStateOf<List<GrantRecordData>>(emptyList()) }
    val account = remember { mutableStateOf("") }
    val realName = remember { mutableStateOf("") }
    val showDialog = remember { mutableStateOf(false) }
    // An empty string means no withdrawal is pending.
    val withdrawTarget = remember { mutableStateOf("") }

    // The Unit key runs this load once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        loadWithdrawAccount(account, realName)
    }

    // 切换标签时重新加载记录
    LaunchedEffect(selectedTab.intValue) {
        loadRecords(selectedTab, dayAmountRecords, grantRecords)
    }

    // The first lambda handles dismissal and the second handles submission.
    if (showDialog.value) {
        WithdrawAccountDialog(
            account.value,
            realName.value,
            {
                showDialog.value = false
                withdrawTarget.value = ""
            },
            { inputAccount, inputName ->
                submitWithdrawAccount(context, inputAccount, inputName, account, realName, showDialog, withdrawTarget, dayAmountRecords)
            }
        )
    }

    // The cartoon skin paints the whole scaffold brand yellow; otherwise it uses the theme
    // background.
    Scaffold(
        topBar = { WithdrawRecordTopBar(isCartoonSkin, brandYellow, menuNavController, showDialog) },
        containerColor = if (isCartoonSkin) brandYellow else MaterialTheme.colorScheme.background
    ) { innerPadding ->
        WithdrawRecordContent(
            innerPadding,
            isCartoonSkin,
            brandYellow,
            selectedTab,
            context,
            dayAmountRecords,
            account,
            realName,
            withdrawTarget,
            showDialog,
            grantRecords
        )
    }
}
