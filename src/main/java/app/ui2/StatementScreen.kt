/*
 * Draws a statement screen as one column: an address header for the current page's user, a toolbar
 * driven by two selection handlers, a lazily built list of chain groups, and a month picker. Every
 * piece of data lives in the Compose state objects given to the constructor. The same objects are
 * handed to each handler and to the list content, so all of them share one set of state holders.
 * Reading the int and YearMonth states during composition makes the screen recompose when those
 * values change.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.script.ActionCallback
import app.share.YearMonthSelection
import app.share.monthSelect
import com.valnoto.monkeyai.data.remote.UserData
import kotlinx.coroutines.CoroutineScope
import java.time.YearMonth

/**
 * An instance is itself a composable function of PaddingValues, so it can be passed wherever such
 * a content lambda is expected. The star-typed states are only forwarded and never read here.
 */
class StatementScreen(
    val isDarkTheme: Boolean,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val navController: NavController,
    val curPageState: MutableState<UserData?>,
    val curPageCacheState: MutableIntState,
    val filterTabState: MutableIntState,
    val statementListState: MutableState<*>,
    val dateRangeState: MutableState<*>,
    val loadingState: MutableState<*>,
    val selectedYearMonthState: MutableState<YearMonth>,
    val chainAssetState: MutableIntState,
    val yearMonthListState: MutableState<*>,
    val pageCountState: MutableState<*>,
    val errorMsgState: MutableState<*>,
    val showDialogState: MutableState<*>,
    val searchKeywordState: MutableState<*>,
    val searchTextState: MutableState<*>,
    val selectedTxIdsState: MutableState<*>,
    val showColorPickersState: MutableState<*>,
    val userListState: MutableState<*>,
    val listExtraState: MutableState<*>,
    val monthPickerState: MutableIntState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Under the dark theme the background is a fixed color rather than the theme's background
        // color. Padding is applied before background, so the padded margin is left unpainted by
        // this column.
        Column(
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(paddingValues = paddingValues)
                .background(
                    if (isDarkTheme) Color(0xFFFEFAE9) else MaterialTheme.colorScheme
                        .background,
                    RectangleShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Falls back to an empty string when no page user is set or its chainAddress is null,
            // so the header never receives null.
            val currentUser =
                curPageState.value?.chainAddress ?: ""
            addressHeader(currentUser, isDarkTheme)
            // The two toolbar handlers get the same states, except that curPageCacheState and
            // chainAssetState trade places and the last argument is 0 for the first and 1 for the
            // second. Each handler is placed right after the current int value of the state it
            // takes first.
            toolbar(
                curPageCacheState.intValue,
                remember(
                    key1 = coroutineScope,
                    key2 = context
                ) {
                    // Kept across recompositions and rebuilt only when coroutineScope or context
                    // change, so any other constructor argument replaced later is not seen by this
                    // instance.
                    MonthSelectionHandler(
                        curPageCacheState,
                        coroutineScope,
                        context,
                        filterTabState,
                        statementListState,
                        dateRangeState,
                        loadingState,
                        selectedYearMonthState,
                        chainAssetState,
                        yearMonthListState,
                        0
                    )
                },
                chainAssetState.intValue,
                remember(
                    key1 = coroutineScope,
                    key2 = context
                ) {
                    MonthSelectionHandler(
                        chainAssetState,
                        coroutineScope,
                        context,
                        filterTabState,
                        statementListState,
                        dateRangeState,
                        loadingState,
                        selectedYearMonthState,
                        curPageCacheState,
                        yearMonthListState,
                        1
                    )
                },
                isDarkTheme,
            )
            // The content lambda is remembered on the theme flag, navController, coroutineScope
            // and context, so the same list content object is reused until one of those four
            // changes. It is given the state objects themselves rather than snapshots of their
            // values.
            LazyColumn(
                modifier = Modifier.fillMaxSize(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = remember(
                    isDarkTheme,
                    navController,
                    coroutineScope,
                    context
                ) {
                    ChainGroupListContent(
                        statementListState,
                        isDarkTheme,
                        navController,
                        pageCountState,
                        errorMsgState,
                        showDialogState,
                        searchKeywordState,
                        searchTextState,
                        selectedTxIdsState,
                        showColorPickersState,
                        userListState,
                        listExtraState,
                        yearMonthListState,
                        dateRangeState,
                        coroutineScope,
                        context,
                        filterTabState,
                        loadingState,
                        selectedYearMonthState,
                        chainAssetState,
                        curPageCacheState,
                    )
                },
            )

            // Reading selectedYearMonthState here ties the picker to month changes. A YearMonth
            // with year Y and month value M becomes YearMonthSelection(Y, M), with months counted
            // from 1. The selectedState callback is remembered with no keys, so it stays bound to
            // the monthPickerState passed at first composition.
            monthSelect(
                monthState = monthPickerState.intValue,
                yearMonth = YearMonthSelection(
                    selectedYearMonthState.value.year,
                    selectedYearMonthState.value.monthValue
                ),
                isSingleFormatState = false,
                isDarkTheme = isDarkTheme,
                selectAllState = remember(
                    key1 = coroutineScope,
                    key2 = context
                ) {
                    // This third handler is built from ten arguments with no trailing number, in
                    // yet another order. Like the toolbar handlers, it is rebuilt only when
                    // coroutineScope or context change.
                    MonthSelectionHandler(
                        coroutineScope,
                        context,
                        filterTabState,
                        chainAssetState,
                        curPageCacheState,
                        selectedYearMonthState,
                        loadingState,
                        statementListState,
                        dateRangeState,
                        yearMonthListState
                    )
                },
                selectedState = remember { ActionCallback(monthPickerState, 25) },
            )
        }
    }
}
