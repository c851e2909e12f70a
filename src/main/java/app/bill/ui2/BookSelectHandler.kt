/*
 * Acts as a one-argument callback whose branch is fixed by the public constructor that built it.
 * Each constructor fills only the lateinit fields its own branch reads, so the other branch would
 * throw UninitializedPropertyAccessException. The book branch casts the argument to Book, stores
 * it and calls loaders chosen by the current tab. The tab branch casts it to Int and, on a real
 * change, launches a first page load for an empty tab when auto-load is on. All state lives in
 * Compose state holders passed in by the caller, so writes here reach its readers.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui2.AssetFlatPageLoader
import app.ui2.FetchPageCoroutine
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.MyAssetFlatState
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 handles a newly selected book, kind 1 handles a tab change.
 * Tabs 0 and 1 show bills, tabs from 2 on show assets.
 */
class BookSelectHandler private constructor(
) : (Any?) -> Unit {
    /**
     * Only the constructors set this: 0 from the book constructor and 1 from the tab constructor,
     * with 0 falling to the else branch.
     */
    private var kind: Int = 0
    /**
     * Sets only the fields the book branch reads; scope, listState, billItems and the paging
     * states stay uninitialized.
     */
    constructor(
        loading: MutableState<Boolean>,
        selectedBook: MutableState<Book?>,
        curPage: MutableIntState,
        month: MutableState<YearMonth>,
        overview: MutableState<*>,
        flat: MutableState<*>,
        list: MutableState<*>,
        details: MutableState<*>,
        monthSummaryByTab: MutableState<*>,
        assetSummary: MutableState<*>,
        totals: MutableState<*>,
    ) : this() {
        kind = 0
        this.loading = loading
        this.selectedBook = selectedBook
        this.curPage = curPage
        this.month = month
        this.overview = overview
        this.flat = flat
        this.list = list
        this.details = details
        this.monthSummaryByTab = monthSummaryByTab
        this.assetSummary = assetSummary
        this.totals = totals
    }
    /**
     * Sets only the fields the tab branch reads; loading, selectedBook, month and the loaded-data
     * states stay uninitialized, and curPage is the only field both branches share.
     */
    constructor(
        scope: CoroutineScope,
        curPage: MutableIntState,
        listState: C.I_2,
        billItems: MutableState<List<*>>,
        pageSize: MutableIntState,
        autoLoad: MutableState<Boolean?>,
        pageLoading: MutableState<*>,
        pageError: MutableState<*>,
        nextPage: MutableIntState,
        hasMore: MutableState<*>,
        assetFlatByTab: MutableState<Map<Int, MyAssetFlatState>>,
    ) : this() {
        kind = 1
        this.scope = scope
        this.curPage = curPage
        this.listState = listState
        this.billItems = billItems
        this.pageSize = pageSize
        this.autoLoad = autoLoad
        this.pageLoading = pageLoading
        this.pageError = pageError
        this.nextPage = nextPage
        this.hasMore = hasMore
        this.assetFlatByTab = assetFlatByTab
    }
    override fun invoke(arg: Any?) {
        when (kind) {
            1 -> {
                // Throws ClassCastException if the caller passes anything but an Int.
                val page = arg as Int
                // Choosing the tab that is already current does nothing, so none of the launches
                // below run twice.
                if (page != curPage.intValue) {
                    // The new tab is written before any launch, so readers of curPage already see
                    // it.
                    curPage.intValue = page
                    scope.launch(block = C.O_2(listState, null, 1))
                    // Tabs 0 and 1 page bill items. Every other index is looked up in
                    // the asset cache under that index.
                    if (page < 2) {
                        // Tabs 0 and 1 share the one billItems list, so a fetch starts only while
                        // that list is empty; going back to either bill tab keeps items already
                        // loaded.
                        if (billItems.value.isEmpty()) {
                            val size = pageSize.intValue
                            // autoLoad is nullable, and null counts as off, the same as false.
                            if (autoLoad.value == true) {
                                // pageSize is read into size just above, so this launch uses the
                                // value it had at the moment of the tab switch.
                                scope.launch(block = FetchPageCoroutine(true, size, pageLoading, pageError, nextPage, billItems, hasMore, null))
                            }
                        }
                    } else {
                        val state = assetFlatByTab.value[page]
                        // A tab without cached assets counts as empty
                        if ((state ?: MyAssetFlatState()).items.isEmpty()) {
                            val size = pageSize.intValue
                            if (autoLoad.value == true) {
                                // Passes the tab index and the whole assetFlatByTab state, and
                                // takes pageError and pageLoading in the reverse order from the
                                // bill fetch.
                                scope.launch(block = AssetFlatPageLoader(page, true, size, assetFlatByTab, pageError, pageLoading, null))
                            }
                        }
                    }
                }
            }

            else -> {
                // Throws if the argument is not a Book, and a null argument also fails because the
                // cast is to non-null Book.
                val book = arg as Book
                // The flag is cleared before the loaders are called, so it does not wait for their
                // results.
                loading.value = false
                selectedBook.value = book
                // Only tab 0 reloads the overview; on any other tab the overview keeps what it
                // held for the previous book.
                if (curPage.intValue == 0) {
                    loadOverview(month, selectedBook, overview)
                }
                // For example, curPage 1 reloads flat, list, details and month summary, while
                // curPage 3 writes asset data into the same flat state plus assetSummary. flat
                // therefore holds whichever kind of data its last load produced.
                if (curPage.intValue < 2) {
                    loadBillFlat(curPage, selectedBook, month, flat)
                    loadBillList(curPage, selectedBook, month, list)
                    loadBillDetails(curPage, selectedBook, month, details)
                    loadMonthSummary(curPage, selectedBook, month, monthSummaryByTab)
                } else {
                    loadAssetFlat(selectedBook, month, flat)
                    loadAssetSummary(curPage, selectedBook, month, assetSummary)
                }
                // Totals reload for every tab.
                loadTotals(curPage, selectedBook, month, totals)
            }

        }
    }
    private lateinit var curPage: MutableIntState
    private lateinit var loading: MutableState<Boolean>
    private lateinit var selectedBook: MutableState<Book?>
    private lateinit var month: MutableState<YearMonth>
    private lateinit var overview: MutableState<*>
    private lateinit var flat: MutableState<*>
    private lateinit var list: MutableState<*>
    private lateinit var details: MutableState<*>
    private lateinit var monthSummaryByTab: MutableState<*>
    private lateinit var assetSummary: MutableState<*>
    private lateinit var totals: MutableState<*>
    private lateinit var scope: CoroutineScope
    private lateinit var listState: C.I_2
    private lateinit var billItems: MutableState<List<*>>
    private lateinit var pageSize: MutableIntState
    private lateinit var autoLoad: MutableState<Boolean?>
    private lateinit var pageLoading: MutableState<*>
    private lateinit var pageError: MutableState<*>
    private lateinit var nextPage: MutableIntState
    private lateinit var hasMore: MutableState<*>
    private lateinit var assetFlatByTab: MutableState<Map<Int, MyAssetFlatState>>
}
