package common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.launch

/** Deletes the family (user/delFamily) after the user confirms; onConfirm runs once it is gone. */
@Composable
fun LeaveFamilyDialog(familyId: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("删除家庭") },
        text = { Text("确认要删除该家庭吗？") },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        confirmButton = {
            TextButton(onClick = {
                scope.launch {
                    val body = runCatching { RetrofitManger.userApi.delFamily(familyId).body() }.getOrNull()
                    if (body?.code == 0) onConfirm() else showMessage(context, body?.message ?: "删除失败")
                }
            }) { Text("确定") }
        },
    )
}

/** A member joins when the family's holder adds the member's phone number; this says so. */
@Composable
fun JoinFamilyDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("加入家庭") },
        text = { Text("请让户主在家庭中添加你的手机号，添加后即可加入家庭") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("知道了") } },
    )
}
