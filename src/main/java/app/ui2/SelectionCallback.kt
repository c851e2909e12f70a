/*
 * Handles a selection as a (Any?) -> Unit callback whose mode picks one of six branches. Modes 0,
 * 2 and 4 take an Int, write it to pageState and refresh. Every other mode takes a
 * YearMonthSelection, stores its YearMonth in yearMonthState and true in pickedState, then
 * refreshes. Modes 0 and 1 call AssetAuthorizationScreens.refreshAuthorizations, 2 and 3 call
 * MainNavScreens.resetResults, and the rest call MainNavScreens2.refreshContent, each with true as
 * the last argument.
 */
package app.ui2

import android.content.Context
import app.share.YearMonthSelection
import app.ui3.AssetAuthorizationScreens
import app.ui3.MainNavScreens
import app.ui3.MainNavScreens2
import java.time.YearMonth

/**
 * Both constructors store the same ten states plus mode; mode alone chooses the branch and the
 * rest are passed on positionally.
 */
class SelectionCallback(
    private val pageState: d0.s0_2,
    private val scope: D6.D_2,
    private val pagingState: d0.s0_2,
    private val yearMonthState: d0.u0_2<Any?>,
    private val pickedState: d0.u0_2<Any?>,
    private val context: Context,
    private val stateF: d0.u0_2<Any?>,
    private val stateG: d0.u0_2<Any?>,
    private val stateI: d0.u0_2<Any?>,
    private val stateK: d0.u0_2<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {

    // Same fields, taken in a different argument order.
    constructor(
        yearMonthState: d0.u0_2<Any?>,
        pickedState: d0.u0_2<Any?>,
        scope: D6.D_2,
        pageState: d0.s0_2,
        stateF: d0.u0_2<Any?>,
        stateG: d0.u0_2<Any?>,
        context: Context,
        stateI: d0.u0_2<Any?>,
        pagingState: d0.s0_2,
        stateK: d0.u0_2<Any?>,
        mode: Int,
    ) : this(pageState, scope, pagingState, yearMonthState, pickedState, context, stateF, stateG, stateI, stateK, mode)

    /**
     * The type of source must match the mode, an Int for 0, 2 and 4 and a YearMonthSelection
     * otherwise, or the cast fails. A negative mode or one above 5 takes the else branch.
     */
    override fun invoke(source: Any?) {
        when (this.mode) {
            0 -> {
                // pageState is set before refreshAuthorizations runs, so the callee is reached
                // with the new index already stored.
                val intValue = source as Int
                (this.pageState as d0.h1_2).i(intValue)
                AssetAuthorizationScreens.refreshAuthorizations(
                    this.scope,
                    this.pagingState,
                    this.yearMonthState,
                    this.pickedState,
                    this.context,
                    this.stateF,
                    this.pageState,
                    this.stateG,
                    this.stateI,
                    this.stateK,
                    true
                )
            }
            1 -> {
                val selection = source as YearMonthSelection
                // YearMonth.of throws DateTimeException for a month outside 1 to 12, before any
                // state is written.
                val yearMonth = YearMonth.of(selection.year, selection.month)
                this.yearMonthState.value = yearMonth
                this.pickedState.value = true
                // This call passes the states in another order than the Int branch: scope,
                // pageState, stateF, stateG, context, stateI, pagingState, then pickedState,
                // yearMonthState and stateK. The same split holds for resetResults and
                // refreshContent, so changing a callee's parameters means checking both branches.
                AssetAuthorizationScreens.refreshAuthorizations(
                    this.scope,
                    this.pageState,
                    this.stateF,
                    this.stateG,
                    this.context,
                    this.stateI,
                    this.pagingState,
                    this.pickedState,
                    this.yearMonthState,
                    this.stateK,
                    true
                )
            }
            2 -> {
                val intValue = source as Int
                (this.pageState as d0.h1_2).i(intValue)
                MainNavScreens.resetResults(
                    this.scope,
                    this.pagingState,
                    this.yearMonthState,
                    this.pickedState,
                    this.context,
                    this.stateF,
                    this.pageState,
                    this.stateG,
                    this.stateI,
                    this.stateK,
                    true
                )
            }
            3 -> {
                val selection = source as YearMonthSelection
                val yearMonth = YearMonth.of(selection.year, selection.month)
                this.yearMonthState.value = yearMonth
                this.pickedState.value = true
                MainNavScreens.resetResults(
                    this.scope,
                    this.pageState,
                    this.stateF,
                    this.stateG,
                    this.context,
                    this.stateI,
                    this.pagingState,
                    this.pickedState,
                    this.yearMonthState,
                    this.stateK,
                    true
                )
            }
            4 -> {
                val intValue = source as Int
                (this.pageState as d0.h1_2).i(intValue)
                MainNavScreens2.refreshContent(
                    this.scope,
                    this.pagingState,
                    this.yearMonthState,
                    this.pickedState,
                    this.context,
                    this.stateF,
                    this.pageState,
                    this.stateG,
                    this.stateI,
                    this.stateK,
                    true
                )
            }
            else -> {
                val selection = source as YearMonthSelection
                val yearMonth = YearMonth.of(selection.year, selection.month)
                this.yearMonthState.value = yearMonth
                this.pickedState.value = true
                MainNavScreens2.refreshContent(
                    this.scope,
                    this.pageState,
                    this.stateF,
                    this.stateG,
                    this.context,
                    this.stateI,
                    this.pagingState,
                    this.pickedState,
                    this.yearMonthState,
                    this.stateK,
                    true
                )
            }
        }
    }
}
