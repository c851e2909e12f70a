package app.location

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Explains why the location is needed before the permission request (rememberLocationRequester). */
@Composable
fun LocationPermissionDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("需要定位权限") },
        text = { Text("领取优惠券需要获取您当前的位置") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("去开启") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}
