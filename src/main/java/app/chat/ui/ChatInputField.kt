/*
 * Shows a placeholder text in a full-width box while the shared text state is empty, then draws
 * the inner text field that the caller passes in as a composable slot.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ChatInputField(
    val textStyle: TextStyle,
    val textColor: Color,
    val textState: MutableState<String>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Placeholder while nothing has been typed
            if (textState.value.isEmpty()) {
                // The copy swaps in textColor and keeps every other attribute of textStyle, so the
                // placeholder matches the typed text apart from its color.
                Text(
                    "请输入消息…",
                    style = textStyle.copy(color = textColor)
                )
            }
            // This is drawn after the placeholder, so inside the Box it sits on top of the
            // placeholder.
            innerTextField()
        }
    }
}
