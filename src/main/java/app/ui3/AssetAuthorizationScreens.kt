/*
 * Shows a month- and platform-filtered list of asset authorization records. The top composable
 * keeps every paging and filter value in remembered state and passes the same state objects to the
 * body and to refreshAuthorizations, so a fetch and the UI read and write one set of values. A
 * first-composition effect starts a reset load. refreshAuthorizations clears paging when asked,
 * then hands the work to fetchAuthorizationRecords in a coroutine. The record card and the filter
 * bar are stateless pieces, apart from the filter bar's own dropdown flag.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.share.channelDialog
import app.ui2.AssetRecordContent
import app.ui2.PlatformLabelContent
import app.ui2.MonthLabelContent
import com.valnoto.monkeyai.data.remote.AssetAuthorizationRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.YearMonth

@Composable
fun AssetAuthorizationContent(mainNav: NavController) {
    val settings = LocalAppSkin.current
    // The skin id "cartoon" switches the background, card elevation, border colour and menu colour
    // in this file.
    val isCartoon = settings.id == "cartoon"
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // tabIndex starts at -1 and selectedTab at 0. Only tabIndex reaches refreshAuthorizations and
    // the fetch, while both go to the body.
    val tabIndex = remember { mutableIntStateOf(-1) }
    val selectedAssetMonth = remember { mutableStateOf(YearMonth.now()) }
    val isLoading = remember { mutableStateOf(false) }
    val selectedTab = remember { mutableIntStateOf(0) }
    val items = remember { mutableStateOf(emptyList<AssetAuthorizationRecord>()) }
    val isRefreshing = remember { mutableStateOf(false) }
    val isLastPage = remember { mutableStateOf(false) }
    // Paging is one-based: a reset puts this back to 1.
    val page = remember { mutableIntStateOf(1) }
    val totalCount = remember { mutableStateOf(0L) }

    // The Unit key makes this run once each time the screen enters composition. reset = true
    // starts from page 1 with an empty list.
    LaunchedEffect(Unit) {
        refreshAuthorizations(
            scope, page, items, isLastPage, context, isRefreshing, tabIndex, isLoading,
            selectedAssetMonth, totalCount, true
        )
    }

    val bg = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = { AssetAuthorizationTopBar(isCartoon, mainNav) },
        containerColor = bg
    ) { innerPadding ->
        AssetAuthorizationBody(
            innerPadding,
            isCartoon,
            scope,
            context,
            tabIndex,
            page,
            items,
            isLastPage,
            isRefreshing,
            isLoading,
            selectedAssetMonth,
            totalCount,
            selectedTab
        )
    }
}

/**
 * The reset writes happen synchronously, before the coroutine starts. The list therefore empties
 * at once, and the launched fetch gets page 1 and no old items.
 */
fun refreshAuthorizations(
    scope: CoroutineScope,
    page: MutableIntState,
    items: MutableState<List<AssetAuthorizationRecord>>,
    isLastPage: MutableState<Boolean>,
    context: Context,
    isRefreshing: MutableState<Boolean>,
    tabIndex: MutableIntState,
    isLoading: MutableState<Boolean>,
    selectedAssetMonth: MutableState<YearMonth>,
    totalCount: MutableState<Long>,
    reset: Boolean
) {
    // With reset false, page, items and isLastPage are left untouched for the fetch to continue
    // from.
    if (reset) {
        page.intValue = 1
        items.value = emptyList()
        isLastPage.value = false
    }
    // The scope comes from rememberCoroutineScope, so the fetch is cancelled when this composable
    // leaves composition.
    scope.launch {
        fetchAuthorizationRecords(
            reset, context, isRefreshing, page, tabIndex, isLoading, selectedAssetMonth, items,
            isLastPage, totalCount
        )
    }
}

@Composable
fun AuthorizationRecordItem(record: AssetAuthorizationRecord, isCartoon: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 1.dp)
    ) {
        AssetRecordContent(record)
    }
}

@Composable
fun MonthFilterBar(
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    isMonthSelected: Boolean,
    month: YearMonth,
    onMonthClick: () -> Unit,
    isCartoon: Boolean
) {
    // This flag belongs only to this bar and decides whether the channel dialog is shown.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the month chip take the space left over, while the platform chip keeps
        // its content width.
        Surface(
            modifier = Modifier.weight(1f).clickable { onMonthClick() },
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
            border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color.LightGray)
        ) {
            MonthLabelContent(isMonthSelected, month)
        }
        Box(modifier = Modifier) {
            Surface(
                modifier = Modifier.clickable { expanded = true },
                shape = RoundedCornerShape(8.dp),
                color = Color.White,
                border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color.LightGray)
            ) {
                PlatformLabelContent(selectedIndex)
            }
            val menuColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface
            // A chosen channel goes straight to onSelect. In this code, expanded is set back to
            // false only through onDismissRequest.
            channelDialog(
                visible = expanded,
                onDismissRequest = { expanded = false },
                onChannelSelected = onSelect,
                backgroundColor = menuColor
            )
        }
    }
}
