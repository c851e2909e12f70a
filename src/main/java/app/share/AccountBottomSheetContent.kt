/*
 * Draws the content of a bottom sheet for choosing a reimbursement account: a header row with a
 * title and a close button, then either an empty-state prompt or a scrollable list of accounts.
 * Every button and row closes the sheet the same way, by launching sheetState.hide() on the given
 * coroutine scope and then calling its callback at once. Because launch returns immediately, the
 * callback runs while the hide animation may still be in progress. Drawing each row and checking
 * whether it is selected are left to AccountListItemRenderer, called once per index.
 */
package app.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.AccountBottomSheetContent(
    items: List<ReimburseAccountItem>,
    selectedId: String,
    controller: CoroutineScope,
    sheetState: SheetState,
    onSelect: Function1<ReimburseAccountItem, Unit>,
    onEmptyAction: Function0<Unit>,
    onClose: Function0<Unit>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "关联报销账户",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // Closes the sheet without picking anything; onClose is called right after the hide
            // coroutine is started, not after it finishes.
            IconButton(
                onClick = {
                    controller.launch { sheetState.hide() }
                    onClose()
                },
                content = ButtonComposables.lambda1
            )
        }
        Spacer(
            modifier = Modifier.height(8.dp)
        )

        if (items.isEmpty()) {
            // A fixed 120dp height with 24dp vertical padding on each side leaves 72dp for the
            // message, spacer and button, which are centred in that space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .padding(vertical = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "暂无报销账户",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
                // Offered only when the list is empty; it starts hiding the sheet and then hands
                // control to onEmptyAction.
                TextButton(
                    onClick = {
                        controller.launch { sheetState.hide() }
                        onEmptyAction()
                    },
                    content = ButtonComposables.lambda2
                )
            }
        } else {
            // Height is capped at 320dp, so a longer list scrolls inside the sheet instead of
            // growing it; rows sit 4dp apart.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 320.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Only the index is passed per row, and indices run from 0 to items.size - 1, so
                // the items[index] lookup in the renderer is always in range.
                items(items.size) { index ->
                    AccountListItemRenderer(items, selectedId, controller, sheetState, onSelect, index)
                }
            }
        }

        Spacer(
            modifier = Modifier.height(24.dp)
        )
    }
}
