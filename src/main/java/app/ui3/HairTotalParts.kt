package app.ui3

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.data.state.AppSkin
import app.ui2.SegmentedTabs
import app.ui2.IncomeRecord
import app.ui2.WithdrawRecord
import app.ui2.HairWithdrawListLoader
import com.valnoto.monkeyai.data.remote.HairIncomeData
import com.valnoto.monkeyai.data.remote.HairTotalData
import com.valnoto.monkeyai.data.remote.HairWithdrawData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.navigation.NavHostController
import timber.log.Timber

// The "我的猴毛" page's parts: top bar, balance card with the records, the withdraw notice dialog, loads.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HairTotalTopBar(skin: AppSkin, navController: NavHostController) {
    TopAppBar(
        title = { Text("我的猴毛") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (skin.id == "cartoon") Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}

/** Loads the hair totals; failures keep the old value. */
suspend fun loadHairTotal(detail: MutableState<HairTotalData>) {
    try {
        val response = RetrofitManger.userApi.getHairTotalInfo()
        if (response.isSuccessful && response.body() != null) {
            detail.value = response.body()!!.data
        } else {
            Timber.e("response: " + response.message())
        }
    } catch (e: Exception) {
        Timber.d(e, "getHairTotalInfo error")
    }
}

/** The withdraw notice (HTML from the server). */
@Composable
fun HairTotalDialogText(data: HairTotalData) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = WebViewClient()
                loadDataWithBaseURL(null, data.withdrawPopUpContent, "text/html", "UTF-8", null)
            }
        }
    )
}

/** Closes the notice and opens the withdraw page. */
@Composable
fun HairTotalDialogButton(context: Context, navController: NavHostController, showDialog: MutableState<Boolean>, errorMsg: MutableState<String>) {
    TextButton(onClick = {
        showDialog.value = false
        errorMsg.value = ""
        navController.navigate("hairWithdraw")
    }) {
        Text("去提现")
    }
}

/** An amount drawn as a large integer part and a smaller ".xx" part. */
@Composable
private fun SplitAmount(text: String, color: Color, large: Int, small: Int) {
    val parts = text.split(".")
    Row(verticalAlignment = Alignment.Bottom) {
        Text(parts[0], color = color, fontSize = large.sp, lineHeight = large.sp)
        if (parts.size > 1) Text("." + parts[1], color = color, fontSize = small.sp, lineHeight = large.sp)
    }
}

/**
 * The balance card (current and historical hair, the withdrawable yuan and the withdraw button that calls
 * [onRefresh]) over the income and withdraw records.
 */
@Composable
fun HairTotalInfoCard(data: HairTotalData, isDarkSkin: Boolean, errorMessage: String, onRefresh: () -> Unit) {
    val selectedTab = remember { mutableIntStateOf(1) }
    val incomes = remember { mutableStateOf<List<HairIncomeData>>(emptyList()) }
    val withdrawals = remember { mutableStateOf<List<*>?>(emptyList<HairWithdrawData>()) }
    LaunchedEffect(data) {
        loadHairIncome(incomes)
        HairWithdrawListLoader(withdrawals).load()
    }
    val textColor = MaterialTheme.colorScheme.onPrimary
    Column(modifier = Modifier.fillMaxSize().padding(top = 64.dp).padding(16.dp)) {
        ElevatedCard(shape = RoundedCornerShape(16.dp)) {
            Box(
                modifier = Modifier.background(
                    Brush.horizontalGradient(
                        listOf(
                            MaterialTheme.colorScheme.secondary,
                            MaterialTheme.colorScheme.primary,
                            MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    )
                )
            ) {
                Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("历史猴毛：", color = textColor, fontSize = 14.sp)
                        SplitAmount(data.total.ifBlank { "0.00" }, textColor, 18, 12)
                    }
                    Spacer(Modifier.height(16.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("当前猴毛：", color = textColor, fontSize = 14.sp)
                        SplitAmount(data.balance.ifBlank { "0.00" }, textColor, 18, 12)
                    }
                    Spacer(Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("可提现金额：¥ ", color = textColor, fontSize = 14.sp)
                            Text(data.canWithdrawAmount, color = textColor, fontSize = 18.sp)
                        }
                        Box(
                            modifier = Modifier
                                .background(Color(0xFFF1F8F3), RoundedCornerShape(16.dp))
                                .clickable(onClick = onRefresh),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Image(painter = painterResource(2131231084), contentDescription = null, modifier = Modifier.size(26.dp))
                            Text(
                                "提现",
                                modifier = Modifier.padding(start = 30.dp, end = 12.dp),
                                color = Color(0xFF42C86D),
                                fontSize = 13.sp
                            )
                        }
                    }
                    if (errorMessage.isNotEmpty()) {
                        Text(errorMessage, color = Color(0xFFFF5252), fontSize = 12.sp)
                    }
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        SegmentedTabs(selectedTab.intValue, listOf(1 to "收益记录", 2 to "提现记录")) { selectedTab.intValue = it }
        Spacer(Modifier.height(12.dp))
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            if (selectedTab.intValue == 1) {
                hairIncomeItems(incomes.value, isDarkSkin, 0xFFFFEB93, 0xFFFFFDF5)
            } else {
                hairWithdrawItems((withdrawals.value ?: emptyList<HairWithdrawData>()).filterIsInstance<HairWithdrawData>(), isDarkSkin, 0xFFFFEB93, 0xFFFFFDF5)
            }
        }
    }
}

/** Income records under their column header; a divider follows each row unless [highlighted]. */
fun LazyListScope.hairIncomeItems(items: List<HairIncomeData>, highlighted: Boolean, headerColor: Long, stripeColor: Long) {
    if (items.isNotEmpty()) {
        item {
            IncomeRecord(HairIncomeData("类型", "奖励猴毛", "时间"), true, highlighted, 0, Color(headerColor), Color(stripeColor))
        }
    }
    itemsIndexed(items) { index, item ->
        IncomeRecord(item, false, highlighted, index, Color.Blue, Color(stripeColor))
        if (!highlighted) {
            HorizontalDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.background)
        }
    }
}

/** Withdraw records under their column header; a divider follows each row unless [highlighted]. */
fun LazyListScope.hairWithdrawItems(items: List<HairWithdrawData>, highlighted: Boolean, headerColor: Long, stripeColor: Long) {
    if (items.isNotEmpty()) {
        item {
            WithdrawRecord(HairWithdrawData(withdrawAuditStatus = "状态", createdAt = "时间"), true, highlighted, 0, Color(headerColor), Color(stripeColor))
        }
    }
    itemsIndexed(items) { index, item ->
        WithdrawRecord(item, false, highlighted, index, Color.Blue, Color(stripeColor))
        if (!highlighted) {
            HorizontalDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.background)
        }
    }
}

/** The hair income records. */
suspend fun loadHairIncome(target: MutableState<List<HairIncomeData>>) {
    try {
        val response = RetrofitManger.userApi.getHairIncome()
        if (response.isSuccessful && response.body() != null) {
            target.value = response.body()!!.data
        } else {
            Timber.e("response: " + response.message())
        }
    } catch (e: Exception) {
        Timber.d(e, "getHairIncome error")
    }
}
