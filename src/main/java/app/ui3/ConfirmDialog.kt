/*
 * Shows an alert dialog with a warning icon, a title, a body text and confirm and cancel buttons
 * whose labels the caller can change. Tapping outside the dialog or pressing back does nothing, so
 * the dialog stays on screen until the caller stops composing it.
 */
package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

@Composable
fun ConfirmDialog(
    onDismiss: (() -> Unit)?,
    onConfirmation: () -> Unit, title: String, text: String, confirmText: String = "确认", cancelText: String = "取消"
) {
    val cardBg = MaterialTheme.colorScheme.background
    // This empty remembered lambda makes the dialog ignore outside taps and the back button.
    val dismissRequest = remember { {} }
    AlertDialog(
        onDismissRequest = dismissRequest,
        confirmButton = { TextButton(onClick = onConfirmation) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = { onDismiss?.invoke() }) { Text(cancelText) } },
        icon = { Icon(Icons.Default.Warning, contentDescription = null) },
        title = { Text(title) },
        text = { Text(text) },
        containerColor = cardBg
    )
}
