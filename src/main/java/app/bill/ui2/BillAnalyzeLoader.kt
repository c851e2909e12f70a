/*
 * Sends one of five BillApi analysis requests for the current book, picked by a type code. Every
 * request gets the same book id, tab value and date range.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BillApi
import com.valnoto.monkeyai.data.remote.Book

/**
 * bookState must hold a book, or the !! throws. The tab index is sent plus one, so tab 0 goes out
 * as 1. Callers must cast the Any result.
 */
suspend fun BillAnalyzeLoader(type: Int, dates: DateRange, api: BillApi, bookState: MutableState<Book?>, typeTab: MutableIntState): Any {
    return when (type) {
        0 -> api.billAnalyzeChannelByType(bookState.value!!.id, typeTab.intValue + 1, dates.start, dates.end)
        1 -> api.billAnalyzeListByType(bookState.value!!.id, typeTab.intValue + 1, dates.start, dates.end, 1, 20)
        2 -> api.billAnalyzeLabelCakeData(bookState.value!!.id, typeTab.intValue + 1, dates.start, dates.end, 1)
        3 -> api.getBillAnalyzeCalendar(bookState.value!!.id, typeTab.intValue + 1, dates.start, dates.end)
        else -> api.billAnalyzeTypeSummary(bookState.value!!.id, typeTab.intValue + 1, dates.start, dates.end)
    }
}
