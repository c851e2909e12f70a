package app.ui2

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui3.AccountDetailSummary
import app.ui3.BillItemCard
import app.ui3.loadAccountDetail
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData
import com.valnoto.monkeyai.data.remote.ReimburseBillItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The account card (edit opens the prefilled editor, delete asks first) above the account's bills;
 * a bill opens its detail page. A failed delete leaves its message above the bills.
 */
@Composable
fun ReimburseAccountDetailBody(
    listState: LazyListState,
    isWarm: Boolean,
    accountId: String,
    navController: NavController,
    reimburseItems: SnapshotStateList<ReimburseBillItem>,
    accountData: MutableState<ReimburseAccountDetailData?>,
    isDeleting: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    showEditDialog: MutableState<Boolean>,
) {
    val data = accountData.value ?: return
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        item {
            AccountDetailSummary(
                data,
                isWarm,
                {
                    // Each part is encoded; an empty one is sent as a space, so every route segment is filled.
                    val parts = listOf(data.id, data.accountName, data.remark, data.userAccountBookId, data.accountBookName)
                    navController.navigate("editReimburseAccount/" + parts.joinToString("/") { Uri.encode(it.ifEmpty { " " }) })
                },
                { isDeleting.value = true },
            )
        }
        errorMessage.value?.let { message ->
            item {
                Text(message, modifier = Modifier.padding(horizontal = 16.dp), color = Color.Red, fontSize = 13.sp)
            }
        }
        if (reimburseItems.isEmpty()) {
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(top = 60.dp), contentAlignment = Alignment.Center) {
                    Text("暂无报销账单", color = Color(0xFF999999), fontSize = 14.sp)
                }
            }
        } else {
            items(reimburseItems, key = { it.id }) { bill ->
                BillItemCard(bill) { navController.navigate("billDetail/" + bill.id) }
            }
        }
    }
}

/** Pull to refresh: reloads the account and its first page of bills. */
fun refreshAccountDetail(
    isRefreshing: MutableState<Boolean>,
    accountId: String,
    reimburseItems: SnapshotStateList<ReimburseBillItem>,
    accountData: MutableState<ReimburseAccountDetailData?>,
    loadedPage: MutableIntState,
    hasMore: MutableIntState,
    isLoading: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
) {
    isRefreshing.value = true
    CoroutineScope(Dispatchers.Main).launch {
        loadAccountDetail(accountId, reimburseItems, accountData, loadedPage, hasMore, isLoading, isRefreshing, isLoadingMore)
    }
}

/** Deletes the account; success goes back to the centre, a refusal keeps the server's message. */
fun confirmAccountDialog(
    accountId: String,
    navController: NavController,
    errorMessage: MutableState<String?>,
    isDeleting: MutableState<Boolean>,
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.billApi.deleteReimburseAccount(accountId.toLong())
            withContext(Dispatchers.Main) {
                AssetActionCoroutine(1, response, navController, errorMessage as MutableState<Any?>, isDeleting as MutableState<Any?>)
            }
        } catch (e: Exception) {
            Timber.d(e, "deleteReimburseAccount error")
            withContext(Dispatchers.Main) {
                errorMessage.value = "网络错误，请重试"
                isDeleting.value = false
            }
        }
    }
}

fun dismissAccountDialog(isDeleting: MutableState<Boolean>, errorMessage: MutableState<String?>) {
    isDeleting.value = false
}
