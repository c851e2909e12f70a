/*
 * Runs one of three suspend bodies, chosen by the constructor: mode 0 starts a bill page load,
 * mode 1 starts the home refresh jobs and calls ChannelComposables.refresh, and mode 2 forwards
 * everything to launchBindingJob. All three constructors take ten arguments and are told apart by
 * argument types. In every mode, invoke ignores its receiver. Modes 0 and 1 launch on a new scope
 * built from K6.c_2.b, and mode 2 uses the scope given to its constructor. Fields typed Any? hold
 * different types per mode, so the casts only hold for the matching constructor.
 */
package app.bill.ui2

import android.content.Context
import app.ui.bill.UserActionTask
import app.ui2.HomeDataLoader
import app.ui2.WithdrawListLoader
import app.ui3.ChannelComposables
import app.ui3.ShareMediaScreenKt

/**
 * Shared coroutine body with three modes: mode 0 loads the next bill page, mode 1 starts the
 * home refresh jobs, mode 2 starts the binding job.
 * Field names follow the bill-page body; the other bodies keep other values in the same slots.
 */
class LoadBillsCoroutine : suspend (D6.D_2) -> Unit {
    val mode: Int
    /**
     * This field holds a d0.s0_2 in mode 0, a Context in mode 1 and a D6.D_2 scope in mode 2.
     */
    val filterYear: Any?
    val filterMonth: Any?
    val loading: d0.u0_2
    val hasMore: d0.u0_2
    val page: d0.s0_2
    val filterStart: d0.u0_2
    val filterEnd: d0.u0_2
    val filterType: d0.u0_2
    val filterStatus: d0.u0_2
    val bills: d0.u0_2

    /**
     * This constructor takes a leading scope and Context, which select mode 2.
     */
    constructor(
        scope: D6.D_2,
        context: Context,
        loading: d0.u0_2,
        hasMore: d0.u0_2,
        page: d0.s0_2,
        filterStart: d0.u0_2,
        filterEnd: d0.u0_2,
        filterType: d0.u0_2,
        filterStatus: d0.u0_2,
        bills: d0.u0_2
    ) {
        mode = 2
        filterYear = scope
        filterMonth = context
        this.loading = loading
        this.hasMore = hasMore
        this.page = page
        this.filterStart = filterStart
        this.filterEnd = filterEnd
        this.filterType = filterType
        this.filterStatus = filterStatus
        this.bills = bills
    }

    constructor(
        page: d0.s0_2,
        loading: d0.u0_2,
        hasMore: d0.u0_2,
        filterYear: d0.s0_2,
        filterStart: d0.u0_2,
        filterEnd: d0.u0_2,
        filterType: d0.u0_2,
        filterStatus: d0.u0_2,
        filterMonth: d0.s0_2,
        bills: d0.u0_2
    ) {
        mode = 0
        this.page = page
        this.loading = loading
        this.hasMore = hasMore
        this.filterYear = filterYear
        this.filterStart = filterStart
        this.filterEnd = filterEnd
        this.filterType = filterType
        this.filterStatus = filterStatus
        this.filterMonth = filterMonth
        this.bills = bills
    }

    /**
     * This constructor takes two d0.u0_2 values followed by a Context, which select mode 1.
     */
    constructor(
        loading: d0.u0_2,
        hasMore: d0.u0_2,
        context: Context,
        filterStart: d0.u0_2,
        filterEnd: d0.u0_2,
        filterType: d0.u0_2,
        filterStatus: d0.u0_2,
        bills: d0.u0_2,
        page: d0.s0_2,
        filterMonth: d0.u0_2
    ) {
        mode = 1
        this.loading = loading
        this.hasMore = hasMore
        filterYear = context
        this.filterStart = filterStart
        this.filterEnd = filterEnd
        this.filterType = filterType
        this.filterStatus = filterStatus
        this.bills = bills
        this.page = page
        this.filterMonth = filterMonth
    }

    override suspend fun invoke(receiver: D6.D_2) {
        when (mode) {
            0 -> {
                // A page value of 3 requests page 4. page itself is only handed to BillPageLoader,
                // not advanced here.
                val nextPage = (page as d0.h1_2).h() + 1
                // This repeats the loading check from BillItemRenderer, so a body that reaches
                // here after a load has started launches nothing.
                if (!(loading.value as Boolean)) {
                    U4.S_2.c(
                        D6.E_2.a(K6.c_2.b), null,
                        BillPageLoader(
                            nextPage, loading, filterYear as d0.s0_2, filterStart, filterEnd, filterType,
                            filterStatus, filterMonth as d0.s0_2, bills, page, hasMore, null
                        ), 3
                    )
                }
            }
            1 -> {
                val io = K6.c_2.b
                // In this mode, loading and hasMore carry the first two constructor arguments.
                U4.S_2.c(D6.E_2.a(io), null, HomeDataLoader(loading, hasMore, null, 0), 3)
                val context = filterYear as Context
                U4.S_2.c(D6.E_2.a(io), null, UserActionTask(context, filterStart, null, 4), 3)
                // This call runs directly between the launches, with 1 and false as its last
                // arguments.
                ChannelComposables.refresh(filterEnd, filterType, filterStatus, context, bills, page, 1, false)
                U4.S_2.c(D6.E_2.a(io), null, WithdrawListLoader(filterMonth as d0.u0_2, null), 3)
            }
            else -> {
                // The constructor's own scope and Context are passed through, with true as the
                // last argument.
                ShareMediaScreenKt.launchBindingJob(
                    filterYear as D6.D_2, filterMonth as Context, loading, hasMore, page,
                    filterStart, filterEnd, filterType, filterStatus, bills, true
                )
            }
        }
    }
}
