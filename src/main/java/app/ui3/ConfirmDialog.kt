package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.share.PromptTextLambdas
import app.share.TipContent
import accounting.WalletContentRenderer

@Composable
fun ConfirmDialog(
    onDismiss: (() -> Unit)?,
    onConfirmation: () -> Unit, title: String, text: String, confirmText: String = "确认", cancelText: String = "取消"
) {
    val cardBg = MaterialTheme.colorScheme.background
    // An empty dismiss handler, so back presses and outside taps leave the dialog open; only the
    // two buttons act.
    val dismissRequest = remember { {} }
    AlertDialog(
        onDismissRequest = dismissRequest,
        confirmButton = { TipContent(confirmText, onConfirmation) },
        dismissButton = { TipContent(cancelText, onDismiss) },
        icon = { PromptTextLambdas() },
        title = { WalletContentRenderer(title) },
        text = { WalletContentRenderer(text) },
        containerColor = cardBg
    )
}
