/*
 * Fills the scope passed in with the bill groups in order. Each group gets one header item, then
 * one item per entry, with keys from ItemKeyFunction.
 */
package app.ui.bill

import app.bill.ui2.ItemKeyFunction
import app.ui2.BillListHeaderLambda
import com.valnoto.monkeyai.data.remote.BillListData

internal class ExportBillKeys(
    private val billLists: List<BillListData>,
    private val showHeader: Boolean,
    private val style: Int,
    private val onAction: j3.I_2
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val scope = value as C.n_2
        // Each bill group adds a header item followed by one item per bill entry
        billLists.forEachIndexed { _, data ->
            val header = BillListHeaderLambda(data, showHeader)
            C.n_2.j(scope, l0.o_2(-996649522, true, header))
            val itemList = data.itemList
            val size = itemList.size
            val keyFunction = ItemKeyFunction(itemList, 3)
            val itemLambda = BillListItemLambda(style, onAction, itemList)
            // Adds all size items in one call, with both the key function and BillListItemLambda
            // built over the same itemList.
            C.n_2.i(scope, size, keyFunction, l0.o_2(1438813259, true, itemLambda), 4)
        }
        return Unit
    }
}
