/*
 * Implements one Function1 whose behavior depends on kind: 0 sets a graphics layer's alpha, 1
 * fills a LazyColumn with bill rows, and any other value filters withdrawal amount input. The
 * visible flag means something different in each case: an alpha switch, a parameter passed to each
 * bill row, and, for input, a gate that lets text through only when false.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.bill.ui3.BillCountHeader
import app.bill.ui3.BillDetailViewModel
import app.bill.ui3.BillScreenComposables
import app.bill.ui3.IndexedItemAdapter
import app.bill.ui3.NullResultAction
import app.bill.ui3.VideoBillItemContent

/**
 * 按 kind 区分的 lambda 类：
 * 0 为 graphicsLayer 块，1 为 LazyColumn 内容，其余为金额输入框的 onValueChange 回调。
 */
class WalletLambda(
    val visible: Boolean,
    val state: State<*>,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The two-argument form always builds the LazyColumn variant.
     */
    constructor(visible: Boolean, state: State<*>) : this(visible, state, 1)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // graphicsLayer { alpha = if (visible) state.value else 0f }
                val scope = arg as GraphicsLayerScope
                // state must hold a Number; for example 0.5 gives alpha 0.5 when visible and 0
                // otherwise.
                scope.alpha = if (visible) (state.value as Number).toFloat() else 0f
            }
            1 -> {
                // LazyColumn 内容：列表非空时先放头部，列表为空时放空状态
                val scope = arg as LazyListScope
                val uiState = state as State<BillDetailViewModel.UiState>
                // The header and the empty-state item never appear together, and an empty list
                // adds zero rows, so only the empty-state item is shown.
                if (uiState.value.billList.isNotEmpty()) {
                    scope.item { BillCountHeader(uiState) }
                }
                val billList = uiState.value.billList
                // A null key makes rows keyed by position, and the row content receives the list
                // captured here.
                scope.items(billList.size, null, IndexedItemAdapter(NullResultAction, billList), VideoBillItemContent(billList, visible))
                if (uiState.value.billList.isEmpty()) {
                    scope.item(content = BillScreenComposables.thirdLambda)
                }
            }
            else -> {
                // onValueChange 回调：只接受数字和小数点，最多一个小数点、两位小数
                val state = state as MutableState<String>
                val input = (arg as String)
                // Input is accepted only when visible is false; otherwise the change is dropped
                // and the field keeps its old text.
                if (!visible) {
                    val isNumeric = input.all { it.isDigit() || it == '.' }
                    if (isNumeric) {
                        val dotCount = input.count { it == '.' }
                        if (dotCount <= 1) {
                            val dotIndex = input.indexOf('.')
                            // Allows at most two digits after the dot: "12.34" gives 5 − 2 = 3 and
                            // is kept, "12.345" gives 4 and is rejected, and "12." or ".5" pass.
                            if (dotIndex == -1 || input.length - dotIndex <= 3) {
                                state.value = input
                            }
                        }
                    }
                }
            }
        }
    }
}
