package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.ui2.RECORD_PAGE_SIZE
import app.ui2.RecordScreenBody
import app.ui2.assetAuthorizationLambda
import app.ui2.fetchRecordPage
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AssetAuthorizationRecord
import com.valnoto.monkeyai.data.remote.AssetTransferRecord
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecordTopBar(title: String, isCartoon: Boolean, mainNav: NavController) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { mainNav.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}

@Composable
fun AssetAuthorizationTopBar(isCartoon: Boolean, mainNav: NavController) = RecordTopBar("资产授权记录", isCartoon, mainNav)

@Composable
fun TransferRecordsTopBar(cartoon: Boolean, mainNav: NavController) = RecordTopBar("资产转移记录", cartoon, mainNav)

/** One page of the user's asset authorizations with the screen's channel and month filters. */
suspend fun fetchAuthorizationRecords(
    reset: Boolean,
    context: Context,
    loading: MutableState<Boolean>,
    page: MutableIntState,
    tabIndex: MutableIntState,
    monthOn: MutableState<Boolean>,
    selectedAssetMonth: MutableState<YearMonth>,
    items: MutableState<List<AssetAuthorizationRecord>>,
    isLastPage: MutableState<Boolean>,
    totalCount: MutableState<Long>,
) {
    fetchRecordPage(reset, context, loading, page, items, isLastPage, { totalCount.value = it }) {
        assetAuthorizationLambda(page, tabIndex, monthOn, selectedAssetMonth)
    }
}

/** One page of the user's asset transfers with the screen's channel and month filters. */
suspend fun loadTransferRecords(
    reset: Boolean,
    context: Context,
    loading: MutableState<Boolean>,
    pageIndex: MutableIntState,
    selectedIndex: MutableIntState,
    monthOn: MutableState<Boolean>,
    month: MutableState<YearMonth>,
    records: MutableState<List<AssetTransferRecord>>,
    isLastPage: MutableState<Boolean>,
    total: MutableState<Long>,
) {
    fetchRecordPage(reset, context, loading, pageIndex, records, isLastPage, { total.value = it }) { page ->
        val monthParam = if (monthOn.value) "${month.value.year}-${month.value.monthValue.toString().padStart(2, '0')}" else null
        RetrofitManger.chainApi.getUserAssetTransfers(page, RECORD_PAGE_SIZE, PlatformType.apiChannelValue(selectedIndex.intValue), monthParam)
    }
}

/** Scaffold body of the authorization records. */
@Composable
fun AssetAuthorizationBody(
    innerPadding: PaddingValues,
    isCartoon: Boolean,
    scope: CoroutineScope,
    context: Context,
    tabIndex: MutableIntState,
    page: MutableIntState,
    items: MutableState<List<AssetAuthorizationRecord>>,
    isLastPage: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    monthOn: MutableState<Boolean>,
    selectedAssetMonth: MutableState<YearMonth>,
    totalCount: MutableState<Long>,
    pickerShown: MutableIntState,
) {
    val reload = { reset: Boolean ->
        refreshAuthorizations(scope, page, items, isLastPage, context, loading, tabIndex, monthOn, selectedAssetMonth, totalCount, reset)
    }
    RecordScreenBody(
        innerPadding, isCartoon,
        header = { onMonthClick ->
            MonthFilterBar(tabIndex.intValue, { tabIndex.intValue = it; reload(true) }, monthOn.value, selectedAssetMonth.value, onMonthClick, isCartoon)
        },
        selectedAssetMonth, monthOn, pickerShown, loading.value, isLastPage.value, items.value.isEmpty(), "暂无授权记录", reload,
    ) {
        items(items.value.size) { i -> AuthorizationRecordItem(items.value[i], isCartoon) }
    }
}

/** Scaffold body of the transfer records. */
@Composable
fun TransferRecordsContent(
    padding: PaddingValues,
    cartoon: Boolean,
    scope: CoroutineScope,
    context: Context,
    selectedIndex: MutableIntState,
    pageIndex: MutableIntState,
    records: MutableState<List<AssetTransferRecord>>,
    isLastPage: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    monthOn: MutableState<Boolean>,
    month: MutableState<YearMonth>,
    total: MutableState<Long>,
    pickerShown: MutableIntState,
) {
    val reload = { reset: Boolean ->
        refreshContent(scope, pageIndex, records, isLastPage, context, loading, selectedIndex, monthOn, month, total, reset)
    }
    RecordScreenBody(
        padding, cartoon,
        header = { onMonthClick ->
            MonthSelector(selectedIndex.intValue, { selectedIndex.intValue = it; reload(true) }, monthOn.value, month.value, onMonthClick, cartoon)
        },
        month, monthOn, pickerShown, loading.value, isLastPage.value, records.value.isEmpty(), "暂无转移记录", reload,
    ) {
        items(records.value.size) { i -> TransferRecordItem(records.value[i], cartoon) }
    }
}
