/*
 * Implements a one-argument function whose behaviour is fixed by kind at construction. Kind 0 and
 * any unlisted kind cast the argument to LazyListScope and emit rows from the list in state. Kinds
 * 1 and 2 cast it to a String, set state to false, and then either navigate or pass it to
 * saveLastUrl. The same state holder therefore carries a list for some kinds and a boolean for
 * others, so each caller must pair a kind with a matching value.
 */
package app.ui.bill

import app.share.PageContentLambda
import app.bill.ui2.ItemKeyFunction
import app.bill.ui2.LazyItemsContent
import app.bill.ui2.LazyItemsBuilder
import app.ui.common.saveLastUrl
import com.valnoto.monkeyai.data.remote.AnBillItemData
import com.valnoto.monkeyai.data.remote.AnBillListData
import com.valnoto.monkeyai.data.remote.FeedbackData
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

// kind 0 and else fill a LazyColumn from the state's list; kinds 1 and 2 reset the state flag and navigate.
class BillListLambda(
    val state: MutableState<Any?>,
    val navigator: NavController,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * This constructor only reorders the arguments, taking navigator first, and forwards them to
     * the primary constructor.
     */
    constructor(navigator: NavController, state: MutableState<Any?>, kind: Int) : this(state, navigator, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val lazyScope = arg as LazyListScope
                // Each day entry adds one header item and then one row per bill. Two days holding
                // 3 and 0 bills therefore give 2 headers and 3 bill rows.
                for (dayBill in state.value as List<AnBillListData>) {
                    lazyScope.item {
                        LazyItemsBuilder(dayBill)
                    }
                    val items: List<AnBillItemData> = dayBill.itemList
                    lazyScope.items(
                        count = items.size,
                        key = ItemKeyFunction(items, 1)
                    ) { index ->
                        LazyItemsContent(index, navigator, items)
                    }
                }
            }
            1 -> {
                val route = arg as String
                state.value = false
                navigator.navigate(route)
            }
            2 -> {
                val url = arg as String
                state.value = false
                saveLastUrl(navigator, url)
            }
            else -> {
                val lazyScope = arg as LazyListScope
                for (feedback in state.value as List<FeedbackData>) {
                    lazyScope.item {
                        PageContentLambda(feedback, navigator)
                    }
                }
            }
        }
    }
}
