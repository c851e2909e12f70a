/*
 * Shows a bold heading with the number of recognized bills, and is meant to be placed as an item
 * inside a lazy list.
 */
package app.bill.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bill.ui3.BillDetailViewModel.UiState

/**
 * 账单数量头部
 */
@Composable
fun LazyItemScope.BillCountHeader(billsState: State<UiState>) {
    // Reading billsState.value here makes the header recompose when the state changes, so the
    // count follows billList.size; an empty list shows 0.
    Text(
        text = "识别到 ${billsState.value.billList.size} 笔账单",
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.padding(bottom = 4.dp)
    )
}
