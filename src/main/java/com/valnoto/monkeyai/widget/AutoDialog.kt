/*
 * Shows a Material 3 confirm dialog with a title, a scrollable message, an optional icon and two
 * buttons. Neither button hides the dialog itself, so the caller must stop composing it inside
 * onConfirmation or onDismissRequest.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AutoDialog(
    //对话框消失
    onDismissRequest: () -> Unit = {},
    //确认回调
    onConfirmation: () -> Unit,
    //标题
    title: String,
//    定义弹窗内容。
    text: String,
//    图标
    icon: ImageVector? = null,
    okText: String = "确认",
    cancelText: String = "取消"
) {

    // Back presses and outside taps do nothing here, because the dialog's own dismiss handler is
    // empty; only the cancel button reaches the caller's onDismissRequest.
    AlertDialog(
        onDismissRequest = { },
//      定义确认按钮。
        confirmButton = {
            Button(onClick = {
                onConfirmation()
            }) {
                Text(okText)
            }
        },
//      定义取消按钮。
        dismissButton = {
            TextButton(onClick = {
                onDismissRequest()
            }) {
                Text(cancelText)
            }
        },
//      定义弹窗的图标。
        icon = {
            if (icon != null) {
                // With a null icon the slot lambda still runs but draws nothing.
                Icon(icon, contentDescription = "Icon")
            }
        },
//      定义弹窗标题。
        title = {
            Text(title)
        },
//      定义弹窗内容。
        text = {
            val scrollState = rememberScrollState()
            Column(modifier = Modifier
                .heightIn(max = 360.dp)
                .verticalScroll(scrollState)) {
                // Text taller than 360 dp scrolls inside the column instead of stretching the
                // dialog.
                Text(text, fontSize = 14.sp)
            }

        }

    )
}
