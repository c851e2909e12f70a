/*
 * Two click actions. One navigates to the app bill route for the next page. The other sets the
 * privacy flag and starts loading reports in the background.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

import com.valnoto.monkeyai.data.remote.AppRankingData
import com.valnoto.monkeyai.data.remote.Book

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.Unit

class PurchaseAction(
    private val rankingData: AppRankingData,
    private val tabIndex: MutableIntState,
    private val pageIndex: MutableIntState,
    private val startState: MutableState<*>,
    private val endState: MutableState<*>,
    private val modeState: MutableState<*>,
    private val bookState: MutableState<Book?>,
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        // billPeriod combines the tab index with the start, end and mode states into a period
        // whose start and end become route segments.
        val period = billPeriod(tabIndex, startState, endState, modeState)
        val nextPage = pageIndex.intValue + 1
        // Throws NullPointerException when no book is set, so this action must only run once
        // bookState holds a Book.
        val book = bookState.value!!
        // The route segments are, in order: period start, period end, book id, ranking channel,
        // tab index and next page.
        navController.navigate("appBill/${period.start}/${period.end}/${book.id}/${rankingData.channel}/${tabIndex.intValue}/$nextPage")
    }
}

class ReportLoadAction(
    private val isPrivacyVisible: MutableState<Boolean>,
    private val reportTypes: String,
    private val usedIndices: SnapshotStateList<Int>,
    private val loading: MutableState<Boolean>,
    private val loadingItems: MutableIntState,
    private val loadedSliderCount: MutableIntState,
    private val loadIndex: MutableState<Int?>,
    private val sliderValues: MutableState<Set<Int>>
) : () -> Unit {

    override fun invoke() {
        // This is set on the calling thread before the background work starts.
        isPrivacyVisible.value = true
        // loadReports runs on the IO dispatcher in a new scope, and the launched job is not kept
        // here.
        CoroutineScope(Dispatchers.IO).launch {
            loadReports(
                reportTypes,
                usedIndices,
                loading,
                loadingItems,
                loadedSliderCount,
                loadIndex,
                isPrivacyVisible,
                sliderValues
            )
        }
    }
}
