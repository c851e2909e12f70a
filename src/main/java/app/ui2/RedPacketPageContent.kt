/*
 * Two composables lay out the scaffold bodies of the asset page and the red packet page from state
 * holders the caller owns. Each reads the `.value` or `intValue` it renders during composition, so
 * changes to those holders recompose the page. Callbacks are built once with `remember` and keep
 * the state holders they were given. They therefore rely on the caller passing the same holder
 * instances on every recomposition. The red packet body is gated on `activityOpenState` and picks
 * its lower list from `tabIndexState`.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.asset.AssetPageState
import app.asset.TabChangeHandler
import app.data.state.AppSkin
import app.ui.common.IntStateAction
import app.ui3.SegmentedTabRow
import com.valnoto.monkeyai.data.remote.MyAssetSummary
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.data.remote.RedPacketYearListData
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay
import com.valnoto.monkeyai.data.remote.hasGiftPackage
import com.valnoto.monkeyai.data.remote.isRedPacketAmountPositive
import kotlinx.coroutines.CoroutineScope

/** Scaffold content of the asset page: summary header, tab bar and a pull-to-refresh body. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetPageContent(
    paddingValues: PaddingValues,
    isEnabled: Boolean,
    dependency: AppSkin,
    scope: CoroutineScope,
    pagerState: PagerState,
    pullToRefreshState: PullToRefreshState,
    assetSummaryState: MutableState<MyAssetSummary?>,
    tabIndexState: MutableIntState,
    assetListState: MutableState<*>,
    subTabIndexState: MutableIntState,
    pageState: MutableState<*>,
    refreshState: MutableState<Boolean>,
    loadingState: MutableState<*>,
    pageIndexState: MutableIntState,
    hasMoreState: MutableState<*>,
    errorState: MutableState<*>,
    outerPadding: PaddingValues,
    assetPageState: AssetPageState,
    navigator: NavController,
    items: List<*>,
    filterState: MutableState<*>,
) {
    // The background depends on `isEnabled`: a fixed light colour when true, otherwise the theme
    // background. Padding is applied after `fillMaxSize`, so the whole content sits inside the
    // scaffold insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(if (isEnabled) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background)
    ) {
        // A null summary is passed through unchanged, so the card must cope with nothing loaded
        // yet.
        AssetSummaryCard(assetSummaryState.value, dependency)
        val tabIndex = tabIndexState.intValue
        // The handler is rebuilt only when `scope` or `pagerState` changes. The other holders it
        // receives are captured from the composition that first created it.
        val onTabChange = remember(scope, pagerState) {
            TabChangeHandler(
                scope, tabIndexState, pagerState, assetListState, subTabIndexState, pageState,
                refreshState, loadingState, pageIndexState, hasMoreState, errorState,
            )
        }
        val subTabIndex = subTabIndexState.intValue
        // Uses the same keys as `onTabChange`, so both handlers are recreated together when the
        // scope or pager changes.
        val onSubTabChange = remember(scope, pagerState) {
            SelectionHandler(
                scope, subTabIndexState, pageState, assetSummaryState, assetListState, pageIndexState,
                hasMoreState, errorState, pagerState, tabIndexState, refreshState, loadingState,
            )
        }
        // Both indices are read above rather than inside the tab bar, so a change to either index
        // recomposes this column.
        AssetTabBar(tabIndex, onTabChange, subTabIndex, onSubTabChange, dependency)
        val isRefreshing = refreshState.value
        // Keyed only on `scope`, so a new `pagerState` alone does not rebuild the refresh handler.
        val onRefresh = remember(scope) {
            RefreshHandler(
                subTabIndexState, scope, pageState, assetSummaryState, tabIndexState, refreshState,
                loadingState, pageIndexState, assetListState, hasMoreState, errorState,
            )
        }
        // The indicator follows `refreshState`, so it stays visible until something sets that
        // state back to false.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize(),
            state = pullToRefreshState,
        ) {
            AssetPagerContent(
                outerPadding, pagerState, assetPageState, isEnabled, dependency, navigator, items,
                pageState, filterState, tabIndexState, assetListState, loadingState, refreshState,
            )
        }
    }
}

/** Scaffold content of the red packet page: balance card, new-user gift progress and the task / withdrawal tabs. */
@Composable
fun RedPacketPageContent(
    paddingValues: PaddingValues,
    isEnabled: Boolean,
    context: Context,
    navigator: NavController,
    data: RedPacketNewUserData,
    activityOpenState: MutableState<Boolean>,
    redPacketBalanceState: MutableState<RedPacketBalanceData?>,
    withdrawResultState: MutableState<*>,
    withdrawDialogState: MutableState<*>,
    withdrawAccountDialogState: MutableState<*>,
    giftPackageState: MutableState<RedPacketNewUserData?>,
    taskListState: MutableState<List<Any>>,
    tabIndexState: MutableIntState,
    yearListState: MutableState<RedPacketYearListData?>,
    taskRecordsState: MutableState<List<Any>>,
    selectedYearState: MutableState<Int?>,
    pageIndexState: MutableIntState,
    loadingState: MutableState<*>,
    hasMoreState: MutableState<*>,
    errorState: MutableState<*>,
    withdrawRecordsState: State<List<Any>>,
) {
    // The scaffold padding is applied first and the extra 16.dp second, so the content is inset by
    // both.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While the activity flag is false, only a fixed grey message is shown. None of the
        // handlers below are remembered or shown in that case.
        if (!activityOpenState.value) {
            Text(
                text = "\u6d3b\u52a8\u6682\u672a\u5f00\u653e",
                modifier = Modifier.padding(top = 80.dp),
                color = Color(0xFF999999),
                fontSize = 14.sp,
            )
        } else {
            val balance = redPacketBalanceState.value
            // The handler is recreated only if `context` or `navigator` changes. It shares the
            // balance and withdrawal dialog holders with the rest of this page.
            val onBalanceClick = remember(context, navigator) {
                BalanceClickHandler(
                    context, navigator, redPacketBalanceState, withdrawResultState,
                    withdrawDialogState, withdrawAccountDialogState,
                )
            }
            RedPacketBalanceCard(balance, isEnabled, onBalanceClick)
            // The progress block appears only when the new-user data has a gift package. Its title
            // is chosen in order: a fixed title if `giftPackageState` also has one; otherwise the
            // formatted amount plus a fixed suffix when `displayAmount` is positive; otherwise a
            // third fixed label.
            if (hasGiftPackage(data)) {
                Spacer(Modifier.height(12.dp))
                NewUserGiftProgress(
                    data,
                    if (hasGiftPackage(giftPackageState.value)) {
                        "\u65b0\u4eba\u7ea2\u5305\u793c\u5305"
                    } else if (isRedPacketAmountPositive(data.displayAmount)) {
                        // For a positive amount such as 5, the title is
                        // `formatTaskAmountDisplay(5)` followed by the suffix text.
                        formatTaskAmountDisplay(data.displayAmount) + "\u5143\u7ea2\u5305\u8fdb\u5ea6"
                    } else {
                        "\u7ea2\u5305\u89e3\u9501\u8fdb\u5ea6"
                    },
                    isEnabled,
                )
            }
            Spacer(Modifier.height(20.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) {
                    // Tabs are keyed 1 and 2, not 0-based. The first label gains the task count in
                    // parentheses when the list is non-empty; for example, three tasks append
                    // "(3)".
                    val tabs = listOf(
                        1 to if (taskListState.value.isNotEmpty()) {
                            "\u8bb0\u8d26\u4efb\u52a1(" + taskListState.value.size + ")"
                        } else {
                            "\u8bb0\u8d26\u4efb\u52a1"
                        },
                        2 to "\u63d0\u73b0\u8bb0\u5f55",
                    )
                    // Each style keeps its own remembered action with its own fixed argument.
                    // Toggling `isEnabled` leaves one branch, so that branch's action is dropped
                    // and recreated the next time it is shown.
                    if (isEnabled) {
                        val tabIndex = tabIndexState.intValue
                        val onTabSelect = remember { IntStateAction(tabIndexState, 4) }
                        RedPacketTabRow(tabIndex, tabs, onTabSelect)
                    } else {
                        val tabIndex = tabIndexState.intValue
                        val onTabSelect = remember { IntStateAction(tabIndexState, 5) }
                        SegmentedTabRow(tabIndex, tabs, true, onTabSelect)
                    }
                }
                // Remembered without keys, so the action stays bound to the first
                // `withdrawAccountDialogState` instance it saw.
                val onAccountClick = remember { StateAction(withdrawAccountDialogState, 17) }
                // Modifier order matters here. The border and background come before `clickable`,
                // and the padding comes last. This makes the rounded background, the click area
                // and the inner padding cover the same shape.
                Text(
                    text = "\u270d\ufe0e \u63d0\u73b0\u8d26\u6237",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .then(
                            if (isEnabled) {
                                // The white outline is drawn only in the enabled style; otherwise
                                // an empty `Modifier` adds nothing.
                                Modifier.border(1.dp, Color.White, RoundedCornerShape(16.dp))
                            } else {
                                Modifier
                            }
                        )
                        .background(
                            if (isEnabled) Color.Transparent else MaterialTheme.colorScheme.primaryContainer,
                            RoundedCornerShape(16.dp),
                        )
                        .clickable(onClick = onAccountClick)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = if (isEnabled) Color.White else MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp,
                )
            }
            Spacer(Modifier.height(16.dp))
            // `weight(1f)` gives this box whatever height the fixed items above leave, so the
            // lists scroll within that space.
            Box(Modifier.weight(1f)) {
                // Only index 1 shows the bookkeeping tasks. Any other value, including 2, falls
                // through to the withdrawal records.
                if (tabIndexState.intValue == 1) {
                    val yearList = yearListState.value
                    val taskRecords = taskRecordsState.value
                    val selectedYear = selectedYearState.value
                    // Rebuilt only when `context` changes. It is handed most of this page's
                    // holders, including the activity flag, balance and gift package state.
                    val onYearSelect = remember(context) {
                        SelectionHandler(
                            context, selectedYearState, taskRecordsState, yearListState, taskListState,
                            pageIndexState, loadingState, hasMoreState, activityOpenState, errorState,
                            redPacketBalanceState, giftPackageState,
                        )
                    }
                    val onNavigate = remember(navigator) { NavigationAction(navigator, 9) }
                    BookkeepingTaskList(yearList, taskRecords, selectedYear, isEnabled, onYearSelect, onNavigate)
                } else {
                    // `withdrawRecordsState` is read-only here, so this page only displays the
                    // records and never changes them.
                    WithdrawRecordList(withdrawRecordsState.value, isEnabled)
                }
            }
        }
    }
}
