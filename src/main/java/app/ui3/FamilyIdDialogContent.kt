package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.capture.showMessage
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Adding a family member: the member's phone number and the SMS code sent to it. The code button
 * starts the 60-second countdown; confirm adds the member to family familyId.
 */
@Composable
fun FamilyIdDialogContent(
    focusRequester: FocusRequester,
    phoneState: MutableState<String>,
    context: Context,
    codeState: MutableState<String>,
    countdownRunning: MutableState<Boolean>,
    remainingSeconds: MutableIntState,
    onDismiss: () -> Unit,
    familyId: String,
    onConfirm: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    Surface(shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("邀请家人", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            OutlinedTextField(
                value = phoneState.value,
                onValueChange = { phoneState.value = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = { Text("请输入家人手机号") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = codeState.value,
                    onValueChange = { codeState.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("验证码") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
                TextButton(
                    enabled = !countdownRunning.value,
                    onClick = {
                        val phone = phoneState.value.trim()
                        if (phone.length != 11) {
                            showMessage(context, "请输入正确的手机号")
                            return@TextButton
                        }
                        scope.launch {
                            try {
                                val response = RetrofitManger.userApi.getMemberPhoneCode(phone)
                                val body = response.body()
                                if (response.isSuccessful && body != null && body.code == 0) {
                                    remainingSeconds.intValue = 60
                                    countdownRunning.value = true
                                } else {
                                    showMessage(context, body?.message ?: "验证码发送失败")
                                }
                            } catch (e: Exception) {
                                Timber.d(e, "getMemberPhoneCode error")
                                showMessage(context, "网络错误，请稍后重试")
                            }
                        }
                    },
                ) { Text(if (countdownRunning.value) "${remainingSeconds.intValue}s" else "获取验证码") }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("取消") }
                TextButton(onClick = {
                    scope.launch {
                        try {
                            val response = RetrofitManger.userApi.createFamilyMember(JsonObject().apply {
                                addProperty("familyId", familyId)
                                addProperty("mobilePhone", phoneState.value.trim())
                                addProperty("code", codeState.value.trim())
                            })
                            val body = response.body()
                            if (response.isSuccessful && body != null && body.code == 0) {
                                onConfirm()
                            } else {
                                showMessage(context, body?.message ?: "添加失败")
                            }
                        } catch (e: Exception) {
                            Timber.d(e, "createFamilyMember error")
                            showMessage(context, "网络错误，请稍后重试")
                        }
                    }
                }) { Text("确定") }
            }
        }
    }
}
