/*
 * Renders one of two composable contents, chosen at construction: a month page of the bill
 * calendar pager, or the screen of a navigation tab. Both public constructors pack their arguments
 * into the same eight untyped fields and fix a kind. Content casts the fields back according to
 * that kind, so a field's meaning depends on which constructor built the object.
 */
package app.ui.bill

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.bill.ui2.BillOverview
import app.ui.bill.CalendarGrid
import app.ui2.MineContent
import com.valnoto.monkeyai.data.remote.BillCalendarData
import java.time.LocalDate
import java.time.YearMonth

/**
 * Kind 0 renders one month page of the bill calendar pager;
 * kind 1 renders the screen of a navigation tab.
 */
class BillScreenContent private constructor(
    private val kind: Int,
    private val pagerOrTab: Any?,
    private val valueState: MutableState<*>,
    private val dayOrPadding: Any?,
    private val calendarOrNav: Any?,
    private val selectionOrNav: Any?,
    private val stateOrModifier: Any?,
    private val stateOrViewModel: Any?,
) {
    /**
     * Builds kind 0. pagerState goes to pagerOrTab, monthState to valueState, selectedDayState to
     * dayOrPadding and calendarState to calendarOrNav, and the remaining states fill the other
     * fields.
     */
    constructor(
        pagerState: PagerState,
        monthState: MutableState<YearMonth>,
        selectedDayState: MutableIntState,
        calendarState: MutableState<BillCalendarData>,
        selectionState: MutableIntState,
        pendingState: MutableState<*>,
        resultState: MutableState<*>,
    ) : this(0, pagerState, monthState, selectedDayState, calendarState, selectionState, pendingState, resultState)

    /**
     * Builds kind 1 with the arguments reordered: textState goes to valueState, padding to
     * dayOrPadding, navState to calendarOrNav, innerNavState to selectionOrNav, and modifier and
     * bookState to the last two fields.
     */
    constructor(
        tabType: NavTab,
        navState: NavHostController,
        modifier: Modifier,
        bookState: BillViewModel,
        padding: PaddingValues,
        innerNavState: NavHostController,
        textState: MutableState<String?>,
    ) : this(1, tabType, textState, padding, navState, innerNavState, modifier, bookState)

    /**
     * For kind 0, arg must be the Int page index, and any other type fails the cast at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(scope: Any, arg: Any) {
        when(kind) {
            0 -> {
                val page = arg as Int
                val pagerState = pagerOrTab as PagerState
                // Page 1073741823 is the middle page of the pager and shows the current month.
                val date = remember(page) { LocalDate.now().plusMonths(page - 1073741823L) }
                val currentPage = pagerState.currentPage
                // This is recomputed only when the pager's current page changes. Every composed
                // page therefore writes the month of the page now shown, not its own month, into
                // the shared month state.
                val visibleMonth = remember(currentPage) {
                    val current = LocalDate.now().plusMonths(pagerState.currentPage - 1073741823L)
                    YearMonth.of(current.year, current.month)
                }
                val monthState = valueState as MutableState<YearMonth>
                monthState.value = visibleMonth
                val pageMonth = YearMonth.of(date.year, date.month)
                val selectedDay = (dayOrPadding as MutableIntState).intValue
                val calendarData = (calendarOrNav as MutableState<BillCalendarData>).value.calendarData
                // Created once per page, this stores the clicked value plus one in the
                // selected-day state, which is the same state read as selectedDay above.
                val onDayClick: (Int) -> Unit = remember {
                    { day -> dayOrPadding.intValue = day + 1 }
                }
                CalendarGrid(pageMonth, selectedDay, calendarData, onDayClick)
            }

            else -> {
                val navState = calendarOrNav as NavHostController
                val padding = dayOrPadding as PaddingValues
                // Chooses the screen by the tab's ordinal. Ordinal 3 renders nothing, and ordinal
                // 2 receives the text state's value, with null turned into an empty string.
                when ((pagerOrTab as NavTab).ordinal) {
                    0 -> HomeScreen(navState, stateOrModifier as Modifier, stateOrViewModel as BillViewModel)
                    1 -> app.ui2.AssetMainScreen(navState, padding, selectionOrNav as NavHostController) // asset tab (app/ui2/AssetMainScreen.kt)
                    2 -> app.ui3.PosterShareScreen(navState, (valueState.value as String?).orEmpty())
                    3 -> {}
                    4 -> BillOverview(navState, padding)
                    5 -> MineContent(navState, padding)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
