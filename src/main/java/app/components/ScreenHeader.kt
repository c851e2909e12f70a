package app.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * Delete confirmation of a reimbursement account: the account name between quotes in its own colour,
 * and the note that an account with linked bills cannot be deleted.
 */
@Composable
fun ScreenHeader(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("提示") },
        text = {
            Text(
                buildAnnotatedString {
                    append("确定要删除报销账户\"")
                    withStyle(SpanStyle(color = Color(0xFF333333))) { append(text) }
                    append("\"吗？\n\n注意：账户下有关联账单时无法删除。")
                }
            )
        },
    )
}
