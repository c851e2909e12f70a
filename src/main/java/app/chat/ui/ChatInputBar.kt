/*
 * Renders a one-row chat input bar that keeps no text of its own. The caller owns inputText,
 * voiceMode, loading and focused, and every user action goes back out through the callbacks. A
 * left toggle flips between keyboard and voice mode, and a round button fires onRecordClick while
 * not loading. The middle slot is either a multiline text field or a hold-to-talk surface. In
 * voice mode a pointer gesture loop drives two local flags, pressed and cancel; these recolor the
 * surface and choose between onRecordRelease and onRecordCancel when the finger lifts. In keyboard
 * mode a trailing button sends the current text, or calls the stop callback while loading.
 */
package app.chat.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The only state held here is the two remembered gesture flags in voice mode. shape is used by
 * both the text field and the hold surface, so both modes draw the same outline.
 */
@Composable
internal fun ChatInputBar(
    inputText: String,
    voiceMode: Boolean,
    loading: Boolean,
    focused: Boolean,
    shape: Shape,
    onInputChange: (String) -> Unit,
    onVoiceModeToggle: () -> Unit,
    onSendClick: (String) -> Unit,
    onStopClick: () -> Unit,
    onRecordClick: () -> Unit,
    onRecordPress: () -> Unit,
    onRecordRelease: () -> Unit,
    onRecordCancel: () -> Unit,
    textColor: Color,
    placeholderColor: Color,
    textStyle: androidx.compose.ui.text.TextStyle,
    containerColor: Color,
    borderColor: Color
) {
    // The two padding calls add up, so the bottom inset is 12dp plus 4dp, 16dp in all, while the
    // other sides stay at 12dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .padding(bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This toggle has no loading check, so the mode can still be switched while a reply is
        // loading.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clickable(onClick = onVoiceModeToggle),
            contentAlignment = Alignment.Center
        ) {
            // The icon shows the mode the tap switches to, so voice mode shows the keyboard icon.
            Icon(
                imageVector = if (voiceMode) Icons.Default.Keyboard else Icons.Default.Mic,  // 根据模式选择图标
                contentDescription = if (voiceMode) "切换到键盘" else "切换到语音",
                tint = textColor,  // 设置图标颜色
                modifier = Modifier.size(22.dp)  // 设置图标大小
            )
        }
        Spacer(Modifier.width(6.dp))

        // While loading, the button drops to 0.3 alpha, loses its border, and its clickable is
        // disabled, so onRecordClick cannot fire. Otherwise the border is 1dp when focused and
        // 0.5dp when not.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(
                    if (loading) containerColor.copy(alpha = 0.3f)
                    else containerColor.copy(alpha = 0.9f)
                )
                .then(
                    if (!loading) Modifier.border(
                        width = if (focused) 1.dp else 0.5.dp,  // 设置边框厚度
                        color = borderColor.copy(alpha = 0.6f), // 设置边框颜色
                        shape = CircleShape                     // 设置边框形状，与背景一致
                    ) else Modifier
                )
                .clickable(
                    enabled = !loading,
                    onClick = onRecordClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // The tint follows loading. Outside loading it uses a fixed color rather than
            // textColor.
            Icon(
                imageVector = AppIcons.upload,
                contentDescription = "上传账单图片",
                modifier = Modifier.size(20.dp),
                tint = if (loading) textColor.copy(alpha = 0.3f) else Color(0xFF7E57C2)
            )
        }
        // 在上传图标和输入框之间添加一个8dp宽的占位符
        Spacer(Modifier.width(8.dp))
        // 输入框或按住说话按钮
        if (voiceMode) {
            // 语音模式：显示按住说话按钮
            val isPressed = remember { mutableStateOf(false) }
            // Both flags are remembered inside the voice branch, so they are dropped whenever
            // voiceMode turns false and start as false when it turns true again.
            val holdCancelMode = remember { mutableStateOf(false) }

            // Cancel takes priority over pressed, and pressed takes priority over idle.
            val backgroundColor = if (holdCancelMode.value) {
                Color(0xFFE57373)
            } else if (isPressed.value) {
                containerColor.copy(alpha = 0.95f)
            } else {
                containerColor
            }
            // The color animates between the three backgrounds instead of jumping when the flags
            // change.
            val animatedBackground by animateColorAsState(backgroundColor)
            val holdBorderColor = if (holdCancelMode.value) Color(0xFFE57373) else borderColor

            // weight(1f) gives the surface the width left over after the fixed-size buttons and
            // spacers.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(animatedBackground, shape)
                    .border(
                        width = if (focused) 1.5.dp else 1.dp,
                        color = holdBorderColor,
                        shape = shape
                    )
                    .pointerInput(Unit) {
                        // awaitEachGesture runs the block again after each gesture ends, so every
                        // press starts from a fresh down event.
                        awaitEachGesture {
                            // The first down supplies both the pointer id to follow and the y
                            // origin for the cancel threshold.
                            val down = awaitFirstDown()
                            // onRecordPress fires as soon as the finger lands, and the cancel flag
                            // is cleared so a new gesture never starts in cancel mode.
                            onRecordPress()
                            isPressed.value = true
                            holdCancelMode.value = false
                            // 按住期间上滑超过阈值即进入取消模式
                            while (true) {
                                // Only the pointer that started the gesture is tracked. If it is
                                // missing from an event, the loop ends as if the finger had
                                // lifted.
                                val change = awaitPointerEvent().changes
                                    .firstOrNull { it.id == down.id } ?: break
                                if (!change.pressed) break
                                // This is re-evaluated on every move, in pixels. For example, a
                                // down at y=300 that moves to y=240 gives -60, which is below -50,
                                // so cancel mode turns on. Sliding back to y=270 gives -30 and
                                // clears it again.
                                holdCancelMode.value = change.position.y - down.position.y < -50f
                            }
                            isPressed.value = false
                            // Exactly one of release or cancel fires per gesture, decided by the
                            // last position seen before the lift. The flag is then reset so the
                            // idle label comes back.
                            if (!holdCancelMode.value) onRecordRelease() else onRecordCancel()
                            holdCancelMode.value = false
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label uses the same priority as the background: cancel first, then pressed,
                // then idle.
                val textContent = if (holdCancelMode.value) "松开取消发送"
                else if (isPressed.value) "松开结束录音"
                else "按住 说话"
                val textColorLocal = if (holdCancelMode.value) Color(0xFFE57373) else Color(0xFF333333)

                Text(
                    text = textContent,
                    color = textColorLocal,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // 键盘模式：显示输入框
            val borderThickness = if (focused) 1.5.dp else 1.dp

            // The field grows from one to four lines. Its 40dp minimum height matches the fixed
            // height of the hold surface, so the row keeps the same height when the mode switches.
            BasicTextField(
                value = inputText,
                onValueChange = onInputChange,
                textStyle = textStyle,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                modifier = Modifier

                    .weight(1f)
                    .defaultMinSize(minHeight = 40.dp)
                    .background(
                        color = containerColor,
                        shape = shape
                    )
                    .border(
                        width = borderThickness,
                        color = borderColor,
                        shape = shape
                    )
                    .padding(horizontal = 14.dp, vertical = 10.dp),

                singleLine = false,
                minLines = 1,
                maxLines = 4,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder shows only while the text is empty. Because
                        // innerTextField is drawn after it in the same CenterStart box, the cursor
                        // sits on top of the placeholder.
                        if (inputText.isEmpty()) {
                            Text(
                                text = "说点什么吧…",
                                style = textStyle.copy(
                                    color = placeholderColor
                                ),
                                maxLines = 3
                            )
                        }
                        // innerTextField must be called, or the typed text and cursor would not be
                        // drawn.
                        innerTextField()
                    }
                }
            )
        }

        Spacer(Modifier.width(8.dp))

        // The trailing button exists only in keyboard mode. While loading, its click calls
        // onStopClick instead of sending, and its background shows the loading color first, then a
        // faded color for blank text.
        if (!voiceMode) {
            // 发送按钮
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        if (loading) Color(0xFFE57373)
                        else if (inputText.isBlank()) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.18f)
                        else MaterialTheme.colorScheme.primary,
                        CircleShape
                    )
                    .clickable(onClick = { if (loading) onStopClick() else onSendClick(inputText) }),
                contentAlignment = Alignment.Center
            ) {
                // The icon and description switch with loading, so they match whichever action the
                // click will take.
                Icon(
                    imageVector = if (loading) AppIcons.Stop else AppIcons.Send,
                    contentDescription = if (loading) "停止" else "发送",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}
