/*
 * Shows a modal dialog with a title, an optional subtitle and one of three bodies. With a dialog
 * type it shows a hint line. In choice mode it shows a radio list plus a zero-size text field.
 * Otherwise it shows a focused text field. One remembered string, seeded from hint, holds the
 * result; typing or picking a radio writes it, and confirm passes it out, or empty if null.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.RadioButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.input.KeyboardType
import app.share.GenderOption
import app.share.NumberType
import app.share.DefaultsBase
import app.share.TextType
import app.ui.common.DialogType

/**
 * 通用文本输入弹框。
 *
 * @param title 标题
 * @param subtitle 副标题
 * @param inputMode 输入模式
 * @param options 可选项
 * @param hint 输入框初始内容
 * @param onDismiss 点击取消
 * @param onConfirm 确认输入，回调入参为当前输入内容
 * @param confirmText 确认按钮文案
 * @param cancelText 取消按钮文案
 * @param dialogType Normal 或 Confirm 时不显示输入框，hint 作为提示文字显示
 * @param content 额外内容
 */
@Composable
fun showTextInputDialog(
    title: String,
    subtitle: String? = "",
    inputMode: DefaultsBase? = TextType,
    options: List<String>? = listOf("男", "女"),
    hint: String? = "",
    onDismiss: (() -> Unit)?,
    onConfirm: (String) -> Unit,
    confirmText: String? = "确认",
    cancelText: String? = "取消",
    dialogType: DialogType? = null,
    content: (@Composable () -> Unit)? = {},
) {
    // This is seeded once, so later hint changes do not reset it; in choice mode a hint of "1"
    // preselects the second option.
    val value = remember { mutableStateOf(hint) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // 弹出后自动聚焦输入框并拉起键盘
    LaunchedEffect(Unit) {
        // A Normal or Confirm dialog, or a choice dialog, has no visible field to focus.
        if (dialogType != null || (inputMode == GenderOption && options != null)) return@LaunchedEffect
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    // 点击弹框外部不关闭
    Dialog(onDismissRequest = {}) {
        // Since onDismissRequest is empty, a back press is ignored as well, and the dialog goes
        // away only when a button callback makes the caller stop composing it.
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = title)
                if (!subtitle.isNullOrEmpty()) {
                    Text(text = subtitle)
                }
                if (inputMode == GenderOption && options != null) {
                    // Choice mode: the value is the index of the chosen option, as text.
                    options.forEachIndexed { index, option ->
                        Row(
                            modifier = Modifier.clickable { value.value = index.toString() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Rows are matched by position, not by label: with the default list,
                            // picking the second row stores "1".
                            RadioButton(selected = value.value == index.toString(), onClick = { value.value = index.toString() })
                            Text(text = option)
                        }
                    }
                }
                // Any non-null dialogType replaces the field with the hint text, so confirm
                // returns the untouched hint seed. Otherwise the field gets a decimal keyboard for
                // NumberType and a text keyboard for every other mode.
                if (dialogType != null) {
                    if (!hint.isNullOrEmpty()) Text(text = hint)
                } else OutlinedTextField(
                    value = value.value.orEmpty(),
                    onValueChange = { value.value = it },
                    modifier = Modifier.focusRequester(focusRequester)
                        .then(if (inputMode == GenderOption && options != null) Modifier.size(0.dp) else Modifier),
                    keyboardOptions = KeyboardOptions(keyboardType = if (inputMode == NumberType) KeyboardType.Decimal else KeyboardType.Text)
                )
                content?.invoke()
                Row {
                    TextButton(onClick = { onDismiss?.invoke() }) {
                        Text(text = cancelText.orEmpty())
                    }
                    // Confirm neither validates nor closes the dialog; an untouched field sends
                    // the hint or an empty string, and the caller decides whether to hide the
                    // dialog.
                    TextButton(onClick = { onConfirm(value.value.orEmpty()) }) {
                        Text(text = confirmText.orEmpty())
                    }
                }
            }
        }
    }
}
