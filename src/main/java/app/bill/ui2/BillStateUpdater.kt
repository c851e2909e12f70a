/*
 * Reacts to one selection value by rewriting a group of Compose state holders and starting a bill
 * reload. The variant field, fixed at construction, picks one of four reactions; the two secondary
 * constructors give variants 3 and 0, while variants 1 and 2 need the primary constructor. Every
 * reaction ends the same way: a page holder is set to 1, a loading flag is set true, and loadBills
 * receives all fifteen holders. Field names only mark position, because each branch gives them
 * different roles and passes them to loadBills in its own order.
 */
package app.bill.ui2

import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.SnapshotIntState
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.BillSummaryData
import java.time.YearMonth

class BillStateUpdater(
    @JvmField val variant: Int,
    @JvmField val firstIntState: IntStateHolder,
    @JvmField val secondIntState: IntStateHolder,
    @JvmField val thirdIntState: IntStateHolder,
    @JvmField val firstState: MutableState2,
    @JvmField val secondState: MutableState2,
    @JvmField val thirdState: MutableState2,
    @JvmField val fourthState: MutableState2,
    @JvmField val fifthState: MutableState2,
    @JvmField val sixthState: MutableState2,
    @JvmField val seventhState: MutableState2,
    @JvmField val eighthState: MutableState2,
    @JvmField val ninthState: MutableState2,
    @JvmField val tenthState: MutableState2,
    @JvmField val eleventhState: MutableState2,
    @JvmField val twelfthState: MutableState2,
) : kotlin.jvm.functions.Function1<Any?, Unit> {

    /**
     * Gives variant 3. Its parameter order differs from the primary constructor, and the else
     * branch of invoke depends on exactly this mapping of arguments to fields.
     */
    constructor(
        firstIntState: IntStateHolder,
        secondIntState: IntStateHolder,
        firstState: MutableState2,
        secondState: MutableState2,
        thirdIntState: IntStateHolder,
        thirdState: MutableState2,
        fourthState: MutableState2,
        fifthState: MutableState2,
        sixthState: MutableState2,
        seventhState: MutableState2,
        eighthState: MutableState2,
        ninthState: MutableState2,
        tenthState: MutableState2,
        eleventhState: MutableState2,
        twelfthState: MutableState2,
    ) : this(
        3, firstIntState, secondIntState, thirdIntState, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState
    )

    /**
     * Gives variant 0. The int holders arrive in the 6th, 8th and 14th positions and land in
     * firstIntState, secondIntState and thirdIntState.
     */
    constructor(
        firstState: MutableState2,
        secondState: MutableState2,
        thirdState: MutableState2,
        fourthState: MutableState2,
        fifthState: MutableState2,
        firstIntState: IntStateHolder,
        sixthState: MutableState2,
        secondIntState: IntStateHolder,
        seventhState: MutableState2,
        eighthState: MutableState2,
        ninthState: MutableState2,
        tenthState: MutableState2,
        eleventhState: MutableState2,
        thirdIntState: IntStateHolder,
        twelfthState: MutableState2,
    ) : this(
        0, firstIntState, secondIntState, thirdIntState, firstState, secondState, thirdState, fourthState,
        fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState
    )

    /**
     * Each branch first casts p1 to the type it expects (Int, YearMonth or Int), so a value of any
     * other type throws ClassCastException before any state is touched.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val selected = p1 as Int
                // Before reloading, four list holders are emptied and the summary is replaced by a
                // fresh BillSummaryData.
                firstState.value = emptyList<Any>()
                secondState.value = BillSummaryData()
                thirdState.value = emptyList<Any>()
                fourthState.value = emptyList<Any>()
                fifthState.value = emptyList<Any>()
                // firstIntState must really be a SnapshotIntState. Its old value is read before
                // writeInt below, so the check sees the selection being left, not the new one.
                val selectorState = firstIntState as SnapshotIntState
                // Leaving selection 2 clears its filter
                if (selectorState.readInt() == 2) {
                    sixthState.value = JsonObject()
                }
                // The index is stored shifted by one, so p1 = 0 stores 1 and p1 = 1 stores 2; the
                // next call then finds 2 and clears sixthState.
                selectorState.writeInt(selected + 1)
                BillScreensKt.setPage(secondIntState, 1)
                BillScreensKt.setLoading(seventhState, true)
                BillScreensKt.loadBills(
                    firstIntState, thirdIntState, eighthState, ninthState, secondIntState, tenthState, eleventhState,
                    secondState, firstState, thirdState, fourthState, fifthState, seventhState, twelfthState, sixthState
                )
            }

            1 -> {
                // In variant 1, firstState receives the chosen YearMonth, firstIntState acts as
                // the page holder and secondState as the loading flag.
                val month = p1 as YearMonth
                firstState.value = month
                BillScreensKt.setPage(firstIntState, 1)
                BillScreensKt.setLoading(secondState, true)
                BillScreensKt.loadBills(
                    secondIntState, thirdIntState, thirdState, fourthState, firstIntState, firstState, fifthState,
                    sixthState, seventhState, eighthState, ninthState, tenthState, secondState, eleventhState, twelfthState
                )
            }

            2 -> {
                // Variant 2 matches variant 1 except that it stores an Int and passes firstState
                // and fifthState to loadBills in swapped positions.
                val value = p1 as Int
                firstState.value = value
                BillScreensKt.setPage(firstIntState, 1)
                BillScreensKt.setLoading(secondState, true)
                BillScreensKt.loadBills(
                    secondIntState, thirdIntState, thirdState, fourthState, firstIntState, fifthState, firstState,
                    sixthState, seventhState, eighthState, ninthState, tenthState, secondState, eleventhState, twelfthState
                )
            }

            else -> {
                // Unlike variant 0, the index is written unshifted (p1 = 2 stores 2), and no lists
                // or filter are cleared first.
                val selected = p1 as Int
                (firstIntState as SnapshotIntState).writeInt(selected)
                BillScreensKt.setPage(secondIntState, 1)
                BillScreensKt.setLoading(firstState, true)
                BillScreensKt.loadBills(
                    thirdIntState, firstIntState, secondState, thirdState, secondIntState, fourthState, fifthState,
                    sixthState, seventhState, eighthState, ninthState, tenthState, firstState, eleventhState, twelfthState
                )
            }
        }
    }
}
