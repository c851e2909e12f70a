/*
 * Fills a lazy list scope with grouped bill rows: for each BillListData in bills it adds one
 * header entry built by BillListHeader, then one entry per BillItemData in that group's itemList,
 * keyed by ItemTypeFunction and drawn by BillListItem with navController.
 */
package app.bill.ui2

import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.BillListData

class BillListContent(
    @JvmField val variant: Int,
    @JvmField val navController: j3.I_2,
    @JvmField val bills: List<*>
) : Function1<C.n_2, Unit> {

    override fun invoke(lazyListScope: C.n_2) {
        // Only variant 0 takes the first branch; any other value, such as 1 or 5, passes 1 to
        // BillListHeader and 2 to ItemTypeFunction and BillListItem.
        when (variant) {
            0 -> {
                bills.forEachIndexed { _, item ->
                    val billListData = item as BillListData
                    val header = BillListHeader(billListData, 0)
                    C.n_2.j(lazyListScope, l0.o_2(424564850, true, header))
                    val list: List<BillItemData> = billListData.itemList
                    val size = list.size
                    val key = ItemTypeFunction(list, 0)
                    val row = BillListItem(0, navController, list)
                    C.n_2.i(lazyListScope, size, key, l0.o_2(168718511, true, row), 4)
                }
            }
            else -> {
                bills.forEachIndexed { _, item ->
                    val billListData = item as BillListData
                    val header = BillListHeader(billListData, 1)
                    C.n_2.j(lazyListScope, l0.o_2(-495580110, true, header))
                    val list: List<BillItemData> = billListData.itemList
                    val size = list.size
                    val key = ItemTypeFunction(list, 2)
                    val row = BillListItem(2, navController, list)
                    C.n_2.i(lazyListScope, size, key, l0.o_2(-555889937, true, row), 4)
                }
            }
        }
    }
}
