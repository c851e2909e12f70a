package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Asks before the home asset card authorises the user's bills on chain. */
@Composable
fun AuthorizeDialog(isCartoon: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("授权", color = if (isCartoon) Color.Black else Color.Unspecified) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("授权") },
        text = { Text("授权后，账单将上链存证为您的资产。") },
    )
}
