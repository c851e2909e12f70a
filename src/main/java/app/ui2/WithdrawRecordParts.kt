package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.capture.showMessage
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.DayAmountGrantRecord
import com.valnoto.monkeyai.data.remote.GrantRecordData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

// The grant records page's parts: daily cash grants (each withdrawable to Alipay) and monthly hair grants.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawRecordTopBar(isCartoon: Boolean, brandYellow: Color, navController: NavHostController, showDialog: MutableState<Boolean>) {
    TopAppBar(
        title = { Text("奖励发放记录") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            // Opens the Alipay account the cash grants are paid to.
            TextButton(onClick = { showDialog.value = true }) { Text("提现账户") }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) brandYellow else MaterialTheme.colorScheme.background
        )
    )
}

/** Tabs 每日现金发放记录 / 月度猴毛发放记录 over a card with the chosen records. */
@Composable
fun WithdrawRecordContent(
    padding: PaddingValues,
    isCartoon: Boolean,
    brandYellow: Color,
    selectedTab: MutableIntState,
    context: Context,
    dayAmountRecords: MutableState<List<DayAmountGrantRecord>>,
    account: MutableState<String>,
    realName: MutableState<String>,
    withdrawTarget: MutableState<String>,
    showDialog: MutableState<Boolean>,
    grantRecords: MutableState<List<GrantRecordData>>,
) {
    // Set after a transfer request, so the daily list is loaded again.
    val reload = remember { mutableStateOf(false) }
    LaunchedEffect(reload.value) {
        if (reload.value) {
            reload.value = false
            loadRecords(selectedTab, dayAmountRecords, grantRecords)
        }
    }
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            SegmentedTabs(selectedTab.intValue, listOf(0 to "每日现金发放记录", 1 to "月度猴毛发放记录")) {
                selectedTab.intValue = it
            }
        }
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            LazyColumn {
                if (selectedTab.intValue == 0) {
                    items(dayAmountRecords.value) { record ->
                        WithdrawRecordItem(record) {
                            withdrawDayGrant(context, record, realName, account, withdrawTarget, showDialog, reload)
                        }
                        HorizontalDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp), 0.5.dp, Color.LightGray.copy(alpha = 0.3f))
                    }
                } else {
                    item { RewardLabelRow() }
                    items(grantRecords.value) { record ->
                        GrantRecordItem(record)
                        HorizontalDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp), 0.5.dp, Color.LightGray.copy(alpha = 0.3f))
                    }
                }
            }
        }
    }
}

/**
 * Withdraws a daily cash grant. Without a saved Alipay name and account, the grant is kept pending and the
 * account dialog opens; otherwise the transfer is asked for at once.
 */
fun withdrawDayGrant(
    context: Context,
    record: DayAmountGrantRecord,
    userName: MutableState<String>,
    userAccount: MutableState<String>,
    pendingRecordId: MutableState<String>,
    showInfoDialog: MutableState<Boolean>,
    grantState: MutableState<Boolean>,
) {
    if (userName.value.isEmpty() || userAccount.value.isEmpty()) {
        pendingRecordId.value = record.id
        showInfoDialog.value = true
    } else {
        CoroutineScope(Dispatchers.IO).launch { transferDayGrant(context, record.id, grantState) }
    }
}

/** Asks for a daily grant's transfer; the server's answer is shown, and an accepted one reloads the list. */
suspend fun transferDayGrant(context: Context, id: String, state: MutableState<Boolean>) {
    try {
        val response = RetrofitManger.userApi.dayAmountGrantTransfer(id)
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (body.code == 0) {
                showMessage(context, "提现成功")
                CoroutineScope(Dispatchers.IO).launch { state.value = true }
            } else {
                showMessage(context, body.message.ifEmpty { "提现失败" })
            }
        } else {
            Timber.e("performWithdraw error: " + response.message())
            showMessage(context, "网络错误，请稍后重试")
        }
    } catch (e: Exception) {
        Timber.e(e, "performWithdraw exception")
        showMessage(context, "网络错误，请稍后重试")
    }
}

/** The saved Alipay account and real name. */
suspend fun loadWithdrawAccount(account: MutableState<String>, realName: MutableState<String>) {
    try {
        val response = RetrofitManger.userApi.getUserInfo()
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data
            realName.value = data.alipayName
            account.value = data.alipayAccount
        } else {
            Timber.e("getUserInfo: " + response.message())
        }
    } catch (e: Exception) {
        Timber.d(e, "getUserInfo error")
    }
}

/** The records of the selected tab: 0 = daily cash grants, otherwise monthly hair grants. */
suspend fun loadRecords(
    selectedTab: MutableIntState,
    dayAmountRecords: MutableState<List<DayAmountGrantRecord>>,
    grantRecords: MutableState<List<GrantRecordData>>,
) {
    try {
        if (selectedTab.intValue == 0) {
            val response = RetrofitManger.userApi.getUserDayAmountGrantRecordList(1, 100)
            if (response.isSuccessful && response.body() != null) dayAmountRecords.value = response.body()!!.data
            else Timber.e("loadDayCashList error: " + response.message())
        } else {
            val response = RetrofitManger.userApi.getUserGrantMonthHairList(1, 100)
            if (response.isSuccessful && response.body() != null) grantRecords.value = response.body()!!.data
            else Timber.e("loadMonthHairList error: " + response.message())
        }
    } catch (e: Exception) {
        Timber.d(e, "loadRecords exception")
    }
}

/**
 * Saves the entered Alipay account and name, closes the dialog, and continues a withdrawal that was waiting
 * for them.
 */
fun submitWithdrawAccount(
    context: Context,
    inputAccount: String,
    inputName: String,
    account: MutableState<String>,
    realName: MutableState<String>,
    showDialog: MutableState<Boolean>,
    withdrawTarget: MutableState<String>,
    dayAmountRecords: MutableState<List<DayAmountGrantRecord>>,
) {
    account.value = inputAccount
    realName.value = inputName
    showDialog.value = false
    val pending = withdrawTarget.value
    withdrawTarget.value = ""
    val json = JsonObject()
    json.addProperty("alipayName", inputName)
    json.addProperty("alipayAccount", inputAccount)
    CoroutineScope(Dispatchers.IO).launch {
        UpdateUserInfoLambda(json, context, 1).invoke(this)
        if (pending.isNotEmpty()) {
            val done = mutableStateOf(false)
            transferDayGrant(context, pending, done)
            try {
                val response = RetrofitManger.userApi.getUserDayAmountGrantRecordList(1, 100)
                if (response.isSuccessful && response.body() != null) dayAmountRecords.value = response.body()!!.data
            } catch (e: Exception) {
                Timber.d(e, "loadDayCashList exception")
            }
        }
    }
}
