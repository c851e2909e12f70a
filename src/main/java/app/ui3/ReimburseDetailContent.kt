package app.ui3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData
import com.valnoto.monkeyai.data.remote.ReimburseBillItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

/** Bills per page of bill/reimburseAccountDetail (the interface's default). */
private const val DETAIL_PAGE_SIZE = 1000

/**
 * First page of the account: the account itself and its bills. hasMore is 1 while the last page
 * returned any bill; isLoading and isRefreshing end false on every outcome.
 */
suspend fun loadAccountDetail(
    accountId: String,
    entries: SnapshotStateList<ReimburseBillItem>,
    account: MutableState<ReimburseAccountDetailData?>,
    page: MutableIntState,
    hasMore: MutableIntState,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
) {
    try {
        val response = RetrofitManger.billApi.getReimburseAccountDetail(accountId.toLong(), 1, DETAIL_PAGE_SIZE)
        val data = response.body()?.data
        if (response.isSuccessful && data != null) {
            account.value = data
            entries.clear()
            entries.addAll(data.bills)
            page.intValue = 1
            hasMore.intValue = if (data.bills.size >= DETAIL_PAGE_SIZE) 1 else 0
        } else {
            Timber.e("response: ${response.message()}")
        }
    } catch (e: Exception) {
        Timber.d(e, "loadAccountDetail error")
    } finally {
        isLoading.value = false
        isRefreshing.value = false
        isLoadingMore.value = false
    }
}

/** True when the last bill row is visible, more pages may exist and nothing else is loading. */
fun shouldLoadMoreEntries(
    listState: LazyListState,
    isLoadingMore: MutableState<Boolean>,
    blocked: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
): Boolean {
    val info = listState.layoutInfo
    val last = info.visibleItemsInfo.lastOrNull()?.index ?: return false
    return info.totalItemsCount > 1 && last >= info.totalItemsCount - 1 &&
        !isLoadingMore.value && !blocked.value && !isRefreshing.value && !isLoading.value
}

/** Appends the next page when asked; an empty page ends paging. */
suspend fun loadMoreEntries(
    shouldLoadMore: State<Boolean>,
    blocked: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    hasMore: MutableIntState,
    accountId: String,
    entries: SnapshotStateList<ReimburseBillItem>,
    page: MutableIntState,
) {
    if (!shouldLoadMore.value || hasMore.intValue != 1 || blocked.value) return
    isLoadingMore.value = true
    try {
        val next = page.intValue + 1
        val response = RetrofitManger.billApi.getReimburseAccountDetail(accountId.toLong(), next, DETAIL_PAGE_SIZE)
        val bills = response.body()?.data?.bills
        if (response.isSuccessful && bills != null) {
            entries.addAll(bills)
            page.intValue = next
            hasMore.intValue = if (bills.size >= DETAIL_PAGE_SIZE) 1 else 0
        } else {
            hasMore.intValue = 0
        }
    } catch (e: Exception) {
        Timber.d(e, "loadMoreBills error")
    } finally {
        isLoadingMore.value = false
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDetailTopBar(isWarm: Boolean, navController: NavController, isDeleting: MutableState<Boolean>) {
    TopAppBar(
        title = { Text("报销账户详情", fontWeight = FontWeight.Medium) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isWarm) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}
