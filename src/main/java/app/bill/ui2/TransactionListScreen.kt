/*
 * Builds the bill detail screen, which asks BillViewModel to load bills for a date range, book and
 * page, then shows a back-button top bar over the filter content. Within billTabs, a
 * pull-to-refresh list turns each BillListData into a billListItem row. When the list reaches its
 * last item, the caller's onLoadMore is called. A remembered flag lets this happen only once for
 * each arrival at the end. Refresh state and whether more pages exist come from the caller, so
 * this file only reports user gestures and draws rows.
 */
package app.bill.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import androidx.compose.material3.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.CartoonBackIcon
import util.formatDateTime
import util.isToday
import app.capture.parseDateTime
import com.valnoto.monkeyai.data.remote.BillListData
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun balanceSummaryScreen(
    navController: NavController,
    startDate: String,
    endDate: String,
    bookId: String,
    offset: Int,
    pageSize: Int,
    page: Int
) {
    val skin = LocalAppSkin.current
    val viewModel: BillViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The effect runs on first composition and restarts whenever any of the six keys changes.
    // loadMonth also receives the collected uiState.
    LaunchedEffect(startDate, endDate, bookId, offset, pageSize, page) {
        viewModel.loadMonth(startDate, endDate, bookId, offset, pageSize, page, uiState)
    }
    // The cartoon look is chosen only when the skin id equals "cartoon". The content lambda's
    // argument is the Scaffold's inner padding, passed on to BillFilterContent.
    Scaffold(
        topBar = {
            BackButtonContent(skin.id == "cartoon", navController)
        }, content = {
            BillFilterContent(
                skin, navController, viewModel, uiState, it
            )
        })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun billTabs(
    navController: NavController,
    modifier: Modifier,
    refreshing: Boolean,
    canLoadMore: Boolean,
    billList: List<BillListData>,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit
) {
    val state = rememberPullToRefreshState()
    val listState = rememberLazyListState()
    // Acts as a latch that is cleared when a load is requested and set again only after the last
    // item scrolls out of view. Without it, every emission while the list stays at the bottom
    // would request another page.
    val loadMoreEnabled = remember { mutableStateOf(true) }
    // The effect below outlives recompositions, so it reads the latest canLoadMore and onLoadMore.
    val currentCanLoadMore by rememberUpdatedState(canLoadMore)
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)

    // Requests the next page once the list has been scrolled to its last item.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index actually changes. A load that adds
        // items while the same index stays last does not re-run the check by itself.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                val atEnd = lastIndex != null && lastIndex >= listState.layoutInfo.totalItemsCount - 1
                if (atEnd && currentCanLoadMore && loadMoreEnabled.value) {
                    loadMoreEnabled.value = false
                    currentOnLoadMore()
                } else if (!atEnd) {
                    loadMoreEnabled.value = true
                }
            }
    }
    // Pull state and the indicator share the same state object. The spinner shows whenever the
    // caller's refreshing flag is true, including refreshes it starts itself.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = { onRefresh() },
        modifier = modifier.fillMaxWidth(),
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    ) {
        LazyColumn(state = listState) {
            // No key is passed, so rows are tracked by position in billList.
            items(billList) {
                billListItem(it)
            }
        }
    }
}

@Composable
fun billListItem(it: BillListData) {
    val colors = MaterialTheme.colorScheme
    val billDate = parseDateTime(it.billDate, "yyyy-MM-dd")
    // Today's bills get the fixed label. Other dates show as month/day followed by the full
    // weekday name in Locale.CHINA.
    val formattedDate = if (isToday(billDate)) "今天"
    else {
        val dateStr = formatDateTime(billDate, "MM/dd")
        val dayOfWeek =
            billDate.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA)
        "$dateStr $dayOfWeek"
    }
    // Each row has a white header line, with the date on the left and the day's income and expense
    // totals on the right, and a divider below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = formattedDate, fontSize = 12.sp, color = Color(0xFF373737)
            )
            // Income and expenses are shown exactly as the strings received. Labels use 40% alpha
            // and amounts 60%, so the numbers stand out.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "收", fontSize = 12.sp, color = colors.onBackground.copy(.4f)
                )
                Text(
                    text = it.income,
                    fontSize = 12.sp,
                    color = colors.onBackground.copy(.6f),
                )
                // The 10dp gap separates the income pair from the expense pair.
                Spacer(Modifier.size(10.dp))
                Text(
                    text = "支", fontSize = 12.sp, color = colors.onBackground.copy(.4f)
                )
                Text(
                    text = it.expenses,
                    fontSize = 12.sp,
                    color = colors.onBackground.copy(.6f),
                )
            }
        }
        // The 16dp horizontal inset matches the row's side padding, so the divider lines up with
        // the text.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            thickness = 1.dp,
            color = colors.outlineVariant
        )
    }
}

/** Top bar of an app's bills: back and the title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BackButtonContent(isCartoon: Boolean, navController: NavController) {
    // The back icon pops the navigation back stack. The bar uses a cream container for the cartoon
    // skin and the theme's onPrimary color otherwise.
    androidx.compose.material3.TopAppBar(
        title = { Text("账单明细") },
        navigationIcon = { CartoonBackIcon(isCartoon) { navController.popBackStack() } },
        colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}
