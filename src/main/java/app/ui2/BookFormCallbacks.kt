/*
 * Implements one (Any?) -> Unit callback whose branch is chosen by index: 0 reloads book data, 1
 * selects a Book, 2 applies a budget amount, and any other index creates a book label. All
 * branches share the same MutableState holders, cast their values to the type that branch expects,
 * and launch slow work on Dispatchers.IO while state changes happen at once.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.util.isNumeric
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.BudgetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookFormCallbacks(
    private val pendingState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val selectedIndex: d0.s0_2,
    private val expenditure: MutableState<Any?>,
    private val accountName: MutableState<Any?>,
    private val statistics: MutableState<Any?>,
    private val dismissAllUsers: MutableState<Any?>,
    private val index: Int,
) : (Any?) -> Unit {

    /**
     * Always builds the amount-input callback (index 2); its parameter order puts expenditure and
     * accountName before selectedIndex, unlike the primary constructor.
     */
    constructor(
        pendingState: MutableState<Any?>,
        selectionState: MutableState<Any?>,
        expenditure: MutableState<Any?>,
        accountName: MutableState<Any?>,
        selectedIndex: d0.s0_2,
        statistics: MutableState<Any?>,
        dismissAllUsers: MutableState<Any?>,
    ) : this(pendingState, selectionState, selectedIndex, expenditure, accountName, statistics, dismissAllUsers, 2)

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                pendingState.value = false
                CoroutineScope(Dispatchers.IO).launch {
                    reloadBookData(selectedIndex, selectionState, expenditure, accountName, statistics, dismissAllUsers)
                }
            }
            // 处理账本选择事件
            1 -> {
                // value must be a Book; updateHistory reads the new selection synchronously,
                // before saveSelectedBook is launched on IO.
                val book = value as Book
                pendingState.value = false
                // 更新选中的账本信息
                selectionState.value = book
                updateHistory(selectedIndex, expenditure, selectionState, accountName, statistics)
                CoroutineScope(Dispatchers.IO).launch {
                    saveSelectedBook(selectionState, dismissAllUsers)
                }
            }
            // 处理额度输入
            2 -> {
                val text = value as String
                // Empty or non-numeric text is ignored and leaves the dialog open; only accepted
                // text reaches the dismissal below.
                if (text.isNotEmpty() && text.isNumeric()) {
                    // A null pendingState means no label is targeted, so the amount applies to the
                    // budget held in selectionState, which must then be a BudgetData or the cast
                    // throws.
                    if ((pendingState.value as BookLabel?) == null) {
                        // 创建或更新账户额度
                        if ((selectionState.value as BudgetData).budgetId.isEmpty()) {
                            // A new budget gets the parsed Float, so "120.5" becomes 120.5f, while
                            // updateBudget below receives the raw string.
                            val amount = text.toFloat()
                            CoroutineScope(Dispatchers.IO).launch {
                                createBudget(amount, expenditure, accountName, selectedIndex, selectionState, statistics)
                            }
                        } else {
                            CoroutineScope(Dispatchers.IO).launch {
                                updateBudget(selectedIndex, selectionState, accountName, expenditure, statistics, text)
                            }
                        }
                    } else {
                        // 更新选中类别的额度
                        val amount = text.toFloat()
                        val id = (pendingState.value as BookLabel?)!!.id
                        CoroutineScope(Dispatchers.IO).launch {
                            updateLabelBudget(id, amount, expenditure, accountName, selectedIndex, selectionState, statistics)
                        }
                    }
                    // 隐藏对话框并重置类别状态
                    dismissAllUsers.value = false
                    pendingState.value = null
                }
            }
            else -> {
                val text = value as String
                // An empty name is dropped and the dialog stays; otherwise the dialog closes
                // without waiting for createBookLabel to finish.
                if (text.isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        createBookLabel(text, pendingState, selectionState, selectedIndex, expenditure, accountName, statistics)
                    }
                    dismissAllUsers.value = false
                }
            }
        }
    }
}
