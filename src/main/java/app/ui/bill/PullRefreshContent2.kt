package app.ui.bill

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import asset.AssetRecordsViewModel

/**
 * Returns the content lambda for the pull-to-refresh box; refreshState drives the vertical scroll
 * of the whole column.
 */
internal fun PullRefreshContent2(
    refreshState: ScrollState,
    viewModel: BillViewModel,
    onRefresh: NavController,
    uiState: State<BillViewModel.BillUiState>,
    refreshing: Boolean,
    indicatorState: AssetRecordsViewModel
): @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(refreshState)
    ) {
        // Tab 切换
        val queryType = uiState.value.queryType
        // Keyed on viewModel, so the same handler object is reused across recompositions and
        // rebuilt only when viewModel changes.
        val runCallbackRunner: (Int) -> Unit = remember(viewModel) { { type -> viewModel.setQueryType(type) } }
        // The trailing number differs for each handler built from onRefresh: 6 here, 7, 8 and 9
        // below.
        val buttonRow = remember(onRefresh) { { onRefresh.navigate("calendarBill") } }
        // Keyed on both onRefresh and uiState because the handler is built from both.
        val routeAction = remember(onRefresh, uiState) {
            {
                val state = uiState.value
                val month = if (state.dateType == 1) state.selectedYearMonth.monthValue else 0
                onRefresh.navigate("filterBill/${state.selectedYearMonth.year}/$month/${state.selectedBook.id.ifEmpty { "0" }}/${Uri.encode(state.selectedBook.accountBookName.ifEmpty { " " })}")
            }
        }
        app.ui.bill.AccountTypeTabs(
            selected = queryType,

            onSelect = runCallbackRunner,

            onCalendarClick = buttonRow,

            onFilterClick = routeAction,

            navController = onRefresh
        )


        // 统一卡片间距 8dp
        val spaceCard: Any = 8
        // spaceCard holds 8, so each gap between cards is 8.dp.
        Spacer(modifier = Modifier.height((spaceCard as Number).toFloat().dp))

        // 资产总览
        app.ui.bill.AssetOverview(
            onRefresh,
            refreshing,
            indicatorState
        )

        // 账本信息
        Spacer(modifier = Modifier.height((spaceCard as Number).toFloat().dp))
        // Reading uiState.value here makes this composition re-run when the state object changes.
        val bookState = uiState.value
        val buttonRow2 = remember(onRefresh) { { onRefresh.navigate("createBook") } }
        val runCallbackRunner2: (com.valnoto.monkeyai.data.remote.Book) -> Unit = remember(viewModel) { { viewModel.selectBook(it) } }
        // The arrows step to the book before or after the current one in the list.
        val buttonRow3: (com.valnoto.monkeyai.data.remote.Book) -> Unit = remember(viewModel) {
            { book -> uiState.value.bookList.getOrNull(uiState.value.bookList.indexOf(book) - 1)?.let { viewModel.selectBook(it) } }
        }
        val buttonRow4: (com.valnoto.monkeyai.data.remote.Book) -> Unit = remember(viewModel) {
            { book -> uiState.value.bookList.getOrNull(uiState.value.bookList.indexOf(book) + 1)?.let { viewModel.selectBook(it) } }
        }
        app.ui.bill.BookSection(
            bookState,
            onAddClick = buttonRow2,
            onSelectClick = runCallbackRunner2,
            onPrevClick = buttonRow3,
            onNextClick = buttonRow4
        )

        // queryType 为 1 时显示模式切换按钮
        Spacer(modifier = Modifier.height((spaceCard as Number).toFloat().dp))
        // Only queryType 1 shows the mode switch buttons. Every other value, including 0, shows
        // FamilyScreen instead.
        if (uiState.value.queryType == 1) {
            val buttonRow5 =
                remember(onRefresh) { { onRefresh.navigate("videoBill") } }
            val buttonRow6 =
                remember(onRefresh) { { onRefresh.navigate("emailImport") } }
            app.ui.bill.ModeSwitchButtons(
                navController = onRefresh,

                onFirstClick = buttonRow5,

                onSecondClick = buttonRow6
            )
        } else {
            // FamilyScreen receives only onRefresh, with no uiState or viewModel.
            app.ui.bill.FamilyScreen(
                onRefresh
            )
        }

        // 账单列表标题和添加按钮
        app.ui.bill.ListSection(
            onRefresh,
            selected = uiState.value.queryType,

            items = uiState.value.billList.flatMap { it.itemList },
            onViewMore = remember(
                onRefresh,
                uiState
            ) {
                {
                    val state = uiState.value
                    val month = if (state.dateType == 1) state.selectedYearMonth.monthValue else 0
                    onRefresh.navigate(RouteConstants.BILL_LIST + "0/${state.selectedYearMonth.year}/$month/${state.selectedBook.id.ifEmpty { "0" }}/${Uri.encode(state.selectedBook.accountBookName.ifEmpty { " " })}")
                }
            }
        )

        // 账单列表
        app.ui.bill.ItemsSection(
            onRefresh,
            Modifier
        )

        // 底部留白
        Spacer(modifier = Modifier.height(96.dp))
    }
}
