/*
 * Builds the task reward page in Jetpack Compose, along with the small pieces it uses: a
 * split-size amount label, a pill tab strip, the task action button, withdrawal record rows and
 * yearly task cards. TaskRewardScreen holds all page data in remembered MutableState objects. It
 * loads them once when first composed and refreshes the balance and records through a
 * lifecycle-keyed effect. It then passes the same state objects to the top bar, the content and
 * the account dialog, so any of them can write back. A skin flag, true only when the current skin
 * id is "cartoon", is passed down to switch colours, borders and elevation. The last three
 * functions run outside composition: a background balance refresh, a withdrawal form check and
 * JSON-to-string conversion.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui2.TaskYearCard
import com.google.gson.JsonElement
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import com.valnoto.monkeyai.data.remote.TaskWithdrawItem
import com.valnoto.monkeyai.data.remote.TaskYearItem
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay
import com.valnoto.monkeyai.data.remote.taskWithdrawStatusText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.capture.Preferences
import app.data.state.LocalAppSkin
import app.ui3.FeatureIntroDialogs.showFeatureIntro

/**
 * 金额按小数点拆成两段：整数部分用大字号，小数点及之后用小字号，两段底部对齐。
 */
@Composable
fun DecimalAmountText(text: String, integerSize: TextUnit, fractionSize: TextUnit, color: Color) {
    // split always returns at least one piece, so parts[0] is safe. For example "12.50" gives "12"
    // in the large size and ".50" in the small size, and ".5" shows "0" then ".5". Both pieces use
    // the integer size as line height, so the bottom-aligned row places them on one baseline band.
    val parts = text.split(".")
    Row(verticalAlignment = Alignment.Bottom) {
        Text(if (parts[0].isBlank()) "0" else parts[0], color = color, fontSize = integerSize, lineHeight = integerSize)
        if (parts.size > 1) Text(".${parts[1]}", color = color, fontSize = fractionSize, lineHeight = integerSize)
    }
}

/**
 * Shows a row of pill tabs over a stretched background image. Each pair is an id and a label, and
 * the selected tab is matched by id, not by position. There is no local state: a tap only calls
 * onSelect(id), so the caller must change selected for the highlight to move.
 */
@Composable
fun SelectableTabs(
    selected: Int,
    tabs: List<Pair<Int, String>>,
    onSelect: (Int) -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        // matchParentSize sizes the image to the Box, whose size comes from the Row of tabs.
        // FillBounds then stretches the image to exactly that size, ignoring its aspect ratio.
        Image(
            painter = painterResource(2131231008),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp)) {
            tabs.forEach { (id, label) ->
                // 选中项：白底黑边
                val tabMod = if (selected == id) {
                    Modifier
                        .background(Color.White, CircleShape)
                        .border(1.5.dp, Color.Black, CircleShape)
                } else {
                    Modifier
                }
                // clickable comes before padding, so the whole padded pill is the touch target,
                // not just the text.
                Box(
                    modifier = tabMod
                        .clickable { onSelect(id) }
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(label, color = Color.Black, fontSize = 13.sp)
                }
            }
        }
    }
}

/**
 * Draws one of three pill buttons for a task, picked by status. Only status 1 calls onClaim, and
 * only while isLoading is false. In the cartoon skin each pill gets an outline and fixed colours;
 * otherwise it uses theme or fixed light colours.
 */
