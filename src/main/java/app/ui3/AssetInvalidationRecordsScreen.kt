/*
 * Builds the asset-invalidation records screen: a scaffold with a back-button top bar, whose body
 * is drawn by AssetRecordContent. The screen owns all paging and filter state and passes the same
 * holders down so that child code and fetchRecords can change them in place. That state is the
 * selected type, the month, the month-filter flag, the picker counter, the loaded records, the
 * loading and last-page flags, the page number and the total. resetResults is the loading entry
 * point: the screen calls it once with reset set to true when first composed. CalendarHeader and
 * AssetRecordRow are the header and row composables, and they take their data through parameters.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.state.LocalAppSkin
import accounting.BackButtonContent
import app.share.channelDialog
import app.ui2.AssetInvalidationCardContent
import app.ui2.AssetRecordContent
import app.ui2.PlatformLabelContent
import app.ui2.MonthLabelContent
import app.ui2.fetchRecords
import com.valnoto.monkeyai.data.remote.AssetInvalidationRecord
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 资产失效记录页面：首次进入时加载第一页记录
@Composable
fun AssetInvalidationRecordsScreen(mainNav: androidx.navigation.NavController) {
    // The skin id must equal "cartoon" exactly; any other id gets the Material theme colours here
    // and in the child composables.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts at -1 and is only read or written by the content and fetch calls it is handed to.
    val selectedType = remember { mutableIntStateOf(-1) }
    // Defaults to the month at first composition, but monthOn starts false, so the month filter
    // begins switched off.
    val selectedMonth = remember { mutableStateOf(YearMonth.now()) }
    val monthOn = remember { mutableStateOf(false) }
    val pickerShown = remember { mutableIntStateOf(0) }
    val results = remember { mutableStateOf(emptyList<AssetInvalidationRecord>()) }
    val isLoading = remember { mutableStateOf(false) }
    val isLastPage = remember { mutableStateOf(false) }
    // Pages are 1-based, which matches resetResults setting this back to 1.
    val currentPage = remember { mutableIntStateOf(1) }
    val total = remember { mutableStateOf(0L) }
    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition. The fetch is launched on the remembered screen scope, so it is cancelled when
    // the screen leaves composition.
    LaunchedEffect(Unit) {
        resetResults(
            coroutineScope, currentPage, results, isLastPage, context, isLoading, selectedType,
            monthOn, selectedMonth, total, true
        )
    }
    // The cartoon skin uses a fixed cream background instead of the theme background.
    Scaffold(
        topBar = {
            BackButtonContent(isCartoon, mainNav, "资产失效记录")
        },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        AssetRecordContent(
            paddingValues, isCartoon, coroutineScope, context, selectedType, currentPage, results,
            isLastPage, isLoading, monthOn, selectedMonth, total, pickerShown
        )
    }
}

// reset 为 true 时回到第一页并清空已有记录，然后在协程中拉取数据
fun resetResults(
    coroutineScope: CoroutineScope,
    currentPage: MutableIntState,
    results: MutableState<List<AssetInvalidationRecord>>,
    isLastPage: MutableState<Boolean>,
    context: Context,
    isLoading: MutableState<Boolean>,
    selectedType: MutableIntState,
    monthOn: MutableState<Boolean>,
    selectedMonth: MutableState<YearMonth>,
    total: MutableState<Long>,
    reset: Boolean,
) {
    // Clearing happens synchronously, before the coroutine starts, so the UI shows an empty list
    // on the next frame. With reset false, as when loading more, the page number and existing
    // records are kept for fetchRecords to build on.
    if (reset) {
        currentPage.intValue = 1
        results.value = emptyList()
        isLastPage.value = false
    }
    // launch returns at once, so callers never wait for the fetch to finish.
    coroutineScope.launch {
        // reset is forwarded, so fetchRecords gets the same fresh-load or next-page flag that
        // decided the clearing above.
        fetchRecords(
            reset, context, isLoading, currentPage, selectedType, monthOn, selectedMonth,
            results, isLastPage, total
        )
    }
}

// 月份卡片与筛选菜单
@Composable
fun CalendarHeader(
    select: Int,
    onSelect: (Int) -> Unit,
    monthOn: Boolean,
    currentMonth: YearMonth,
    onShowPicker: () -> Unit,
    isCartoon: Boolean,
) {
    // Menu visibility is local to the header; this code closes it only through onDismissRequest.
    var showMenu by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // weight(1f) lets the month card take all width left after the filter button and the 12 dp
        // gap.
        Surface(
            modifier = Modifier.weight(1f).clickable { onShowPicker() },
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
            border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color.LightGray),
        ) {
            MonthLabelContent(monthOn, currentMonth)
        }
        // The Box holds the filter label and channelDialog together in one Row slot.
        Box {
            Surface(
                modifier = Modifier.clickable { showMenu = true },
                shape = RoundedCornerShape(8.dp),
                color = Color.White,
                border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color.LightGray),
            ) {
                PlatformLabelContent(select)
            }
            // onSelect is passed straight through, so the caller decides what a chosen channel
            // changes.
            channelDialog(
                visible = showMenu,
                onDismissRequest = { showMenu = false },
                onChannelSelected = onSelect,
                backgroundColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface,
            )
        }
    }
}

/**
 * Shows one record as a full-width white card with 12 dp corners, drawn by
 * AssetInvalidationCardContent.
 */
@Composable
fun AssetRecordRow(
    record: AssetInvalidationRecord,
    isCartoon: Boolean,
) {
    // isCartoon true gives 0 dp elevation, false gives 1 dp.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = (if (isCartoon) 0 else 1).dp),
    ) {
        AssetInvalidationCardContent(record)
    }
}
