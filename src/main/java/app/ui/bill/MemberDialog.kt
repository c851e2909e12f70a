package app.ui.bill

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The centre tab's choice of how to record a bill: the keypad, or the AI bookkeeping chat while
 * its entry is on. [onConfirm] receives the route of the chosen screen.
 */
@Composable
fun MemberDialog(onClose: () -> Unit, onConfirm: (String) -> Unit, aiEnabled: Boolean) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onClose) { Text("取消") } },
        title = { Text("记账") },
        text = {
            Column {
                Text(
                    "手动记账",
                    fontSize = 16.sp,
                    modifier = Modifier.fillMaxWidth().clickable { onConfirm("bookEntry") }.padding(vertical = 12.dp)
                )
                if (aiEnabled) {
                    Text(
                        "AI实验室",
                        fontSize = 16.sp,
                        modifier = Modifier.fillMaxWidth().clickable { onConfirm("aiChatBilling") }.padding(vertical = 12.dp)
                    )
                }
            }
        },
    )
}
