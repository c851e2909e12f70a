/*
 * Runs one of several actions, picked by the integer kind fixed at construction, against a single
 * shared MutableState. Kind 0 returns a PlayerDisposer built on that state. Kinds 1 to 6 cast the
 * argument and store it as the state's value. Kinds 7 to 28 forward the state and argument to
 * loadEltaRioInfo. Every other kind reads the state as a bill list and adds it to a lazy list.
 */
package app.chat.ui

import accounting.loadEltaRioInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.bill.ui2.BillOverviewItem
import com.valnoto.monkeyai.data.remote.BillItemData
import ime.L_2

class LoadTotalBlock(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type its kind expects and throws if it does not match. A null p1
     * also throws for kinds 1 to 6 and for the default branch, since those casts are to non-null
     * types.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 7 through 28 all do the same thing: pass p1 as a nullable Int to
            // loadEltaRioInfo.
            7 -> loadEltaRioInfo(state, p1 as Int?)
            8 -> loadEltaRioInfo(state, p1 as Int?)
            9 -> loadEltaRioInfo(state, p1 as Int?)
            10 -> loadEltaRioInfo(state, p1 as Int?)
            11 -> loadEltaRioInfo(state, p1 as Int?)
            12 -> loadEltaRioInfo(state, p1 as Int?)
            13 -> loadEltaRioInfo(state, p1 as Int?)
            14 -> loadEltaRioInfo(state, p1 as Int?)
            15 -> loadEltaRioInfo(state, p1 as Int?)
            16 -> loadEltaRioInfo(state, p1 as Int?)
            17 -> loadEltaRioInfo(state, p1 as Int?)
            18 -> loadEltaRioInfo(state, p1 as Int?)
            19 -> loadEltaRioInfo(state, p1 as Int?)
            20 -> loadEltaRioInfo(state, p1 as Int?)
            21 -> loadEltaRioInfo(state, p1 as Int?)
            22 -> loadEltaRioInfo(state, p1 as Int?)
            23 -> loadEltaRioInfo(state, p1 as Int?)
            24 -> loadEltaRioInfo(state, p1 as Int?)
            25 -> loadEltaRioInfo(state, p1 as Int?)
            26 -> loadEltaRioInfo(state, p1 as Int?)
            27 -> loadEltaRioInfo(state, p1 as Int?)
            28 -> loadEltaRioInfo(state, p1 as Int?)
            // This branch returns early, so kind 0 is the only one whose result is not Unit.
            0 -> return PlayerDisposer(state)
            1 -> state.value = p1 as String
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> state.value = p1 as L_2
            5 -> state.value = p1 as String
            6 -> state.value = p1 as String
            else -> {
                // For example, kind 29 with a state holding three bills adds three items in list
                // order, and an empty list adds none.
                val lazyScope = p1 as LazyListScope
                val currentList = state.value as List<BillItemData>
                currentList.forEach { billItem ->
                    lazyScope.item {
                        BillOverviewItem(billItem)
                    }
                }
            }
        }
        return Unit
    }
}
