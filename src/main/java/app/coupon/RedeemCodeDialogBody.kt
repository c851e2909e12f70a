/*
 * Lays out the body of the redeem-code dialog: a title, a bordered single-line input, an optional
 * format hint, and a cancel/confirm button row. It holds no state of its own. The code text and
 * the error and submitting flags come from the caller, and edits go back through `onCodeChange`.
 * While `isSubmitting` is true, the input and both buttons are disabled, and the confirm button
 * shows a spinner.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * `borderColor` is chosen by the caller. `RedeemCodeDialog` passes the error red when `showError`
 * is set, so the border and the hint below change together.
 */
@Composable
internal fun RedeemCodeDialogBody(
    borderColor: Color,
    showError: Boolean,
    isSubmitting: Boolean,
    code: String,
    onCodeChange: (String) -> Unit,
    onDismiss: () -> Unit,
    isConfirmEnabled: Boolean,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "请输入会员兑换码",
            color = RedeemCodeDialogs.colorText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(24.dp))

        // The clip comes before the background so the white fill follows the 12dp corners. The
        // border reuses the same shape so it traces that edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .border(1.5.dp, borderColor, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            // The field is locked while submitting, so the code cannot change under an in-flight
            // request. `decorationBox` only draws the bare text, and the surrounding Box supplies
            // the border and padding. The field shows no placeholder.
            BasicTextField(
                value = code,
                onValueChange = onCodeChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSubmitting,
                textStyle = TextStyle(
                    color = RedeemCodeDialogs.colorText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 1.sp,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                cursorBrush = SolidColor(Color(0xFFEF722D)),
                decorationBox = { innerTextField -> innerTextField() }
            )
        }

        // The hint brings its own 8dp spacer, so hiding it removes the gap as well.
        if (showError) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = "请检查兑换码格式后重试",
                color = RedeemCodeDialogs.colorError,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(28.dp))

        // Both buttons take `weight(1f)`, so they split the remaining width equally after the 16dp
        // gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The cancel button is disabled while submitting. The dialog's own dismiss request
            // still calls `onDismiss`, because `RedeemCodeDialog` passes it to `Dialog`.
            RedeemCodeDialogs.ActionButton(
                text = "取消",
                backgroundColor = RedeemCodeDialogs.colorCancelBackground,
                textColor = Color(0xFF666666),
                enabled = !isSubmitting,
                onClick = onDismiss,
                modifier = Modifier.weight(1f)
            )

            // While submitting, the confirm button shows a progress indicator instead of its label
            RedeemCodeDialogs.ActionButton(
                text = if (isSubmitting) "" else "确认",
                backgroundColor = RedeemCodeDialogs.colorConfirmBackground,
                textColor = RedeemCodeDialogs.colorText,
                enabled = isConfirmEnabled && !isSubmitting,
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                loading = isSubmitting
            )
        }
    }
}
