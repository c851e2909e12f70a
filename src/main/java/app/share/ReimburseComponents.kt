package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem

/** Reimbursement-account pieces shared by the entry keypad and the bill detail page. */
object ReimburseComponents {
    /**
     * Sheet listing the user's reimbursement accounts; the one with [selectedId] is marked. [onAction]
     * opens the account management page.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AccountSelectionSheet(
        items: List<ReimburseAccountItem>,
        selectedId: String?,
        onSelect: (ReimburseAccountItem) -> Unit,
        onAction: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        ModalBottomSheet(onDismissRequest = onDismiss, containerColor = MaterialTheme.colorScheme.onPrimary) {
            Column(modifier = Modifier.padding(bottom = 32.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("选择报销账户", modifier = Modifier.weight(1f), fontSize = 16.sp)
                    TextButton(onClick = onAction) { Text("管理") }
                }
                if (items.isEmpty()) {
                    Text("暂无报销账户", modifier = Modifier.padding(16.dp), color = Color(0xFF999999))
                }
                LazyColumn {
                    items(items) { item ->
                        val selected = item.id == selectedId
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    item.accountName, fontSize = 15.sp,
                                    color = if (selected) MaterialTheme.colorScheme.primary else Color.Unspecified
                                )
                                if (item.remark.isNotEmpty()) Text(item.remark, fontSize = 12.sp, color = Color(0xFF999999))
                            }
                            if (selected) Text("✓", color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            }
        }
    }
}
