/*
 * Shows a dialog that gives editable name and account state to DeleteConfirmContent, wiring its
 * cancel action to onDismiss and its delete action to onConfirm.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog

@Composable
fun ConfirmAccountDialog(
    name: String,
    account: String,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    // These are seeded once from the parameters, and remember has no keys, so a later change to
    // name or account does not reset the fields.
    val nameState = remember { mutableStateOf(name) }
    val accountState = remember { mutableStateOf(account) }
    // Outside taps and back presses do not close the dialog
    Dialog(onDismissRequest = {}) {
        DeleteConfirmContent(
            nameState = nameState,
            accountState = accountState,
            onCancel = onDismiss,
            delete = onConfirm,
        )
    }
}
