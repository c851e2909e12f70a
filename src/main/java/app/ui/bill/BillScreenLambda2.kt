/*
 * Renders one of two bill-screen bodies from a single class. One is a month calendar with a
 * picker, summary, pager, day detail and an action card; the other is a loading spinner that gives
 * way to pull-to-refresh content. Each constructor fixes kind and fills the same loosely typed
 * fields with different objects, so a field's real type depends on which constructor ran. invoke
 * picks the body by kind, and each body casts the fields back to the types its constructor took,
 * reading the Compose states on every recomposition.
 */
package app.ui.bill

import accounting.ScreenContentLambda
import accounting.TimberContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.chat.ui.ActionLambda
import app.coupon.MemberAccessGate
import app.nav.NavController
import app.share.YearMonthPicker
import app.ui.layout.ActionFunction
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.BillCalendarData
import java.time.YearMonth

@OptIn(ExperimentalMaterial3Api::class)
class BillScreenLambda2 {

    // 0: calendar page content, otherwise the loading / pull-to-refresh content.
    private val kind: Int
    /**
     * In the calendar body this switches the background, the row padding and the frame drawn
     * around the pager.
     */
    private val darkTheme: Boolean
    /**
     * Holds a PagerState for the calendar body and a PullToRefreshState for the refresh body.
     */
    private val handler: Any
    /**
     * Holds a MutableIntState for the calendar body and a MemberAccessGate for the refresh body.
     */
    private val viewModel: Any
    private val callbacks: NavController
    /**
     * In the calendar body this is an int used as the day in the detail key. For example,
     * YearMonth 2024-03 with 5 builds "2024-03-05", and the zero pad is added only below 10.
     */
    private val monthState: Any
    private val selectedDateState: MutableState<Any?>
    private val selectionState: MutableState<Any?>
    /**
     * Holds a BillCalendarData for the calendar body and a Boolean refreshing flag for the refresh
     * body.
     */
    private val billCalendarState: MutableState<Any?>
    /**
     * Holds a YearMonth for the calendar body and a Boolean loading flag for the refresh body.
     */
    private val yearMonthState: MutableState<Any?>

    /**
     * Builds the refresh body (kind 1). yearMonthState and billCalendarState must hold Booleans
     * before the first composition, or the casts in that body throw.
     */
    constructor(
        handler: PullToRefreshState,
        yearMonthState: MutableState<Any?>,
        billCalendarState: MutableState<Any?>,
        selectedDateState: MutableState<Any?>,
        selectionState: MutableState<Any?>,
        monthState: MutableState<Any?>,
        darkTheme: Boolean,
        viewModel: MemberAccessGate,
        callbacks: NavController
    ) {
        this.kind = 1
        this.handler = handler
        this.yearMonthState = yearMonthState
        this.billCalendarState = billCalendarState
        this.selectedDateState = selectedDateState
        this.selectionState = selectionState
        this.monthState = monthState
        this.darkTheme = darkTheme
        this.viewModel = viewModel
        this.callbacks = callbacks
    }

    /**
     * Builds the calendar body (kind 0). yearMonthState must hold a YearMonth and
     * billCalendarState a BillCalendarData, or the casts in that body throw.
     */
    constructor(
        darkTheme: Boolean,
        handler: PagerState,
        yearMonthState: MutableState<Any?>,
        billCalendarState: MutableState<Any?>,
        monthState: MutableIntState,
        viewModel: MutableIntState,
        selectedDateState: MutableState<Any?>,
        selectionState: MutableState<Any?>,
        callbacks: NavController
    ) {
        this.kind = 0
        this.darkTheme = darkTheme
        this.handler = handler
        this.yearMonthState = yearMonthState
        this.billCalendarState = billCalendarState
        this.monthState = monthState
        this.viewModel = viewModel
        this.selectedDateState = selectedDateState
        this.selectionState = selectionState
        this.callbacks = callbacks
    }

