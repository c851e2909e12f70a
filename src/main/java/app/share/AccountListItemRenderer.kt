/*
 * Renders one account row of the sheet list by index and marks it selected when its id equals
 * selectedId. On tap it starts hiding the sheet and then passes the item to onSelect.
 */
package app.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.AccountListItemRenderer(
    items: List<ReimburseAccountItem>,
    selectedId: String,
    controller: CoroutineScope,
    sheetState: SheetState,
    onSelect: Function1<ReimburseAccountItem, Unit>,
    index: Int
) {
    val item: ReimburseAccountItem = items[index]
    // If no id matches selectedId, no row is marked; if several items share that id, each of them
    // is marked.
    val isSelected = item.id == selectedId
    NoReimburseOption(
        item = item,
        selected = isSelected,
        onClick = {
            controller.launch { sheetState.hide() }
            onSelect.invoke(item)
        }
    )
}
