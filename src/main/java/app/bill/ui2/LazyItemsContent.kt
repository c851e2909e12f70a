/*
 * Draws one entry of an untyped list at a given index. Kind picks the row composable, the expected
 * item type and the click handler's kind.
 */
package app.bill.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui.bill.BillItem
import app.ui.bill.BillItemRow
import com.valnoto.monkeyai.data.remote.AnBillItemData
import com.valnoto.monkeyai.data.remote.BillItemData

/**
 * 懒加载子项，根据 [kind] 渲染对应类型的账单条目
 */
class LazyItemsContent(
    private val kind: Int,
    private val navController: NavHostController,
    private val items: List<*>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        when (kind) {
            // The handler is remembered per navController only, so it is kept when the list
            // changes. Kind 1 needs AnBillItemData entries, and the other kinds need BillItemData.
            0 -> BillItem((items[index] as BillItemData), onClick = remember(navController) { ItemClickHandler(navController, 0) })
            1 -> BillItemRow((items[index] as AnBillItemData), remember(navController) { ItemClickHandler(navController, 1) })
            else -> BillItem((items[index] as BillItemData), onClick = remember(navController) { ItemClickHandler(navController, 2) })
        }
    }
}
