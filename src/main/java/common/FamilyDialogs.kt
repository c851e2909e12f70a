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
import timber.log.Timber

/** Leaving the family (the holder dissolves it): user/delFamily, then onDone; a refusal shows its message. */
@Composable
fun LeaveFamilyDialog(familyId: String, onDismiss: () -> Unit, onDone: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                scope.launch {
                    try {
                        val response = RetrofitManger.userApi.delFamily(familyId)
                        val body = response.body()
                        if (response.isSuccessful && body != null && body.code == 0) {
                            RetrofitManger.userApi.trackEvent(3)
                            onDone()
                        } else {
                            showMessage(context, body?.message ?: "操作失败")
                        }
                    } catch (e: Exception) {
                        Timber.d(e, "delFamily error")
                        showMessage(context, "网络错误，请稍后重试")
                    }
                }
            }) { Text("确定") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("提示") },
        text = { Text("确定要删除家庭吗？") },
    )
}

/** Joining happens on the holder's side: the holder adds this user's phone number with its SMS code. */
@Composable
fun JoinFamilyDialog(onDismiss: () -> Unit, onDone: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDone) { Text("知道了") } },
        title = { Text("加入家庭") },
        text = { Text("请将手机号告诉户主，由户主在家庭中邀请家人并填写发到您手机的验证码") },
    )
}
