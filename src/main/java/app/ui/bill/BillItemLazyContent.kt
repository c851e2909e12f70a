/*
 * Composable row for a lazy list: it shows the bill at the given index and opens it through a
 * click handler tied to navController.
 */
package app.ui.bill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import app.bill.ui2.ItemClickHandler
import androidx.navigation.NavHostController
import com.valnoto.monkeyai.data.remote.BillItemData

class BillItemLazyContent(
    @JvmField val selectedIndex: Int,
    @JvmField val navController: NavHostController,
    @JvmField val items: List<BillItemData>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws IndexOutOfBoundsException.
        val bill = items[index]
        // Keyed only on navController, so a new handler is made only when the controller changes.
        val onItemClick = remember(navController) { ItemClickHandler(navController, 3) }
        BillItem(
            bill = bill,
            accountType = selectedIndex,
            onClick = onItemClick
        )
    }
}
