package app.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui2.WithdrawListLoader
import com.valnoto.monkeyai.data.remote.ChannelCommissionItem
import com.valnoto.monkeyai.data.remote.ChannelInfoData
import com.valnoto.monkeyai.data.remote.ChannelWithdrawItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

/** Loads the partner's channel info and the first page of its withdrawals. */
suspend fun loadChannelInfo(
    context: Context,
    infoState: MutableState<ChannelInfoData>,
    withdrawList: MutableState<List<ChannelWithdrawItem>>,
) {
    try {
        val resp = RetrofitManger.userApi.getChannelInfo()
        val body = resp.body()
        if (resp.isSuccessful && body != null && isMemberApiSuccess(body.code)) infoState.value = body.data
    } catch (e: Exception) {
        Timber.d(e, "loadChannelInfo error")
    }
    coroutineScope { WithdrawListLoader(withdrawList).invoke(this) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawChannelTopBar(isCartoon: Boolean, cartoonBackground: Color, navController: NavController) {
    TopAppBar(
        title = { Text("推广收益") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) cartoonBackground else MaterialTheme.colorScheme.background
        ),
    )
}

/** The Alipay account the withdrawals are paid to: account and real name. */
@Composable
fun drawAlipayDialog(account: String, realName: String, onDismiss: () -> Unit, onConfirm: (String, String) -> Unit) {
    val accountState = remember { mutableStateOf(account) }
    val nameState = remember { mutableStateOf(realName) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("提现账户") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(accountState.value, { accountState.value = it }, label = { Text("支付宝账号") }, singleLine = true)
                OutlinedTextField(nameState.value, { nameState.value = it }, label = { Text("真实姓名") }, singleLine = true)
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(accountState.value.trim(), nameState.value.trim()) }) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}

/**
 * Balance card (total, withdrawable, pending; the withdraw button), the two record tabs and the list of the
 * selected tab: 1 = commissions, 2 = withdrawals.
 */
@Composable
fun drawChannelContent(
    paddingValues: PaddingValues,
    isCartoon: Boolean,
    channelInfoState: MutableState<ChannelInfoData>,
    navController: NavController,
    alipayAccount: MutableState<String>,
    alipayRealName: MutableState<String>,
    showAlipayDialog: MutableState<Boolean>,
    selectedOption: MutableIntState,
    listState: LazyListState,
    commissionList: MutableState<List<ChannelCommissionItem>>,
    isLoadingMore: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    withdrawList: MutableState<List<ChannelWithdrawItem>>,
) {
    val info = channelInfoState.value
    Column(modifier = Modifier.padding(paddingValues).fillMaxSize().padding(16.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color(0xFFFFEB93), RoundedCornerShape(16.dp)).padding(16.dp)
        ) {
            Text("累计收益(元)", color = Color(0xFF666666), fontSize = 13.sp)
            drawSplitLabel(info.totalReward, 28, 16, Color.Black)
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("可提现：¥${info.withdrawableAmount}  待结算：¥${info.pendingAmount}", modifier = Modifier.weight(1f), fontSize = 13.sp)
                drawWithdrawButton(isCartoon) { navController.navigate("channelWithdrawApply") }
            }
            Text(
                if (alipayAccount.value.isBlank()) "设置提现账户" else "提现账户：${alipayAccount.value}（${alipayRealName.value}）",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFF3F51B5),
                fontSize = 12.sp,
            )
            TextButton(onClick = { showAlipayDialog.value = true }) { Text("编辑提现账户", fontSize = 12.sp) }
        }
        Spacer(Modifier.height(12.dp))
        drawOptionSelector(selectedOption.intValue, listOf(1 to "收益明细", 2 to "提现记录")) { selectedOption.intValue = it }
        Spacer(Modifier.height(8.dp))
        Box(Modifier.weight(1f)) {
            if (isLoading.value) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else if (selectedOption.intValue == 1) {
                LazyColumn(state = listState) {
                    item { drawCommissionRow(ChannelCommissionItem(amount = "金额"), isHeader = true, isCartoon = isCartoon) }
                    itemsIndexed(commissionList.value) { index, item -> drawCommissionRow(item, false, isCartoon, index) }
                    item {
                        val tip = when {
                            commissionList.value.isEmpty() -> "---暂无收益记录---"
                            isLoadingMore.value -> "加载中..."
                            !hasMore.value -> "---没有更多数据了---"
                            else -> ""
                        }
                        Text(tip, modifier = Modifier.fillMaxWidth().padding(12.dp), color = Color(0xFF999999), fontSize = 12.sp, textAlign = TextAlign.Center)
                    }
                }
            } else {
                LazyColumn {
                    item { drawWithdrawRow(ChannelWithdrawItem(amount = "金额"), isHeader = true, isCartoon = isCartoon) }
                    itemsIndexed(withdrawList.value) { index, item -> drawWithdrawRow(item, false, isCartoon, index) }
                    if (withdrawList.value.isEmpty()) {
                        item {
                            Text("---暂无提现记录---", modifier = Modifier.fillMaxWidth().padding(12.dp), color = Color(0xFF999999), fontSize = 12.sp, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
        }
    }
}

/** Top bar of the partner's list pages. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelTopBar(title: String, isCartoon: Boolean, navController: NavController) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ),
    )
}
