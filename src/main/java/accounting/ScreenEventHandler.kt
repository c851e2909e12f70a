/*
 * One callback class covers many screen events. Each instance holds two MutableStates and a fixed
 * slotId, and invoke casts its argument to the type that slot expects. Most slots store the
 * argument in one state and a Boolean in the other. Slots 9, 10, 11, 13 and 21 instead build lazy
 * list or grid content from a list held in valueState, passing flagState to each item. Which state
 * holds the value and which holds the flag differs from slot to slot.
 */
package accounting

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import app.share.PageContentLambda
import app.share.YearMonthSelection
import app.ui.bill.CreateFamilyAction
import app.ui2.BookLabelItem
import app.ui2.LabelListItem
import app.ui2.ListIndexLookup
import app.ui2.NullResultFunctionAlt
import app.ui2.RewardTaskContent
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.TaskData
import com.valnoto.monkeyai.data.remote.TimberTaskRepose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDateTime

// Event callbacks that update two screen states; slotId picks which callback an instance runs.
class ScreenEventHandler(private val valueState: MutableState<Any?>,
    private val flagState: MutableState<Any?>, private val slotId: Int) : (Any?) -> Unit {
    /**
     * A wrong argument type for the slot throws ClassCastException. Slots without a case, 24 and
     * up or negative, take the else branch, which acts like slot 0.
     */
    override fun invoke(p1: Any?) {
        when (slotId) {
            0 -> {
                val value = p1 as AssetsData

                // Here valueState holds the Boolean and flagState holds the asset. Slot 1 uses the
                // opposite roles.
                valueState.value = false
                flagState.value = value
            }
            1 -> {
                val value = p1 as YearMonthSelection

                valueState.value = value
                flagState.value = true
            }
            2 -> {
                val value = p1 as String

                valueState.value = false
                flagState.value = value
            }
            3 -> {
                val value = p1 as app.converter.U_2

                // Forwards value.d() only while valueState holds false. valueState must be a
                // Boolean here, or the cast throws.
                if (!(valueState.value as Boolean)) flagState.value = value.d()
            }
            4 -> {
                val value = p1 as String

                // An empty string is ignored: neither state changes and no coroutine starts.
                if (value.isNotEmpty()) {
                    valueState.value = false

                    // valueState is already false before the background call runs with the name
                    // and flagState.
                    CoroutineScope(Dispatchers.IO).launch {
                        CreateFamilyAction(value, flagState)
                    }
                }
            }
            5 -> {
                val value = p1 as String

                valueState.value = false
                flagState.value = value
            }
            6 -> {
                val value = p1 as LocalDateTime

                // The time of day is dropped, so only year, month and day are stored.
                valueState.value = value.toLocalDate()
                flagState.value = false
            }
            7 -> {
                val value = p1 as LocalDateTime

                valueState.value = value.toLocalDate()
                flagState.value = false
            }
            8 -> {
                val value = p1 as ChainAssetItem

                valueState.value = value
                flagState.value = true
            }
            9 -> {
                val p1 = p1 as LazyListScope
                // Unchecked cast, so valueState must hold a List<Book>. Each book becomes one lazy
                // item, and its content receives this slotId, 9.
                val books = valueState.value as List<Book>

                books.forEach {
                    p1.item(content = PageContentLambda(it, flagState, slotId))
                }
            }
            10 -> {
                val p1 = p1 as LazyGridScope
                val labels = valueState.value as List<BookLabel>

                val size = labels.size

                // Makes one grid cell per label. Both contentType and itemContent index the same
                // labels list, so count must equal labels.size.
                p1.items(count = size, contentType = ListIndexLookup(NullResultFunctionAlt, labels),
                    itemContent = BookLabelItem(labels, flagState))
            }
            11 -> {
                val p1 = p1 as LazyListScope
                val labels = valueState.value as List<AssetsLabelListData>

                labels.forEach {
                    // Slots 11 and 13 differ only in the last LabelListItem argument: 0 here, 1 in
                    // slot 13.
                    p1.item(content = LabelListItem(it, flagState, 0))
                }
            }
            12 -> {
                val p1 = p1 as ime.L_2

                valueState.value = p1
                // flagState is reset to null here, not to a Boolean.
                flagState.value = null
            }
            13 -> {
                val p1 = p1 as LazyListScope
                val labels = valueState.value as List<AssetsLabelListData>

                labels.forEach {
                    p1.item(content = LabelListItem(it, flagState, 1))
                }
            }
            14 -> {
                val value = p1 as String

                // copy replaces only name and keeps the other fields. valueState must already hold
                // a TimberTaskRepose.
                valueState.value = (valueState.value as TimberTaskRepose).copy(name = value)
                flagState.value = false
            }
            15 -> {
                val value = p1 as String

                valueState.value = (valueState.value as TimberTaskRepose).copy(title = value)
                flagState.value = false
            }
            16 -> {
                val value = p1 as String

                // parseInt throws NumberFormatException on non-numeric text. Otherwise the stored
                // count is one more than the entered number, so "4" stores 5.
                valueState.value = (valueState.value as TimberTaskRepose).copy(count = Integer.parseInt(value) + 1)
                flagState.value = false
            }
            17 -> {
                val label = p1 as BookLabel

                valueState.value = label
                flagState.value = false
            }
            18 -> {
                val value = p1 as String

                valueState.value = value
                flagState.value = true
            }
            19 -> {
                val value = p1 as String

                valueState.value = value
                flagState.value = true
            }
            20 -> {
                val value = p1 as String

                valueState.value = value
                flagState.value = true
            }
            21 -> {
                val p1 = p1 as LazyListScope
                val getTaskData = valueState.value as List<TaskData>

                getTaskData.forEach {
                    // Each task item gets valueState as well as flagState.
                    p1.item(content = RewardTaskContent(it, flagState, valueState, 1))
                }
            }
            22 -> {
                // The nullable cast accepts null and stores it, and flagState is reset to an empty
                // string.
                val value = p1 as String?

                valueState.value = value
                flagState.value = ""
            }
            23 -> {
                val value = p1 as LocalDateTime

                valueState.value = value
                flagState.value = false
            }
            else -> {
                val value = p1 as AssetsData

                valueState.value = false
                flagState.value = value
            }
        }
    }
}
