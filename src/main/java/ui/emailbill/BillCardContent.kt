/*
 * Renders the body of a password prompt card inside a caller's column: a round lock badge, a title
 * and subtitle, a masked password field with a show/hide toggle, an optional error banner, and
 * cancel and confirm buttons. All state stays with the caller: the field writes each edit into
 * password, the toggle flips passwordVisible, and confirm passes password.value to onConfirm.
 * isLoading locks every input and swaps the confirm label for a spinner. isOutlinedStyle switches
 * borders, tints and the cancel fill between two looks, and a non-empty errorMessage both recolors
 * the field border and adds a banner below it.
 */
package ui.emailbill

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Nothing here clears password or errorMessage, so the caller decides when to reset them.
 * focusRequester is only attached to the text field; requesting focus is left to the caller.
 */
@Composable
fun ColumnScope.BillCardContent(
    iconBackgroundColor: Color,
    isOutlinedStyle: Boolean,
    inputBackgroundColor: Color,
    errorMessage: String?,
    inputBorderColor: Color,
    iconTint: Color,
    focusRequester: FocusRequester,
    isLoading: Boolean,
    confirmColor: Color,
    password: MutableState<String>,
    passwordVisible: MutableState<Boolean>,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 22.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip comes before background so the fill is a circle. The ring is added through then(),
        // so the non-outlined style gets an empty Modifier rather than a border of another width.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(iconBackgroundColor)
                .then(
                    if (isOutlinedStyle) Modifier.border(1.5.dp, Color.Black, CircleShape) else Modifier
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(26.dp),
                tint = iconTint
            )
        }

        Spacer(Modifier.height(14.dp))
        Text(
            text = "\u8bf7\u8f93\u5165\u89e3\u538b\u5bc6\u7801",
            color = Color(0xFF1A1A1A),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(6.dp))
        // Center alignment and the 18sp line height only take effect when the subtitle wraps
        // inside the 22dp side padding.
        Text(
            text = "\u8d26\u5355\u9644\u4ef6\u5df2\u52a0\u5bc6\uff0c\u8f93\u5165\u5bc6\u7801\u540e\u5373\u53ef\u5f00\u59cb\u89e3\u538b",
            color = SubtitleTextColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )

        // Modifier order matters below: clip and background share the 12dp rounded shape, the
        // border is drawn on that same shape, and padding comes last so it insets the icon and
        // field inside the border. Outlined style thickens the stroke from 1dp to 1.5dp.
        Spacer(Modifier.height(18.dp))
        // Password input row: the border turns red while an error message is shown
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(inputBackgroundColor)
                .border(
                    BorderStroke(
                        if (isOutlinedStyle) 1.5.dp else 1.dp,
                        if (!errorMessage.isNullOrEmpty()) Color(0xFFE53935) else inputBorderColor
                    ),
                    RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 14.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In outlined style this small lock uses a fixed tint; otherwise it follows the
            // theme's onSurfaceVariant.
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (isOutlinedStyle) Color(0xFFB8860B) else MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.width(10.dp))
            // Every keystroke goes straight into the caller's password state. The field is
            // disabled while loading, so the value cannot change during a submission. weight(1f)
            // gives it all the width left between the lock icon and the toggle. The decorationBox
            // only draws the bare field, so there is no placeholder or label.
            BasicTextField(
                value = password.value,
                onValueChange = { password.value = it },
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp)
                    .focusRequester(focusRequester),
                enabled = !isLoading,
                textStyle = TextStyle(
                    color = Color(0xFF1A1A1A),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                singleLine = true,
                visualTransformation = if (passwordVisible.value) {
                    VisualTransformation.None
                } else {
                    // Masking changes only what is drawn; password.value still holds the real
                    // characters.
                    PasswordVisualTransformation()
                },
                cursorBrush = SolidColor(confirmColor),
                decorationBox = { innerTextField -> innerTextField() }
            )
            // Flips the shared passwordVisible state. This picks the transformation above and the
            // icon below, so the two always agree.
            IconButton(
                onClick = { passwordVisible.value = !passwordVisible.value },
                modifier = Modifier.size(36.dp),
                enabled = !isLoading
            ) {
                Icon(
                    imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = null,
                    tint = if (isOutlinedStyle) Color.Black else LocalContentColor.current
                )
            }
        }

        // isNullOrEmpty treats an empty string like null: no banner appears, and the field keeps
        // inputBorderColor.
        if (!errorMessage.isNullOrEmpty()) {
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFFFF5F5))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFFE53935)
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) keeps a long message within the width left after the icon, so it
                // wraps instead of pushing the row wider.
                Text(
                    text = errorMessage,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFC62828),
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            }
        }

        Spacer(Modifier.height(22.dp))
        // The buttons split the width left after the 10dp gap in a 1 : 1.2 ratio. For example, a
        // 230dp row leaves 220dp, so cancel gets 100dp and confirm gets 120dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .height(46.dp),
                enabled = !isLoading,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = if (isOutlinedStyle) Color.White else Color.Transparent
                ),
                border = BorderStroke(
                    if (isOutlinedStyle) 1.5.dp else 1.dp,
                    if (isOutlinedStyle) Color.Black else Color(0xFFD7D7D7)
                )
            ) {
                Text("\u53d6\u6d88")
            }
            // The button is enabled only when not loading and the password is non-empty. Since the
            // check is length > 0, a single space is enough. When disabled, the non-outlined style
            // shows confirmColor at 40% alpha.
            Button(
                onClick = { onConfirm(password.value) },
                modifier = Modifier
                    .weight(1.2f)
                    .height(46.dp),
                enabled = !isLoading && password.value.length > 0,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = confirmColor,
                    contentColor = Color.White,
                    disabledContainerColor = if (isOutlinedStyle) Color(0xFFFFB199) else confirmColor.copy(alpha = 0.4f),
                    disabledContentColor = Color.White
                ),
                border = if (isOutlinedStyle) BorderStroke(1.5.dp, Color.Black) else null
            ) {
                // The spinner replaces the label while loading. The button is disabled then, and
                // the spinner sets its own white color.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White)
                } else {
                    Text("\u786e\u5b9a")
                }
            }
        }
    }
}