@Composable
fun TaskActionButton(
    status: Int,
    rewardAmount: String,
    isLoading: Boolean,
    isCartoon: Boolean,
    onClaim: () -> Unit,
    onGoBookkeeping: () -> Unit,
) {
    // status 为任务状态：1 可领取，2 已完成，其余为去记账
    var buttonMod: Modifier = Modifier
    when (status) {
        1 -> {
            // While a claim is running the label switches to a loading text, and the reward is
            // only formatted when not loading.
            val buttonText = if (isLoading) "领取中..." else {
                "领取 ${formatTaskAmountDisplay(rewardAmount)} 元"
            }
            if (isCartoon) {
                buttonMod = buttonMod.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
            }
            val buttonBg = if (isCartoon) Color(0xFFFFEB93) else MaterialTheme.colorScheme.primary
            // enabled = !isLoading ignores taps while a claim is in progress, so a second tap
            // cannot call onClaim again.
            Box(
                modifier = buttonMod
                    .background(buttonBg, RoundedCornerShape(16.dp))
                    .clickable(enabled = !isLoading, onClick = onClaim)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(buttonText, color = if (isCartoon) Color.Black else Color.White, fontSize = 12.sp)
            }
        }
        2 -> {
            if (isCartoon) {
                buttonMod = buttonMod.border(1.dp, Color.Black, RoundedCornerShape(16.dp))
            }
            val buttonBg = if (isCartoon) Color(0xFFFFEB93) else Color(0xFFE8F5E9)
            // This pill has no clickable modifier, so a completed task shows a label that does
            // nothing when tapped.
            Box(
                modifier = buttonMod
                    .background(buttonBg, RoundedCornerShape(16.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text("已完成", color = if (isCartoon) Color.Black else Color(0xFF42C86D), fontSize = 12.sp)
            }
        }
        else -> {
            if (isCartoon) {
                buttonMod = buttonMod.border(1.dp, Color(0xFFCCCCCC), RoundedCornerShape(16.dp))
            }
            val buttonBg = Color(if (isCartoon) 0xFFBDBDBD else 0xFFF0F0F0)
            // Taps in this branch call onGoBookkeeping. onClaim is only reached from status 1.
            Box(
                modifier = buttonMod
                    .background(buttonBg, RoundedCornerShape(16.dp))
                    .clickable(onClick = onGoBookkeeping)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text("去记账", color = if (isCartoon) Color.White else Color(0xFF999999), fontSize = 12.sp)
            }
        }
    }
}

/**
 * The same row draws the table header when isHeader is true. It still needs an item, and the
 * header's time column takes its label from item.createTime when that is not blank. index only
 * matters for cartoon data rows.
 */
@Composable
fun WithdrawItemRow(
    item: TaskWithdrawItem,
    isHeader: Boolean,
    isCartoon: Boolean,
    index: Int = 0,
    headerBackground: Color = Color.Blue,
    stripeBackground: Color = Color.Blue,
) {
    /**
     * 表头或一条提现记录：提现金额、状态、时间；驳回或状态 3 时另起一行显示原因
     */
    val rowBg = when {
        // The header checks come first. Cartoon data rows alternate, with odd indexes using
        // stripeBackground and even ones white.
        isHeader && isCartoon -> headerBackground
        isHeader -> MaterialTheme.colorScheme.background
        isCartoon && index % 2 == 1 -> stripeBackground
        isCartoon -> Color.White
        else -> MaterialTheme.colorScheme.onPrimary
    }
    // "已驳回" needs both status 2 and a non-blank reason. A status 2 row with a blank reason falls
    // through to taskWithdrawStatusText like any other status.
    val status = if (isHeader) "状态" else if (item.status == 2 && !item.rejectReason.isBlank()) "已驳回" else {
        taskWithdrawStatusText(item.status)
    }
    val amount = if (isHeader) "提现金额" else item.amount
    // Data rows shorter than 16 characters are shown unchanged. For a 19-character yyyy-MM-dd
    // HH:mm:ss value, drop(5) and dropLast(3) leave 11 characters.
    val dateMmDdHhMm = when {
        isHeader -> (item.createTime.ifBlank { "时间" })
        else -> if (item.createTime.length >= 16) {
            // 去掉年份和秒：yyyy-MM-dd HH:mm:ss -> MM-dd HH:mm
            item.createTime.drop(5).dropLast(3)
        } else item.createTime
    }
    val headerBorder = if (isHeader && isCartoon) {
        Modifier.border(1.dp, Color.Black, RoundedCornerShape(4.dp))
    } else {
        Modifier
    }
    // The 16dp horizontal padding comes first, so the border and background are inset from the
    // screen edge. The vertical padding comes after the background, so it adds space inside the
    // coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(headerBorder)
            .background(rowBg, if (isHeader && isCartoon) RoundedCornerShape(4.dp) else RoundedCornerShape(0.dp))
            .padding(vertical = 4.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                amount,
                modifier = Modifier.weight(1f),
                color = if (isCartoon) Color.Black else Color(0xFF777777),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Text(
                status,
                modifier = Modifier.weight(1f),
                color = if (isCartoon) Color.Black else Color(0xFF777777),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Text(
                dateMmDdHhMm,
                modifier = Modifier.weight(1f),
                color = if (isCartoon) Color.Black else if (isHeader) Color(0xFF777777) else Color(0xFF999999),
                fontSize = if (isHeader) 12.sp else 10.sp,
                textAlign = TextAlign.Center
            )
        }
        // 状态为 2 或 3 时展示原因
        if (!isHeader && item.status == 2 && item.rejectReason.isNotBlank()) {
            Text(
                item.rejectReason,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color(0xFFFF5252),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
        // Status 2 and 3 cannot both hold, so at most one reason line appears. Status 2 reasons
        // are drawn in red and status 3 reasons in grey.
        if (!isHeader && item.status == 3 && item.rejectReason.isNotBlank()) {
            Text(
                item.rejectReason,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color(0xFF999999),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Wraps the shared yearly task card body in a rounded Card whose outline, background and elevation
 * follow the skin. The claim and bookkeeping callbacks are passed through unchanged.
 */
@Composable
fun YearItemCard(
    item: TaskYearItem,
    isCartoon: Boolean,
    isClaiming: Boolean,
    onClaim: () -> Unit,
    onGoBookkeeping: () -> Unit,
) {
    // A cartoon card is drawn flat with a black outline. Other cards get a 2dp elevation and no
    // outline.
    val borderMod = if (isCartoon) {
        Modifier.border(1.5.dp, Color.Black, RoundedCornerShape(16.dp))
    } else {
        Modifier
    }
    val cardBg = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary
    Card(
        modifier = Modifier.fillMaxWidth().then(borderMod),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = cardBg),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 2.dp)
    ) {
        // TaskYearCard returns a function that takes the Card's column scope. It is called here
        // with this, so its content lays out inside the card.
        TaskYearCard(item, isCartoon, isClaiming, onClaim, onGoBookkeeping)(this)
    }
}

/**
 * Entry screen for task rewards. It owns every piece of page state, shows the intro and account
 * dialogs when their flags are set, and hands the state objects to the top bar and content, which
 * read and write them directly.
 */
@Composable
fun TaskRewardScreen(navController: NavHostController) {
    val context = LocalContext.current
    // Every cartoon-or-default choice on this page comes from this single check of the skin id.
    val useCartoonTaskUi = LocalAppSkin.current.id == "cartoon"
    val cartoonBg = Color(0xFFFEFAE9)

    val balance = remember { mutableStateOf(TaskBalanceResponse()) }
    val yearItems = remember { mutableStateOf(emptyList<TaskYearItem>()) }
    val withdrawRecords = remember { mutableStateOf(emptyList<TaskWithdrawItem>()) }
    val withdrawAmount = remember { mutableStateOf("1.00") }
    // The tab state starts at 1, the withdraw amount at "1.00", and claimingTaskId at null.
    val selectedTab = remember { mutableIntStateOf(1) }
    val withdrawAccount = remember { mutableStateOf("") }
    val withdrawName = remember { mutableStateOf("") }
    val showBindDialog = remember { mutableStateOf(false) }
    val showFunDescDialog = remember { mutableStateOf(false) }
    val claimingTaskId = remember { mutableStateOf<String?>(null) }
    // The intro text is read from preferences once, when first remembered. After that, only writes
    // to this state object change what the intro dialog shows.
    val funDescText = remember { mutableStateOf(Preferences(context).getStringPref("funDesc_6", "")) }

    if (showFunDescDialog.value) {
        showFeatureIntro(funDescText.value, onDismiss = { showFunDescDialog.value = false })
    }

    // Keyed on Unit, this runs once when the screen enters composition and fills the account,
    // balance, yearly tasks, amount and records states.
    LaunchedEffect(Unit) {
        loadTaskRewardPage(context, withdrawAccount, withdrawName, balance, yearItems, withdrawAmount, withdrawRecords)
    }

    // 页面回到前台时刷新
    val lifecycle = navController.currentBackStackEntry?.lifecycle
    // lifecycle is null when there is no current back stack entry. The effect restarts whenever
    // the entry's lifecycle object changes, and only the balance and withdrawal records are
    // refreshed here.
    LaunchedEffect(lifecycle) {
        refreshOnResume(lifecycle, balance, withdrawRecords)
    }

    // The dialog opens with the current account and name. On confirm, the states are updated and
    // the dialog is closed before saveWithdrawAccount persists the values.
    if (showBindDialog.value) {
        WithdrawAccountDialog(
            withdrawAccount.value,
            withdrawName.value,
            onDismiss = { showBindDialog.value = false },
            onConfirm = { account, name ->
                withdrawAccount.value = account
                withdrawName.value = name
                showBindDialog.value = false
                saveWithdrawAccount(context, account, name)
            }
        )
    }

    Scaffold(
        topBar = {
            TaskRewardTopBar(useCartoonTaskUi, cartoonBg, navController, context, funDescText, showFunDescDialog)
        },
        containerColor = if (useCartoonTaskUi) cartoonBg else MaterialTheme.colorScheme.background
    ) { innerPadding ->
        TaskRewardContent(
            innerPadding,
            useCartoonTaskUi,
            context,
            navController,
            balance,
            withdrawAccount,
            withdrawName,
            showBindDialog,
            selectedTab,
            yearItems,
            claimingTaskId,
            withdrawAmount,
            withdrawRecords
        )
    }
}

/** 在 IO 线程刷新余额 */
fun launchBalanceRefresh(balance: MutableState<TaskBalanceResponse>) {
    // Returns right away. The coroutine runs in a new scope that is not tied to any composition,
    // so it keeps going after the screen leaves.
    CoroutineScope(Dispatchers.IO).launch {
        refreshTaskBalance(balance)
    }
}

/** 提现：金额和账号都已填写时去提现页，否则置错误状态 */
fun validateWithdrawForm(
    amount: MutableState<String>,
    account: MutableState<String>,
    errorState: MutableState<Boolean>,
    navController: NavHostController,
) {
    // isNotEmpty counts whitespace-only input as filled. On success the function navigates and
    // returns without touching errorState, and errorState is only ever set to true here, never
    // cleared.
    if (amount.value.isNotEmpty() && account.value.isNotEmpty()) {
        navController.navigate("rewardWithdraw")
        return
    }
    errorState.value = true
}

/**
 * 把 JsonElement 转为去掉首尾空白的字符串：基本类型取其值，其他取 JSON 文本；null、JsonNull 或出错时返回空串。
 */
fun extractJsonString(obj: JsonElement?): String {
    // Null and JsonNull both give "" before any conversion is attempted.
    if (obj == null || obj.isJsonNull) return ""
    // A primitive gives its value, for example the number 5 becomes "5" and the string " a "
    // becomes "a" after trim. Objects and arrays give their JSON text, and any exception during
    // conversion gives "".
    return runCatching { if (obj.isJsonPrimitive) obj.asString else obj.toString() }
        .getOrDefault("")
        .trim()
}
