/*
 * Builds the scrolling body of the bill home page as a content lambda for a pull-to-refresh box.
 * From top to bottom it stacks the query-type tabs, the asset overview, the account book section,
 * either the mode switch buttons or the family screen, the bill list header and the items section.
 * Each click handler is wrapped in remember, keyed on the viewModel or navController it calls, so
 * the same lambda instance survives recomposition. The handlers read uiState.value only when
 * invoked, so they act on the state at click time rather than at composition time.
 */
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
 * Returns the content lambda for the pull-to-refresh box; scrollState drives the vertical scroll
 * of the whole column.
 */
internal fun HomePageContent(
    scrollState: ScrollState,
    viewModel: BillViewModel,
    navController: NavController,
    uiState: State<BillViewModel.BillUiState>,
    isCartoon: Boolean,
    assetViewModel: AssetRecordsViewModel
): @Composable BoxScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // Tab 切换
        val queryType = uiState.value.queryType
        // The tabs show queryType as read at this composition; the handler only forwards the
        // chosen value to setQueryType.
        val onQueryTypeSelect: (Int) -> Unit = remember(viewModel) { { type -> viewModel.setQueryType(type) } }
        val openCalendar = remember(navController) { { navController.navigate("calendarBill") } }
        // Keyed on both navController and uiState because the handler is built from both.
        val openFilter = remember(navController, uiState) {
            {
                val state = uiState.value
                // The month segment carries the selected month only when dateType is 1, so a
                // monthly view of March sends 3, while any other dateType sends 0 with the same
                // year.
                val month = if (state.dateType == 1) state.selectedYearMonth.monthValue else 0
                // An empty book id is sent as "0" and an empty book name as one space, which
                // Uri.encode turns into "%20", so none of the year, month, id and name segments is
                // empty; the name is encoded because it may hold slashes or other characters that
                // would split the route.
                navController.navigate("filterBill/${state.selectedYearMonth.year}/$month/${state.selectedBook.id.ifEmpty { "0" }}/${Uri.encode(state.selectedBook.accountBookName.ifEmpty { " " })}")
            }
        }
        app.ui.bill.AccountTypeTabs(
            selected = queryType,

            onSelect = onQueryTypeSelect,

            onCalendarClick = openCalendar,

            onFilterClick = openFilter,

            navController = navController
        )


        // 统一卡片间距 8dp
        val spaceCard = 8
        // spaceCard is in dp and is reused for every gap between cards below.
        Spacer(modifier = Modifier.height(spaceCard.dp))

        // 资产总览
        app.ui.bill.AssetOverview(
            navController,
            isCartoon,
            assetViewModel
        )

        // 账本信息
        Spacer(modifier = Modifier.height(spaceCard.dp))
        val bookState = uiState.value
        val openCreateBook = remember(navController) { { navController.navigate("createBook") } }
        val onBookSelect: (com.valnoto.monkeyai.data.remote.Book) -> Unit = remember(viewModel) { { viewModel.selectBook(it) } }
        // The arrows step to the book before or after the current one in the list.
        val selectPrevBook: (com.valnoto.monkeyai.data.remote.Book) -> Unit = remember(viewModel) {
            { book -> uiState.value.bookList.getOrNull(uiState.value.bookList.indexOf(book) - 1)?.let { viewModel.selectBook(it) } }
        }
        // Both arrows locate the book with indexOf and use getOrNull, so stepping past either end
        // does nothing. A book missing from bookList gives indexOf -1, so the previous arrow asks
        // for index -2 and does nothing, while the next arrow asks for 0 and selects the first
        // book.
        val selectNextBook: (com.valnoto.monkeyai.data.remote.Book) -> Unit = remember(viewModel) {
            { book -> uiState.value.bookList.getOrNull(uiState.value.bookList.indexOf(book) + 1)?.let { viewModel.selectBook(it) } }
        }
        app.ui.bill.BookSection(
            bookState,
            onAddClick = openCreateBook,
            onSelectClick = onBookSelect,
            onPrevClick = selectPrevBook,
            onNextClick = selectNextBook
        )

        // queryType 为 1 时显示模式切换按钮
        Spacer(modifier = Modifier.height(spaceCard.dp))
        // queryType 1 shows buttons for video bill and email import; any other value shows
        // FamilyScreen instead.
        if (uiState.value.queryType == 1) {
            val openVideoBill =
                remember(navController) { { navController.navigate("videoBill") } }
            val openEmailImport =
                remember(navController) { { navController.navigate("emailImport") } }
            app.ui.bill.ModeSwitchButtons(
                navController = navController,

                onFirstClick = openVideoBill,

                onSecondClick = openEmailImport
            )
        } else {
            // FamilyScreen receives only navController, with no uiState or viewModel.
            app.ui.bill.FamilyScreen(
                navController
            )
        }

        // 账单列表标题和添加按钮
        app.ui.bill.ListSection(
            navController,
            selected = uiState.value.queryType,

            items = uiState.value.billList.flatMap { it.itemList },
            onViewMore = remember(
                navController,
                uiState
            ) {
                {
                    val state = uiState.value
                    val month = if (state.dateType == 1) state.selectedYearMonth.monthValue else 0
                    // Uses the same year, month and book segments as the filter route, appended to
                    // RouteConstants.BILL_LIST after a leading "0/" segment.
                    navController.navigate(RouteConstants.BILL_LIST + "0/${state.selectedYearMonth.year}/$month/${state.selectedBook.id.ifEmpty { "0" }}/${Uri.encode(state.selectedBook.accountBookName.ifEmpty { " " })}")
                }
            }
        )

        // 账单列表
        app.ui.bill.ItemsSection(
            navController,
            Modifier
        )

        // 底部留白
        Spacer(modifier = Modifier.height(96.dp))
    }
}
