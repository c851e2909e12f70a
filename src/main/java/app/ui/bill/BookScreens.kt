/*
 * Renders a ledger screen with three parts: a top selector that switches the query type between 1
 * and 2, a panel showing the selected book and its date and type controls, and a pull-to-refresh
 * bill list that loads more rows as it is scrolled. BookScreen reads one uiState from
 * AllBillViewModel and passes pieces of it down. Every user action in the child composables comes
 * back as a callback that calls a view-model method. Apart from the view model, the only state
 * kept here is the sheet's visibility flag and the list's scroll and refresh tracking. The cartoon
 * skin changes colors, images, padding and elevation throughout.
 */
package app.ui.bill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import util.formatDateTime
import util.isToday
import util.parseDateTime
import app.ui3.BookSelectionSheet
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BillListData
import java.time.format.TextStyle
import java.util.Locale

/**
 * 账本页面。
 */
@Composable
fun BookScreen(
    navController: NavController,
    pageType: Int,
    year: Int,
    month: Int,
    bookId: String,
    bookName: String
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model and its loaded data.
    val bookViewModel: AllBillViewModel = viewModel()
    // Collection runs only while the lifecycle is at least STARTED, and each new uiState
    // recomposes everything below.
    val uiState by bookViewModel.uiStateFlow.collectAsStateWithLifecycle()

    // isCartoon is true only for the "cartoon" skin. It does not follow a system dark theme.
    val isCartoon = LocalAppSkin.current.id == "cartoon"

    // Keyed on Unit, this load runs once when BookScreen enters composition. Later changes to
    // year, month, pageType, bookId or bookName do not reload unless the screen leaves composition
    // and returns.
    LaunchedEffect(Unit) {
        bookViewModel.loadBook(year, month, pageType, bookId, bookName)
    }

    // In the cartoon skin the container color matches the selector background below, so the top
    // bar and the body show as one block of color.
    Scaffold(
        topBar = {
            LedgerTypeSelector(
                selectedType = uiState.queryType,
                onTypeClick = { bookViewModel.changeType(it) },
                isCartoon = isCartoon
            )
        },
        containerColor = if (isCartoon) Color(0xFFFFCB01) else MaterialTheme.colorScheme.background
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // Both this panel and the top selector send type changes to changeType, so either one
            // can switch the query type.
            BookPanel(
                uiState = uiState,
                isCartoon = isCartoon,
                onAddBook = { navController.navigate("createBook") },
                onBookChanged = { bookViewModel.selectBook(it) },
                onDateChange = { bookViewModel.changeDate(it) },
                onTypeChange = { bookViewModel.changeType(it) }
            )
            // weight(1f) gives the list whatever height the panel leaves. uiState.isLoading drives
            // the refresh indicator, so the spinner stays until the view model clears it.
            SelectableCard(
                navController = navController,
                modifier = Modifier.weight(1f),
                isRefreshing = uiState.isLoading,
                hasMore = uiState.hasMore,
                selectedType = uiState.queryType,
                itemList = uiState.billList,
                isCartoon = isCartoon,
                onRefresh = { bookViewModel.refresh() },
                onLoadMore = { bookViewModel.loadMore() }
            )
        }
    }
}

/**
 * 账本面板。
 */
@Composable
fun BookPanel(
    uiState: AllBillViewModel.BillUiState,
    isCartoon: Boolean,
    onAddBook: () -> Unit,
    onBookChanged: (com.valnoto.monkeyai.data.remote.Book) -> Unit,
    onDateChange: (String) -> Unit,
    onTypeChange: (Int) -> Unit,
) {
    val skin = LocalAppSkin.current

    // This flag is local to BookPanel and resets to closed if the panel leaves composition.
    var showBookSheet by remember { mutableStateOf(false) }

    if (showBookSheet) {
        // The sheet is composed only while the flag is true. Each callback clears the flag first,
        // so the sheet closes before the action is forwarded. Picking the book that is already
        // selected closes the sheet without calling onBookChanged.
        BookSelectionSheet(
            uiState.selectedBook,
            uiState.bookList,
            onAddBook = {
                showBookSheet = false
                onAddBook()
            },
            onBookSelect = { book ->
                showBookSheet = false
                if (book != uiState.selectedBook) onBookChanged(book)
            },
            onDismiss = { showBookSheet = false }
        )
    }

    // 卡通皮肤下不留边距，并显示背景图
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (isCartoon) 0.dp else 16.dp, vertical = if (isCartoon) 0.dp else 8.dp)
    ) {
        // The image is placed before the card in the Box, so it is drawn beneath it.
        // matchParentSize sizes it to the Box once the card has been measured, and FillBounds
        // stretches it to that size.
        if (isCartoon) {
            Image(
                painterResource(R.drawable.mailbox_ducky),
                null,
                modifier = Modifier
                    .fillMaxWidth()
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = if (isCartoon) {
                // A transparent container here, together with the zero elevation below, lets the
                // background image show through the card.
                CardDefaults.cardColors(containerColor = Color.Transparent)
            } else {
                CardDefaults.cardColors()
            },
            elevation = if (isCartoon) {
                CardDefaults.cardElevation(defaultElevation = 0.dp)
            } else {
                CardDefaults.cardElevation(defaultElevation = 6.dp)
            }
        ) {
            // Date and type changes pass straight through. Only the select action is handled here,
            // and it opens the book sheet.
            BillCardLayout(
                isCartoon = isCartoon,
                uiState = uiState,
                skin = skin,
                onDateChange = onDateChange,
                onTypeChange = onTypeChange,
                onSelectClick = { showBookSheet = true }
            )
        }
    }
}

