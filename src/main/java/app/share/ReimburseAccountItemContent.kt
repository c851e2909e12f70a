/*
 * Lists reimbursement accounts as cards in a lazy list, highlighting the card whose id equals
 * selectedId.
 */
package app.share

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.ui3.ReimburseAccountItemCard
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
private fun LazyListScope.ReimburseAccountItemContent(
    items: List<ReimburseAccountItem>,
    selectedId: String?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onSelect: (ReimburseAccountItem) -> Unit,
) {
    items(items) { item ->
        val selected = item.id == selectedId
        // A tap calls onSelect first, then launches the suspending sheetState.hide() on scope, so
        // the choice is reported before the sheet starts closing.
        ReimburseAccountItemCard(
            item = item,
            onClick = {
                onSelect(item)
                scope.launch { sheetState.hide() }
            },
            selected = selected,
        )
    }
}