    /**
     * Only dispatches. The body never changes for an instance because kind is assigned once, in a
     * constructor.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        when (kind) {
            0 -> {
                BillScreenContentKind0(paddingValues)
            }
            else -> {
                BillScreenContentKind1(paddingValues)
            }
        }
    }

    @Composable
    private fun BillScreenContentKind0(paddingValues: PaddingValues) {
        // This cast holds because kind 0 is set only by the constructor that takes a PagerState.
        val pagerState = handler as PagerState
        val backgroundColor = if (darkTheme) {
            Color(0xFFFEFAE9)
        } else {
            MaterialTheme.colorScheme.background
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(backgroundColor, RectangleShape)
                .verticalScroll(rememberScrollState())
        ) {
            // Row padding is 16dp horizontally with darkTheme and 8dp without it; the pager below
            // uses 16dp and 0dp the same way.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (darkTheme) 16.dp else 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The picker shows the current YearMonth. Its action is an ActionFunction over
                // pagerState, remembered per pagerState so recompositions reuse one instance.
                YearMonthPicker(
                    null,
                    (yearMonthState.value as YearMonth),
                    0,
                    false,
                    remember(pagerState) { ActionFunction(pagerState, 18) },
                    null,
                    true
                )
                // The summary comes from the same BillCalendarData the pages receive, so both
                // refresh together when billCalendarState changes.
                IncomeExpenseSummary((billCalendarState.value as BillCalendarData).summary)
            }
            // User swiping is disabled, so pages move only when code drives pagerState. One page
            // on each side is composed ahead of view.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (darkTheme) 16.dp else 0.dp)
                    .then(
                        if (darkTheme) {
                            Modifier
                                .background(Color.White, RoundedCornerShape(8.dp))
                                .border(BorderStroke(0.5.dp, Color.Black), RoundedCornerShape(8.dp))
                        } else {
                            Modifier.background(Color.White, RectangleShape)
                        }
                    ),
                beyondViewportPageCount = 1,
                userScrollEnabled = false
            ) { page ->
                BillCalendarPage(
                    page,
                    pagerState,
                    yearMonthState,
                    monthState as MutableIntState,
                    billCalendarState,
                    viewModel as MutableIntState,
                    selectedDateState,
                    selectionState
                )
            }
            // Calendar entries are keyed by "yyyy-MM-dd".
            BillDetailRow(
                (billCalendarState.value as BillCalendarData).calendarData.get(
                    "${(yearMonthState.value as YearMonth)}-${(if ((monthState as MutableIntState).intValue < 10) "0" else "")}${(monthState as MutableIntState).intValue}"
                ) as JsonObject?
            )
            // The card hosts the action content. It shares selectionState and the same
            // MutableIntState that is handed to BillCalendarPage.
            Card(
                modifier = Modifier.padding(horizontal = 16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
            ) {
                ScreenContentLambda(callbacks, selectionState, viewModel as MutableIntState)
            }
        }
    }

    @Composable
    private fun BillScreenContentKind1(paddingValues: PaddingValues) {
        // While the Boolean in yearMonthState is true, only a centered spinner fills the padded
        // area.
        if (yearMonthState.value as Boolean) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            val isRefreshing = billCalendarState.value as Boolean
            // remember has no keys, so the refresh action keeps the state objects captured at the
            // first composition. Later replacing those state objects would not reach it.
            val table = remember {
                ActionLambda(billCalendarState, selectedDateState, selectionState, monthState as MutableState<Any?>, yearMonthState, 8)
            }
            val accessGateViewModel = viewModel as MemberAccessGate
            // The indicator follows billCalendarState's Boolean, not the gesture, so it stays
            // visible until that flag turns false.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = table,
                modifier = Modifier.padding(paddingValues),
                state = handler as PullToRefreshState
            ) {
                // The content receives the same monthState and selectedDateState as the refresh
                // action, so both observe the same values.
                TimberContent(darkTheme, accessGateViewModel, callbacks, selectionState, monthState as MutableState<Any?>, selectedDateState)
            }
        }
    }

}