/**
 * 账本类型选择条。
 */
@Composable
fun LedgerTypeSelector(
    selectedType: Int,
    onTypeClick: (Int) -> Unit,
    isCartoon: Boolean,
) {
    // The row holds a single child row, so SpaceBetween leaves both labels grouped at the start.
    Row(
        modifier = Modifier
            .background(if (isCartoon) Color(0xFFFFCB01) else MaterialTheme.colorScheme.onPrimary)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {
            // Passing indication = null with its own interaction source removes the ripple. A tap
            // always reports type 1, whatever type is currently selected.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onTypeClick(1) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In the cartoon skin the selected label gets the icon above it and the unselected
                // one gets a 15dp spacer. In the default skin the selected label instead gets the
                // arrow below it.
                if (isCartoon) {
                    if (selectedType == 1) {
                        Image(
                            painterResource(R.drawable.video_call_ducky_icon),
                            contentDescription = null
                        )
                    } else {
                        Spacer(Modifier.size(if (isCartoon) 15.dp else 1.dp))
                    }
                }
                // The selected label is 18sp in the darker grey, and the unselected one is 16sp in
                // the lighter grey.
                Text(
                    text = "个人账本",
                    color = Color(if (selectedType == 1) 0xFF373737 else 0xFF757575),
                    fontSize = if (selectedType == 1) 18.sp else 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.size(4.dp))
                // 选中标记
                if (selectedType == 1 && !isCartoon) {
                    Image(
                        painterResource(R.drawable.ic_keyboard_arrow_down_24),
                        contentDescription = null
                    )
                }
            }

            Spacer(Modifier.width(16.dp))

            // This column mirrors the first one but reports type 2.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onTypeClick(2) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (isCartoon) {
                    if (selectedType == 2) {
                        Image(
                            painterResource(R.drawable.video_call_ducky_icon),
                            contentDescription = null
                        )
                    } else {
                        Spacer(Modifier.size(if (isCartoon) 15.dp else 1.dp))
                    }
                }
                Text(
                    text = "家庭账本",
                    color = Color(if (selectedType == 2) 0xFF373737 else 0xFF757575),
                    fontSize = if (selectedType == 2) 18.sp else 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.size(4.dp))
                if (selectedType == 2 && !isCartoon) {
                    Image(
                        painterResource(R.drawable.ic_keyboard_arrow_down_24),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * 支持下拉刷新的列表。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectableCard(
    navController: NavController,
    modifier: Modifier,
    isRefreshing: Boolean,
    hasMore: Boolean,
    selectedType: Int,
    itemList: List<BillListData>,
    isCartoon: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
) {
    val refreshState = rememberPullToRefreshState()
    val listState = rememberLazyListState()
    var firstLoad by remember { mutableStateOf(true) }
    // rememberUpdatedState lets the long-running collector read the latest hasMore without
    // restarting the effect.
    val currentHasMore by rememberUpdatedState(hasMore)

    // 滚动到底部时加载更多
    LaunchedEffect(listState) {
        // snapshotFlow re-reads the layout whenever it changes but emits only when the last
        // visible index differs from the previous emission. Scrolling within the same last row
        // therefore cannot trigger repeated loads.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (firstLoad) {
                    // The first emission comes from the initial layout and is skipped, so a list
                    // that already fits on screen does not start paging from that emission.
                    firstLoad = false
                } else if (currentHasMore && lastIndex == listState.layoutInfo.totalItemsCount - 1) {
                    // For example, with 20 items, seeing index 19 triggers a load. After 20 more
                    // arrive the total is 40, so index 19 no longer matches 39. An empty list
                    // emits null, which never equals -1, so it never loads more.
                    onLoadMore()
                }
            }
    }

    // The box only reports the pull gesture. Whether the spinner shows is decided entirely by the
    // isRefreshing passed in.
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
            // Each bill becomes one BillSummaryRow, in the order the list holds.
            items(itemList) { bill ->
                BillSummaryRow(bill, isCartoon)
            }
        }
    }
}

/**
 * 账单概览行。
 */
@Composable
fun BillSummaryRow(
    data: BillListData,
    isCartoon: Boolean,
) {
    // The cartoon skin uses a fixed background, and the default skin uses the theme's onPrimary.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isCartoon) Color(0xFFFBF0E0) else MaterialTheme.colorScheme.onPrimary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // billDate is parsed with the yyyy-MM-dd pattern. The result is used both for the
            // today check and for the weekday name.
            val time = parseDateTime(data.billDate, "yyyy-MM-dd")
            // The label reads 今天 when the date is today. Otherwise it is the month/day format, a
            // space, and the full weekday name in Chinese taken from Locale.CHINA.
            Text(
                text = if (isToday(time))
                    "今天"
                else
                    formatDateTime(time, "MM/dd") + " " +
                        time.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA),
                color = Color(0xFF373737),
                fontSize = 12.sp
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Income and expenses are shown as the strings the data holds, each after a short
                // prefix. The prefixes use a lower alpha than the values, so the amounts stand out
                // in the default skin.
                Text(
                    text = "收",
                    color = if (isCartoon) Color(0xFF999999) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = data.income,
                    color = if (isCartoon) Color(0xFF999999) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(16.dp))
                Text(
                    text = "支",
                    color = if (isCartoon) Color(0xFF999999) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = data.expenses,
                    color = if (isCartoon) Color(0xFF999999) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
            }
        }

        // The divider appears only in the default skin. It is drawn in the background color, so it
        // reads as a gap between rows rather than a line.
        if (!isCartoon) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.background
            )
        }
    }
}
