package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import app.capture.showMessage
import app.ui2.BalanceCard
import app.ui2.loadTaskBalance
import app.ui2.loadTaskWithdrawList
import app.ui2.saveAlipayAccount
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import com.valnoto.monkeyai.data.remote.TaskClaimRequest
import com.valnoto.monkeyai.data.remote.TaskWithdrawItem
import com.valnoto.monkeyai.data.remote.TaskYearItem
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay
import com.valnoto.monkeyai.data.remote.isTaskApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// The task centre's parts: top bar, balance card, year tasks and withdraw records, loads and claims.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskRewardTopBar(
    useCartoon: Boolean,
    cartoonBg: Color,
    navController: NavHostController,
    context: Context,
    funDescText: MutableState<String>,
    showFunDescDialog: MutableState<Boolean>,
) {
    TopAppBar(
        title = { Text("任务中心") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (funDescText.value.isNotEmpty()) {
                IconButton(onClick = { showFunDescDialog.value = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (useCartoon) cartoonBg else MaterialTheme.colorScheme.background
        )
    )
}

/** The balance card, the tabs, then the year tasks (tab 1) or the withdraw records (tab 2). */
@Composable
fun TaskRewardContent(
    padding: PaddingValues,
    useCartoon: Boolean,
    context: Context,
    navController: NavHostController,
    balance: MutableState<TaskBalanceResponse>,
    withdrawAccount: MutableState<String>,
    withdrawName: MutableState<String>,
    showBindDialog: MutableState<Boolean>,
    selectedTab: MutableIntState,
    yearItems: MutableState<List<TaskYearItem>>,
    claimingTaskId: MutableState<String?>,
    withdrawAmount: MutableState<String>,
    withdrawRecords: MutableState<List<TaskWithdrawItem>>,
) {
    LazyColumn(
        modifier = Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            ElevatedCard(shape = RoundedCornerShape(16.dp)) {
                BalanceCard(
                    useCartoon,
                    Color(0xFFFFA901),
                    Color(0xFFFFEB93),
                    balance,
                    navController,
                    withdrawAmount,
                    withdrawAccount,
                    showBindDialog,
                    MaterialTheme.colorScheme.onPrimary
                )(this)
            }
        }
        item {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                SelectableTabs(selectedTab.intValue, listOf(1 to "年度任务", 2 to "提现记录")) { selectedTab.intValue = it }
            }
        }
        if (selectedTab.intValue == 1) {
            items(yearItems.value) { item ->
                YearItemCard(
                    item,
                    useCartoon,
                    claimingTaskId.value == item.year.toString(),
                    { claimYearReward(context, item, claimingTaskId, balance, yearItems) },
                    { navController.popBackStack() }
                )
            }
        } else {
            taskWithdrawItems(withdrawRecords.value, useCartoon, 0xFFFFEB93, 0xFFFFFDF5)
        }
        item { Spacer(Modifier.height(16.dp)) }
    }
}

/** Withdraw records under their column header; a divider follows each row unless [isCartoon]. */
fun LazyListScope.taskWithdrawItems(items: List<TaskWithdrawItem>, isCartoon: Boolean, headerColor: Long, stripeColor: Long) {
    if (items.isNotEmpty()) {
        item { WithdrawItemRow(TaskWithdrawItem(createTime = "时间"), true, isCartoon, 0, Color(headerColor), Color(stripeColor)) }
    } else {
        item {
            Text(
                "暂无提现记录",
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f)
            )
        }
    }
    itemsIndexed(items) { index, item ->
        WithdrawItemRow(item, false, isCartoon, index, Color.Blue, Color(stripeColor))
        if (!isCartoon) {
            HorizontalDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.background)
        }
    }
}

/** Claims a reached year task; the message shows the reward, and balance and years are loaded again. */
fun claimYearReward(
    context: Context,
    item: TaskYearItem,
    claimingTaskId: MutableState<String?>,
    balance: MutableState<TaskBalanceResponse>,
    yearItems: MutableState<List<TaskYearItem>>,
) {
    if (claimingTaskId.value != null) return
    claimingTaskId.value = item.year.toString()
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.userApi.claimTaskReward(TaskClaimRequest(item.year))
            if (response.isSuccessful && response.body() != null) {
                val claim = response.body()!!
                if (isTaskApiSuccess(claim.code)) {
                    showMessage(
                        context,
                        "领取成功，获得 ${formatTaskAmountDisplay(claim.rewardAmount.ifBlank { item.rewardAmount })} 元"
                    )
                    loadTaskBalance(balance)
                    loadYearItems(context, yearItems)
                } else {
                    showMessage(context, claim.message.ifBlank { "领取失败" })
                }
            } else {
                showMessage(context, "领取失败，请稍后重试")
            }
        } catch (e: Exception) {
            Timber.d(e, "claimReward error")
            showMessage(context, "网络错误，请稍后重试")
        } finally {
            withContext(Dispatchers.Main) { claimingTaskId.value = null }
        }
    }
}

/** The year tasks; a refused answer shows its message. */
suspend fun loadYearItems(context: Context, yearItems: MutableState<List<TaskYearItem>>) {
    try {
        val response = RetrofitManger.userApi.getTaskYearList()
        if (response.isSuccessful && response.body() != null) {
            val wrap = response.body()!!
            if (isTaskApiSuccess(wrap.code)) {
                yearItems.value = wrap.data
            } else if (wrap.message.isNotBlank()) {
                showMessage(context, wrap.message)
            }
        }
    } catch (e: Exception) {
        Timber.d(e, "loadYearList error")
    }
}

/** The page's load: the saved Alipay account, the balance, the year tasks and the withdrawals. */
suspend fun loadTaskRewardPage(
    context: Context,
    withdrawAccount: MutableState<String>,
    withdrawName: MutableState<String>,
    balance: MutableState<TaskBalanceResponse>,
    yearItems: MutableState<List<TaskYearItem>>,
    withdrawAmount: MutableState<String>,
    withdrawRecords: MutableState<List<TaskWithdrawItem>>,
) {
    try {
        val user = RetrofitManger.userApi.getUserInfo()
        if (user.isSuccessful && user.body() != null) {
            withdrawAccount.value = user.body()!!.data.alipayAccount
            withdrawName.value = user.body()!!.data.alipayName
        }
    } catch (e: Exception) {
        Timber.d(e, "getUserInfo error")
    }
    loadTaskBalance(balance)
    loadYearItems(context, yearItems)
    loadTaskWithdrawList(withdrawRecords)
}

/** Whenever the page comes back to the foreground, balance and withdrawals are loaded again. */
suspend fun refreshOnResume(
    lifecycle: Lifecycle?,
    balance: MutableState<TaskBalanceResponse>,
    withdrawRecords: MutableState<List<TaskWithdrawItem>>,
) {
    lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        loadTaskBalance(balance)
        loadTaskWithdrawList(withdrawRecords)
    }
}

/** Saves the Alipay account and name to the profile. */
fun saveWithdrawAccount(context: Context, account: String, name: String) {
    saveAlipayAccount(context, name, account)
}

/** Loads the task-centre balance. */
suspend fun refreshTaskBalance(balance: MutableState<TaskBalanceResponse>) {
    loadTaskBalance(balance)
}

/** Withdraw from the task centre: with an amount and an account go to the withdraw page, else ask for them. */
fun NavHostController.onClickHandler(amount: MutableState<String>, account: MutableState<String>, showBindDialog: MutableState<Boolean>) {
    validateWithdrawForm(amount, account, showBindDialog, this)
}
