/*
 * Shows a full-width confirmation dialog whose content is drawn by `ConfirmDialogContent`, using
 * the current theme colors. Dismissal goes through the dialog's own request, and confirmation
 * through the content's callback.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object RedeemConfirmDialog {
    val colorBackground = Color(0xFFFCF1CB)
    val colorBackgroundLight = Color(0xFFF8E2AE)
    val colorSecondary = Color(0xFF4C200E)
    /** Border of the boxed notes (CouponClaimTipContent), the light tone of the background. */
    val colorError = Color(0xFFF8E2AE)


    @Composable
    fun RedeemConfirmDialog(
        onDismiss: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // The theme is read once here. It sets the side padding and is passed on to the content.
        val themeColors = buildThemeColors()
        // The cartoon theme uses a wider edge spacing
        val contentPadding = if (themeColors.isCartoon) 20.dp else 16.dp

        // `onDismiss` is wired only to the dialog's dismiss request. The content receives
        // `onConfirm` only.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            ConfirmDialogContent(
                contentPadding,
                themeColors,
                onConfirm
            )
        }
    }
}
