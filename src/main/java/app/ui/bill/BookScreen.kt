/*
 * Builds a bill-book screen from FilterBillViewModel's UI state and keeps three remembered flags
 * that open the book sheet, the label dialog and a save dialog; the flags and the state go down to
 * BookContent. On first composition the screen hands the route's year, month, book id and name to
 * the view model. LabeledToggleItem2 shows a pull-to-refresh list of BillListData that asks for
 * the next page once the last row is visible. BillSummary draws the date header and income and
 * expense totals for one entry.
 */
package app.ui.bill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.BillListData
import java.time.format.TextStyle
import java.util.Locale
import androidx.compose.material3.HorizontalDivider
import app.ui.layout.appColors
import app.data.state.LocalAppSkin
import app.ui3.BookSelectionSheet
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import util.DateUtils

@Composable
fun BookScreen(navController: NavController,  year: Int, month: Int ,bookId: String, bookName: String) {

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
    // reuse the same view model and its state.
    val viewModel : FilterBillViewModel = viewModel()
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val isCartoon = LocalAppSkin.current.id == "cartoon"

    var showLabelDialog = remember { mutableStateOf(false) }
    var showBookSheet = remember { mutableStateOf(false) }
    var showSaveDialog = remember { mutableStateOf(false) }




    if(showBookSheet.value){
        BookSelectionSheet(state.value.selectedBook, state.value.bookList,
            onAddBook = {
                showBookSheet.value = false
                navController.navigate("createBook")
            },
            onBookSelect = {
                if (it != state.value.selectedBook) viewModel.setBook(it)
                showBookSheet.value = false
            },
            onDismiss = {showBookSheet.value = false})
    }

    if (showLabelDialog.value) {
        // A billType of 1 lists the pay labels; any other value lists the income labels.
        var list = if (state.value.billType == 1) state.value.payLabelList else state.value.incomeLabelList
        app.ui3.showLabelDialog(
            bookLabel = state.value.selectedLabel,
            labelList = list,
            onConfirm = { label ->
                viewModel.setLabel(label)
                showLabelDialog.value = false
            },
            onDismiss = { showLabelDialog.value = false }
        )
    }

    // Keyed on Unit, this runs once per entry into composition; new year, month or book arguments
    // while the screen stays composed do not run it again.
    LaunchedEffect(Unit){
        viewModel.saveMonthBook(year, month, bookId, bookName)
    }

    Scaffold(
        topBar = {
            BookTopBar(isCartoon, navController, viewModel, state)
        },
        content = { padding ->
            BookContent(padding, isCartoon, navController, viewModel, showBookSheet, state, showSaveDialog, showLabelDialog)
        }
    )

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabeledToggleItem2(
    navController: NavController,
    modifier: Modifier,
    isRefreshing : Boolean,
    isEnabled : Boolean,
    items : List<BillListData>,
    onRefresh : () -> Unit,
    onLoadMore : () -> Unit,
) {
    val refreshState = rememberPullToRefreshState()
    val listState = rememberLazyListState()
    // Skips the first emission, so the initial layout never triggers a load even when every item
    // fits on screen and the last one is already visible.
    val isFirstLoad = remember { mutableStateOf<Boolean>(true) }
    // rememberUpdatedState lets the long-lived effect below read the newest flag and callback
    // without restarting the collection.
    val currentIsEnabled = rememberUpdatedState(isEnabled)
    val currentOnLoadMore = rememberUpdatedState(onLoadMore)

    // 列表滚动到底部且还有更多数据时加载下一页
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index changes, so one load is requested
        // per arrival at the end rather than on every frame.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                val atEnd = lastIndex != null && lastIndex >= listState.layoutInfo.totalItemsCount - 1
                if (isFirstLoad.value) {
                    isFirstLoad.value = false
                } else if (atEnd && currentIsEnabled.value) {
                    currentOnLoadMore.value()
                }
            }
    }

    // isRefreshing drives both the box and its custom indicator, so the caller must set it back to
    // false when the refresh ends or the spinner stays visible.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { onRefresh() },
        modifier = modifier.fillMaxWidth(),
        state = refreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = refreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            items(items) { item ->
                BillSummary(item)
            }
        }
    }
}

@Composable
fun BillSummary(bill: BillListData) {
    Column(
        modifier = Modifier.fillMaxWidth().background(appColors().background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The bill date is read as yyyy-MM-dd only, so any time part is not expected in
            // billDate.
            var dateTime = DateUtils.parseDateTime(bill.billDate, "yyyy-MM-dd")
            var weekDay = ""
            var date = ""
            // Today shows only "今天" with no date; other days show "MM/dd" plus the full Chinese
            // weekday, for example "03/05 星期三".
            if(DateUtils.isToday(dateTime)){
                weekDay = "今天"
            }
            else{
                date = DateUtils.formatDateTime(dateTime, "MM/dd") + " "
                weekDay = dateTime.dayOfWeek.getDisplayName(
                    TextStyle.FULL, Locale.CHINA)
            }
            // This colour is fixed rather than taken from appColors, so it does not follow the
            // skin.
            Text(date + weekDay, fontSize = 12.sp, color = Color(0xFF373737))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("收", fontSize = 12.sp, color = appColors().text.copy(alpha = 0.4f))
                // Income and expenses are shown exactly as the strings come in; nothing is
                // formatted here.
                Text(bill.income, fontSize = 12.sp, color = appColors().text.copy(alpha = 0.6f))
                Spacer(modifier = Modifier.width(10.dp))
                Text("支", fontSize = 12.sp, color = appColors().text.copy(alpha = 0.4f))
                Text(bill.expenses, fontSize = 12.sp, color = appColors().text.copy(alpha = 0.6f))
            }
        }
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), 1.dp, appColors().divider)
    }

}
