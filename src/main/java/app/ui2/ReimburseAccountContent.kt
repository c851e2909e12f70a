/*
 * Renders the reimbursement account screen from state owned by the caller: a centred spinner while
 * isLoading is true, otherwise, once accountData is non-null, a pull-to-refresh wrapper around
 * ReimburseAccountDetailBody. When isLoading is false and accountData is null, nothing is drawn in
 * that area. Independently of that choice, a true isDeleting adds a ScreenHeader with confirm and
 * dismiss handlers.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.ScreenHeader
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ReimburseBillItem
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReimburseAccountContent(
    accountId: String,
    pullRefreshState: PullToRefreshState,
    defaultAccountName: String,
    navController: NavController,
    isLoading: MutableState<Boolean>,
    accountData: MutableState<ReimburseAccountDetailData?>,
    isRefreshing: MutableState<Boolean>,
    reimburseItems: SnapshotStateList<ReimburseBillItem>,
    loadedPage: MutableIntState,
    hasMore: MutableIntState,
    isLoadingMore: MutableState<Boolean>,
    listState: LazyListState,
    isWarm: Boolean,
    isDeleting: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    showEditDialog: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    // Loading takes priority: even with existing accountData, the body stays hidden until
    // isLoading turns false.
    if (isLoading.value) {
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (accountData.value != null) {
        // refreshAccountDetail receives every paging and loading state, including isRefreshing,
        // which also drives the indicator shown by PullToRefreshBox.
        PullToRefreshBox(
            isRefreshing = isRefreshing.value,
            onRefresh = {
                refreshAccountDetail(
                    isRefreshing,
                    accountId,
                    reimburseItems,
                    accountData,
                    loadedPage,
                    hasMore,
                    isLoading,
                    isLoadingMore
                )
            },
            modifier = Modifier.padding(innerPadding),
            state = pullRefreshState
        ) {
            // The body receives isDeleting and showEditDialog as mutable state; of these, this
            // composable reads only isDeleting, below.
            ReimburseAccountDetailBody(
                listState,
                isWarm,
                accountId,
                navController,
                reimburseItems,
                accountData,
                isDeleting,
                errorMessage,
                isLoading,
                showEditDialog
            )
        }
    }
    // This check sits outside the if/else chain, so the header also appears over the spinner, or
    // over an empty area when accountData is null.
    if (isDeleting.value) {
        // 账户详情没有名称时使用默认名称
        val acctName = accountData.value?.accountName ?: defaultAccountName
        // Both handlers receive isDeleting and errorMessage; confirm also gets accountId and
        // navController.
        ScreenHeader(
            text = acctName,
            onConfirm = {
                confirmAccountDialog(accountId, navController, errorMessage, isDeleting)
            },
            onDismiss = {
                dismissAccountDialog(isDeleting, errorMessage)
            }
        )
    }
}
