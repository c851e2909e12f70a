/*
 * Gives the bill screen month and tab callbacks that share one reload sequence. Both branches pick
 * loaders by the current tab and then call trackReload with a code specific to the branch. The two
 * constructors take the same states with the first two swapped, and those parameter types alone
 * pick the branch. Both constructors fill every field, so neither branch can hit an uninitialized
 * lateinit.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import java.time.YearMonth

/**
 * Kind 0 handles a newly picked month, kind 1 handles a tab change.
 * Both reload the data shown for the current tab.
 */
class MonthChangeHandler private constructor(
) : (Any?) -> Unit {
    /**
     * It is 0 from the month-first constructor and 1 from the tab-first one, and nothing changes
     * it afterwards.
     */
    private var kind: Int = 0
    constructor(
        month: MutableState<YearMonth>,
        curPage: MutableIntState,
        selectedBook: MutableState<Book?>,
        overview: MutableState<*>,
        flat: MutableState<*>,
        list: MutableState<*>,
        details: MutableState<*>,
        monthSummaryByTab: MutableState<*>,
        assetSummary: MutableState<*>,
        totals: MutableState<*>,
    ) : this() {
        kind = 0
        this.month = month
        this.curPage = curPage
        this.selectedBook = selectedBook
        this.overview = overview
        this.flat = flat
        this.list = list
        this.details = details
        this.monthSummaryByTab = monthSummaryByTab
        this.assetSummary = assetSummary
        this.totals = totals
    }
    constructor(
        curPage: MutableIntState,
        month: MutableState<YearMonth>,
        selectedBook: MutableState<Book?>,
        overview: MutableState<*>,
        flat: MutableState<*>,
        list: MutableState<*>,
        details: MutableState<*>,
        monthSummaryByTab: MutableState<*>,
        assetSummary: MutableState<*>,
        totals: MutableState<*>,
    ) : this() {
        kind = 1
        this.curPage = curPage
        this.month = month
        this.selectedBook = selectedBook
        this.overview = overview
        this.flat = flat
        this.list = list
        this.details = details
        this.monthSummaryByTab = monthSummaryByTab
        this.assetSummary = assetSummary
        this.totals = totals
    }
    override fun invoke(arg: Any?) {
        when (kind) {
            1 -> {
                // Throws ClassCastException for a non-Int argument.
                val page = arg as Int
                // Unlike BookSelectHandler, this branch writes the tab and reloads everything even
                // when the tab equals the current one.
                curPage.intValue = page
                if (curPage.intValue == 0) {
                    loadOverview(month, selectedBook, overview)
                }
                // Tabs below 2 reload the four bill states; from tab 2 on, the asset loaders write
                // into flat and assetSummary.
                if (curPage.intValue < 2) {
                    loadBillFlat(curPage, selectedBook, month, flat)
                    loadBillList(curPage, selectedBook, month, list)
                    loadBillDetails(curPage, selectedBook, month, details)
                    loadMonthSummary(curPage, selectedBook, month, monthSummaryByTab)
                } else {
                    loadAssetFlat(selectedBook, month, flat)
                    loadAssetSummary(curPage, selectedBook, month, assetSummary)
                }
                loadTotals(curPage, selectedBook, month, totals)
                // The tab branch passes 20 and the month branch 21, so trackReload can tell the
                // two apart.
                trackReload(20)
            }

            else -> {
                // The loaders get the month state rather than the argument, so it must be written
                // before they are called.
                month.value = arg as YearMonth
                // For example, a new month picked on tab 4 skips the overview and the bill loaders
                // and reloads only asset flat, asset summary and totals.
                if (curPage.intValue == 0) {
                    loadOverview(month, selectedBook, overview)
                }
                if (curPage.intValue < 2) {
                    loadBillFlat(curPage, selectedBook, month, flat)
                    loadBillList(curPage, selectedBook, month, list)
                    loadBillDetails(curPage, selectedBook, month, details)
                    loadMonthSummary(curPage, selectedBook, month, monthSummaryByTab)
                } else {
                    loadAssetFlat(selectedBook, month, flat)
                    loadAssetSummary(curPage, selectedBook, month, assetSummary)
                }
                // Totals reload whatever the tab is, as in the tab branch.
                loadTotals(curPage, selectedBook, month, totals)
                trackReload(21)
            }

        }
    }
    private lateinit var curPage: MutableIntState
    private lateinit var month: MutableState<YearMonth>
    private lateinit var selectedBook: MutableState<Book?>
    private lateinit var overview: MutableState<*>
    private lateinit var flat: MutableState<*>
    private lateinit var list: MutableState<*>
    private lateinit var details: MutableState<*>
    private lateinit var monthSummaryByTab: MutableState<*>
    private lateinit var assetSummary: MutableState<*>
    private lateinit var totals: MutableState<*>
}
