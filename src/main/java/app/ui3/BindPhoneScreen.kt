package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.showMessage
import app.login.BindButtonContent.Content
import app.ui.component.LoadingIndicator
import com.valnoto.monkeyai.data.remote.BindPhoneRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.util.getAppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds a phone number to the signed-in account (a WeChat sign-in has none): SMS code, then bind.
 * The server may hand out a new token for the merged account; [onBound] runs after it is stored.
 */
@Composable
fun BindPhoneScreen(navController: NavController, onBound: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val countdown = remember { mutableIntStateOf(0) }
    val loading = remember { mutableStateOf(false) }

    LaunchedEffect(countdown.intValue) {
        if (countdown.intValue > 0) {
            delay(1000)
            countdown.intValue--
        }
    }
    if (loading.value) LoadingIndicator()
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            Text("绑定手机号", fontSize = 18.sp)
        }
        Spacer(Modifier.height(24.dp))
        OutlinedTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            label = { Text("请输入手机号") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            OutlinedTextField(
                value = code.value,
                onValueChange = { code.value = it },
                label = { Text("验证码") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(16.dp))
            Button(
                onClick = {
                    countdown.intValue = 60
                    scope.launch { sendBindCode(context, phone.value, countdown) }
                },
                enabled = phone.value.length == 11 && countdown.intValue == 0,
            ) {
                Text(if (countdown.intValue > 0) "${countdown.intValue}s" else "获取验证码")
            }
        }
        Spacer(Modifier.height(32.dp))
        Button(
            onClick = {
                loading.value = true
                scope.launch { bindPhone(context, phone.value, code.value, loading, onBound) }
            },
            enabled = phone.value.length == 11 && code.value.length >= 4 && !loading.value,
            modifier = Modifier.fillMaxWidth().height(50.dp),
        ) {
            Content()
        }
    }
}

/** Asks for an SMS code for binding; a refusal ends the countdown and shows the server's message. */
suspend fun sendBindCode(context: Context, phone: String, countdown: androidx.compose.runtime.MutableIntState) {
    val response = runCatching { RetrofitManger.userApi.getMemberPhoneCode(phone) }.getOrNull()
    val body = response?.body()
    if (body == null) {
        countdown.intValue = 0
        context.showMessage("验证码发送失败")
    } else if (body.code != 0) {
        countdown.intValue = 0
        context.showMessage(body.message)
    }
}

/** Binds [phone] with [code]; a token for the merged account replaces the stored one. */
suspend fun bindPhone(context: Context, phone: String, code: String, loading: MutableState<Boolean>, onSuccess: () -> Unit) {
    val response = runCatching { RetrofitManger.userApi.bindUserPhone(BindPhoneRepose(code, phone)) }.getOrNull()
    loading.value = false
    val result = response?.body()
    if (result == null) {
        context.showMessage("发生网络错误")
    } else if (result.code != 0) {
        context.showMessage(result.message)
    } else {
        if (result.data.token.isNotEmpty()) {
            context.getAppPreferences().put("token", result.data.token)
            RetrofitManger.initToken()
        }
        withContext(Dispatchers.Main) { onSuccess() }
    }
}
