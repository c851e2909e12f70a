/*
 * Holds the palette for the redeem-code dialog and its two composables. `RedeemCodeDialog` picks
 * the border color from `showError` and the side padding from the theme, then wraps
 * `RedeemCodeDialogBody` in a full-width `Dialog`. The body renders its two buttons through
 * `ActionButton`, a 44dp pill that shows either a label or a progress spinner.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The colors are read directly by `RedeemCodeDialogBody` for the title, input text, hint and
 * buttons.
 */
object RedeemCodeDialogs {
    val colorAccent = Color(0xFFFFFDF6)
    val colorAccentLight = Color(0xFFF4D396)
    val colorText = Color(0xFF4C200E)
    val colorBorder = Color(0xFFD4C4A0)
    val colorError = Color(0xFFE53935)
    val colorConfirmBackground = Color(0xFFFFD54F)
    val colorCancelBackground = Color(0xFFE8E8E8)

    @Composable
    fun RedeemCodeDialog(
        code: String,
        showError: Boolean,
        isSubmitting: Boolean,
        isConfirmEnabled: Boolean,
        onCodeChange: (String) -> Unit,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // For example, `showError = true` gives a `colorError` border, matching the red hint line
        // the body shows in the same state.
        val borderColor = if (showError) colorError else colorBorder
        // The cartoon theme uses a wider edge spacing
        val contentPadding = if (buildThemeColors().isCartoon) 20.dp else 16.dp

        // With `usePlatformDefaultWidth = false`, the Box's `fillMaxWidth` spans the window minus
        // `contentPadding` on each side (16dp, or 20dp for the cartoon theme). Otherwise the
        // platform's default dialog width would apply.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = contentPadding)
            ) {
                RedeemCodeDialogBody(
                    borderColor = borderColor,
                    showError = showError,
                    isSubmitting = isSubmitting,
                    code = code,
                    onCodeChange = onCodeChange,
                    onDismiss = onDismiss,
                    isConfirmEnabled = isConfirmEnabled,
                    onConfirm = onConfirm
                )
            }
        }
    }

    /**
     * `text` is ignored while `loading` is true. `modifier` comes first in the chain, so the
     * caller's weight applies before the fixed height.
     */
    @Composable
    internal fun ActionButton(
        text: String,
        backgroundColor: Color,
        textColor: Color,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        loading: Boolean = false
    ) {
        // A 22dp radius on a 44dp height gives fully rounded ends. The click handler is attached
        // only when enabled and not loading, so taps during loading do nothing.
        Box(
            modifier = modifier
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                // Dimmed only when disabled; a loading button keeps its full color
                .background(
                    if (!enabled && !loading) backgroundColor.copy(alpha = 0.5f) else backgroundColor
                )
                .then(if (enabled && !loading) Modifier.clickable(onClick = onClick) else Modifier),
            contentAlignment = Alignment.Center
        ) {
            // For example, the body's confirm button while submitting gets `enabled = false` and
            // `loading = true`. It keeps its full background color and shows this spinner in
            // `textColor`.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = textColor,
                    strokeWidth = 2.dp
                )
            } else {
                // A disabled, non-loading button dims its label to half alpha, as it does its
                // background.
                Text(
                    text = text,
                    color = if (enabled) textColor else textColor.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
