package app.ui3

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import accounting.DataLoadCoroutine
import app.capture.showMessage
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.JoinRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * "加入我们": the join-us text from the base settings, a form (姓名, 电话, 邮箱) sent to
 * user/createJoinUs, and the official group's QR code.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationScreen(navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val baseData = remember { mutableStateOf<Any?>(null) }
    val name = remember { mutableStateOf("") }
    val mobile = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    LaunchedEffect(Unit) { DataLoadCoroutine(baseData).loadUserBaseInfo() }
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("加入我们") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val data = baseData.value as BaseData?
            if (data != null) {
                AndroidView(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    factory = { ctx ->
                        WebView(ctx).apply {
                            settings.javaScriptEnabled = true
                            webViewClient = WebViewClient()
                        }
                    },
                    update = { it.loadDataWithBaseURL(null, data.joinUsDescription, "text/html", "UTF-8", null) }
                )
            }
            JoinField("姓名", name)
            JoinField("电话", mobile)
            JoinField("邮箱", email)
            Button(onClick = {
                scope.launch {
                    try {
                        val body = RetrofitManger.userApi.createJoinUs(JoinRepose(name.value.trim(), mobile.value.trim(), email.value.trim())).body()
                        if (body != null && body.code == 0) {
                            showMessage(context, "提交成功")
                            withContext(Dispatchers.Main) { navController.popBackStack() }
                        } else {
                            showMessage(context, body?.message ?: "网络错误，请稍后重试")
                        }
                    } catch (e: Exception) {
                        Timber.d(e, "createJoinUs error")
                        showMessage(context, "网络错误，请稍后重试")
                    }
                }
            }, modifier = Modifier.fillMaxWidth().height(48.dp)) { Text("提交") }
            if (data != null && data.weChatGroupQRCode.isNotEmpty()) {
                AsyncImage(model = data.weChatGroupQRCode, contentDescription = null, modifier = Modifier.size(200.dp))
                Text("扫一扫，加入官方群聊", modifier = Modifier.fillMaxWidth(), fontSize = 16.sp, textAlign = TextAlign.Center)
            }
        }
    }
}

@Composable
private fun JoinField(label: String, state: MutableState<String>) {
    OutlinedTextField(value = state.value, onValueChange = { state.value = it }, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth())
}
