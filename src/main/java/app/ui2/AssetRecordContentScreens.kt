package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.capture.showMessage
import app.ui3.AssetRecordRow
import app.ui3.CalendarHeader
import app.ui3.resetResults
import com.valnoto.monkeyai.data.remote.AssetInvalidationRecord
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.widget.YearMonthPicker
import com.valnoto.monkeyai.widget.YearMonthSelection
import java.time.YearMonth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import retrofit2.Response
import timber.log.Timber

/** Records asked for per page. */
const val RECORD_PAGE_SIZE = 20

/**
 * Body shared by the three chain-record screens: the filter bar (month chip and channel menu), the
 * records with a loading footer that asks for the next page, the empty text, and the month picker
 * while pickerShown is not 0. Picking a month turns the month filter on.
 */
@Composable
fun RecordScreenBody(
    padding: PaddingValues,
    isCartoon: Boolean,
    header: @Composable (onMonthClick: () -> Unit) -> Unit,
    month: MutableState<YearMonth>,
    monthOn: MutableState<Boolean>,
    pickerShown: MutableIntState,
    loading: Boolean,
    isLastPage: Boolean,
    isEmpty: Boolean,
    emptyText: String,
    reload: (reset: Boolean) -> Unit,
    rows: LazyListScope.() -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding)
            .background(if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background)
    ) {
        header { pickerShown.intValue = 1 }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            rows()
            if (!isLastPage && !isEmpty) {
                item {
                    // Coming into view asks for the next page once per list length.
                    LaunchedEffect(loading) { if (!loading) reload(false) }
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
                        Text("加载中...", color = Color(0xFF999999), fontSize = 13.sp)
                    }
                }
            }
            if (isEmpty && !loading) {
                item {
                    Box(modifier = Modifier.fillMaxWidth().padding(top = 80.dp), contentAlignment = Alignment.Center) {
                        Text(emptyText, color = Color(0xFF999999), fontSize = 14.sp)
                    }
                }
            }
        }
    }
    YearMonthPicker(
        show = pickerShown.intValue,
        selection = YearMonthSelection(month.value.year, month.value.monthValue),
        onSelectionChange = {
            month.value = YearMonth.of(it.year, it.month)
            monthOn.value = true
            pickerShown.intValue = 0
            reload(true)
        },
        onDismissRequest = { pickerShown.intValue = 0 },
    )
}

/**
 * One page of a record list: page is the page asked for and moves on after a good answer; a reset
 * replaces the list, otherwise the page is appended. A short page is the last one; total is the
 * server's count of all records.
 */
suspend fun <T> fetchRecordPage(
    reset: Boolean,
    context: Context,
    loading: MutableState<Boolean>,
    page: MutableIntState,
    list: MutableState<List<T>>,
    isLastPage: MutableState<Boolean>,
    total: ((Long) -> Unit),
    request: suspend (page: Int) -> Response<ResponseData<List<T>>>,
) {
    if (loading.value) return
    loading.value = true
    try {
        val response = request(page.intValue)
        val body = response.body()
        if (response.isSuccessful && body != null && body.code == 0) {
            val data = body.data ?: emptyList()
            list.value = if (reset) data else list.value + data
            isLastPage.value = data.size < RECORD_PAGE_SIZE
            total(body.total.toLongOrNull() ?: list.value.size.toLong())
            page.intValue += 1
        } else {
            isLastPage.value = true
            showMessage(context, body?.message ?: "获取数据失败")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.d(e, "load records error")
        isLastPage.value = true
        showMessage(context, "网络错误，请稍后重试")
    } finally {
        loading.value = false
    }
}

/** One page of the user's asset invalidations with the screen's channel and month filters. */
suspend fun fetchRecords(
    reset: Boolean,
    context: Context,
    isLoading: MutableState<Boolean>,
    currentPage: MutableIntState,
    selectedType: MutableIntState,
    monthOn: MutableState<Boolean>,
    selectedMonth: MutableState<YearMonth>,
    results: MutableState<List<AssetInvalidationRecord>>,
    isLastPage: MutableState<Boolean>,
    total: MutableState<Long>,
) {
    fetchRecordPage(reset, context, isLoading, currentPage, results, isLastPage, { total.value = it }) {
        coroutineScope { LoadTotalBlock(currentPage, selectedType, monthOn, selectedMonth) } as Response<ResponseData<List<AssetInvalidationRecord>>>
    }
}

/** Scaffold body of the invalidation records. */
@Composable
fun AssetRecordContent(
    paddingValues: PaddingValues,
    isCartoon: Boolean,
    coroutineScope: CoroutineScope,
    context: Context,
    selectedType: MutableIntState,
    currentPage: MutableIntState,
    results: MutableState<List<AssetInvalidationRecord>>,
    isLastPage: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    monthOn: MutableState<Boolean>,
    selectedMonth: MutableState<YearMonth>,
    total: MutableState<Long>,
    pickerShown: MutableIntState,
) {
    val reload = { reset: Boolean ->
        resetResults(coroutineScope, currentPage, results, isLastPage, context, isLoading, selectedType, monthOn, selectedMonth, total, reset)
    }
    RecordScreenBody(
        paddingValues, isCartoon,
        header = { onMonthClick ->
            CalendarHeader(selectedType.intValue, { selectedType.intValue = it; reload(true) }, monthOn.value, selectedMonth.value, onMonthClick, isCartoon)
        },
        selectedMonth, monthOn, pickerShown, isLoading.value, isLastPage.value, results.value.isEmpty(), "暂无失效记录", reload,
    ) {
        items(results.value.size) { i -> AssetRecordRow(results.value[i], isCartoon) }
    }
}
