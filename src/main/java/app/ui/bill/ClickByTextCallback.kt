/*
 * Handles a bill-type pick or a book pick on the bill detail screen, with the path chosen by the
 * mode fixed at construction. Both paths end in BillDetailScreenKt2.submitBill, but the two paths
 * pass the holders to it in a different order.
 */
package app.ui.bill

import app.ui3.BillDetailScreenKt2
import app.util.StringUtils
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book

internal class ClickByTextCallback(
    private val detailState: d0.u0_2<Any?>,
    private val bookState: d0.u0_2<Any?>,
    private val showDialogState: d0.u0_2<Any?>,
    private val dialogState: d0.u0_2<Any?>,
    private val errorState: d0.u0_2<Any?>,
    private val loadingState: d0.u0_2<Any?>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val selectedType = value as String
                val currentDetail = detailState.value as BillDetailData
                // The string is an index, and its type code is index + 1; nothing is written
                // unless the type changes, and a non-numeric string throws NumberFormatException.
                // For example, "0" on a bill with billType 2 and amount 12.5 gives billType 1 and
                // amount -12.5, while "1" strips every minus sign from the amount.
                if (currentDetail.billType != selectedType.toInt() + 1) {
                    val currentData = detailState.value as BillDetailData
                    val typeCode = selectedType.toInt() + 1
                    val amount = if (selectedType.toInt() == 0) {
                        val currentDataAgain = detailState.value as BillDetailData
                        StringUtils.concat("-", currentDataAgain.amount)
                    } else {
                        val amountWithNegative = detailState.value as BillDetailData
                        amountWithNegative.amount.replace("-", "")
                    }
                    detailState.value = currentData.copy(amount = amount, billType = typeCode)
                    BillDetailScreenKt2.setBooleanState(bookState, true)
                    BillDetailScreenKt2.submitBill(detailState, showDialogState, dialogState, errorState)
                }
                // loadingState is cleared whether or not the type changed.
                loadingState.value = false
                return Unit
            }

            else -> {
                val book = value as Book
                // detailState is set to false before the Book is stored and submitBill runs.
                detailState.value = false
                bookState.value = book
                BillDetailScreenKt2.setBooleanState(showDialogState, true)
                BillDetailScreenKt2.submitBill(dialogState, bookState, errorState, loadingState)
                return Unit
            }
        }
    }
}
