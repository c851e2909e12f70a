/*
 * Builds the phone-number login screen in Compose, with a first-run policy dialog, a phone field,
 * a code field with a send-code countdown, a consent checkbox, a login button and a WeChat button.
 * loginScreen keeps all screen state in remembered holders and passes them to submitLogin, which
 * validates the input and then starts the login on a background coroutine. Consent gates both
 * login paths. While the checkbox is unchecked, each path records its choice in loginType and
 * opens the agreement dialog, whose confirm ticks the box and resumes that path. The agreement
 * texts turn taps on the bracketed titles into navigation to "userAgreement/..." routes.
 */
package app.login

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.Preferences
import app.capture.showMessage
import app.data.state.LocalAppSkin
import app.ui.common.DialogType
import app.ui.component.LoadingIndicator
import app.ui3.showTextInputDialog
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserInfoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun privacyAgreementText(navController: NavController){
    // One style is shared by both link spans, so the two titles always look alike.
    val linkStyle = SpanStyle(
        color = Color(0xFF0066CC),
        textDecoration = TextDecoration.Underline
    )

    // Each title is wrapped between pushStringAnnotation and pop, so the annotation covers only
    // the title's characters. The tap handler reads only the annotation's item, never its tag.
    val annotatedString = buildAnnotatedString {
        append("已阅读并同意")

        // 隐私政策链接
        pushStringAnnotation(tag = "PRIVACY_POLICY", annotation = "userAgreement/隐私政策")
        withStyle(linkStyle) { append("《隐私政策》") }
        pop()

        append("及")

        // 用户协议链接
        pushStringAnnotation(tag = "USER_AGREEMENT", annotation = "userAgreement/用户协议")
        withStyle(linkStyle) { append("《用户协议》") }
        pop()
    }

    ClickableText(
        text = annotatedString,
        onClick = { offset ->
            annotatedString.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
                // The annotation's item, "userAgreement/隐私政策" or "userAgreement/用户协议", is used directly as the
                // navigation route, so it must match a registered destination. Taps outside either
                // link find no annotation and do nothing.
                navController.navigate(it.item)
            }
        },
        style = MaterialTheme.typography.bodyMedium.copy(
            color = Color.Gray,
            fontSize = 13.sp
        )
    )
}

/**
 * Owns all screen state. The holders are passed by reference to submitLogin, so its writes to
 * loginType, showWebView and loading recompose this screen.
 */
@Composable
fun loginScreen(navController: NavController, onLoginSuccess: () -> Unit) {
    var phone = remember { mutableStateOf("") }
    var code = remember { mutableStateOf("") }
    var agreePolicy = remember { mutableStateOf(false) }
    // Starts at 60 and goes back to 60 both when it runs out and when sending fails, so each new
    // send shows "60s" first.
    var countdown = remember { mutableIntStateOf(60) }
    var isCounting = remember { mutableStateOf(false) }
    var loading = remember { mutableStateOf(false) }
    var showWebView = remember { mutableStateOf(false) }
    var policyIsAgree by Preferences.BooleanPreference("agreePolicy", false)
    // remember evaluates !policyIsAgree only on first composition. Later preference changes do not
    // reopen the dialog, and only onConfirm closes it.
    var showPolicyDialog = remember { mutableStateOf(!policyIsAgree) }
    // 0 means code login and 1 means WeChat. submitLogin and the WeChat button write it, and the
    // agreement dialog's confirm reads it to resume the chosen path.
    var loginType = remember { mutableIntStateOf(0) }

    val context = LocalContext.current
    var userApi = RetrofitManger.userApi
    // The logo depends only on whether the current skin id is "cartoon".
    val icon = if (LocalAppSkin.current.id == "cartoon") R.mipmap.logo_cartoon else R.mipmap.logo

    // 验证码倒计时
    LaunchedEffect(isCounting.value) {
        // The effect is keyed on isCounting. Setting it to true starts this loop, and setting it
        // to false cancels the running effect, whose relaunch then does nothing. Normally 60
        // one-second ticks take the count from 60 to 0. A failed send sets isCounting false
        // mid-delay, which cancels the loop before it ends.
        if (isCounting.value) {
            while (countdown.intValue > 0) {
                delay(1000)
                countdown.intValue--
            }
            isCounting.value = false
            countdown.intValue = 60
        }
    }
    // Shown for as long as the login call, which receives the loading holder, keeps the flag set.
    if (loading.value) {
        LoadingIndicator()
    }
    // Dismissing finishes the hosting screen only when context is an Activity. Confirming persists
    // agreement through the preference, so the dialog is skipped on later launches.
    if(showPolicyDialog.value)
        showTextInputDialog(
            title = "请阅读并同意以下条款",
            dialogType = DialogType.Normal,
            onDismiss = { (context as? Activity)?.finish() },
            onConfirm = {
                policyIsAgree = true
                showPolicyDialog.value = false
            },
            confirmText = "同意并继续",
            cancelText = "放弃使用"
        ) {
            welcomeAgreementText(navController)
        }
    // Either login path opens this dialog while the checkbox is unchecked. For example, tapping
    // WeChat unchecked sets loginType 1 and opens it, and confirming then ticks the box and
    // navigates to "wechat".
    if(showWebView.value)
        showTextInputDialog(
            title = "用户协议与隐私政策",
            dialogType = DialogType.Normal,
            onDismiss = { showWebView.value = false },
            onConfirm = {
                showWebView.value = false
                agreePolicy.value = true
                // 同意后继续之前选择的登录方式
                if (loginType.intValue == 0) {
                    // submitLogin resets loginType to 0. Because agreePolicy is now true, it goes
                    // straight on to checking phone and code.
                    submitLogin(context, loginType, agreePolicy, showWebView, phone, code, userApi, onLoginSuccess, loading)
                } else {
                    navController.navigate("wechat")
                }
            },
            confirmText = "同意并继续"
        ) {
            privacyAgreementText(navController)
        }
    Box(modifier = Modifier.fillMaxSize().padding(top = 100.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(84.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text("猴哥记账", color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(36.dp))
            OutlinedTextField(
                value = phone.value,
                onValueChange = { phone.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                textStyle = LocalTextStyle.current.copy(fontSize = 18.sp),
                label = { Text("请输入手机号") },
                leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                trailingIcon = {
                    if (phone.value.isNotEmpty()) {
                        // The clear button is shown only while the field is non-empty.
                        IconButton(onClick = { phone.value = "" }) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedTextField(
                    value = code.value,
                    onValueChange = { code.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = LocalTextStyle.current.copy(fontSize = 18.sp, textAlign = TextAlign.Center),
                    label = { Text("验证码") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Enabled only for an input of exactly 11 characters while no countdown runs.
                // isCounting is set before the request, so the countdown starts without waiting
                // for the server.
                Button(
                    onClick = {
                        isCounting.value = true
                        CoroutineScope(Dispatchers.IO).launch {
                            // A refused or failed request stops the countdown and says why.
                            val failure = try {
                                // Yields null only when a body is present with code 0. A missing
                                // body or a thrown exception gives the generic text, and a
                                // non-zero code gives the server's own message.
                                userApi.getMobilePhoneCode(phone.value).body().let { if (it == null) "验证码发送失败" else if (it.code != 0) it.message else null }
                            } catch (e: Exception) {
                                "验证码发送失败"
                            }
                            // The countdown is reset and the message shown on the main thread, and
                            // only on failure.
                            if (failure != null) withContext(Dispatchers.Main) {
                                isCounting.value = false
                                countdown.intValue = 60
                                context.showMessage(failure)
                            }
                        }
                    },
                    modifier = Modifier.height(50.dp).padding(top = 4.dp),
                    enabled = phone.value.length == 11 && !isCounting.value
                ) {
                    // While counting, the label shows the remaining seconds, such as "42s".
                    Text(if (isCounting.value) "${countdown.intValue}s" else "获取验证码")
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox holds consent in memory only. It is separate from the persisted
                // policyIsAgree, so it starts unchecked on each visit.
                Checkbox(checked = agreePolicy.value, onCheckedChange = {agreePolicy.value = it})
                privacyAgreementText(navController)
                Spacer(modifier = Modifier.width(12.dp))
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Validation lives in submitLogin rather than in an enabled condition, so a tap with
            // bad input shows a message instead of doing nothing.
            Button(
                onClick = {submitLogin(context, loginType, agreePolicy, showWebView, phone, code, userApi, onLoginSuccess, loading)},
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).height(50.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
                    disabledContentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                Text("登录")
            }
            Spacer(modifier = Modifier.height(60.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.weight(1f))
                HorizontalDivider(modifier = Modifier.width(36.dp), color = Color.Gray)
                Text("其他登录方式", color = Color.Gray, fontSize = 14.sp)
                HorizontalDivider(modifier = Modifier.width(36.dp), color = Color.Gray)
                Spacer(modifier = Modifier.weight(1f))
            }
            // Marks the WeChat path before the consent check, so the agreement dialog's confirm
            // knows to navigate rather than submit.
            weChatLoginButton(painterResource(R.drawable.wechat)) {
                loginType.intValue = 1
                if (!agreePolicy.value) {
                    showWebView.value = true
                } else {
                    navController.navigate("wechat")
                }
            }
        }
    }
}


/**
 * Uses the same annotation scheme and routes as privacyAgreementText inside a longer welcome text.
 * It is shown only inside the first-run dialog.
 */
@Composable
fun welcomeAgreementText(navController: NavController){
    val linkStyle = SpanStyle(
        color = Color(0xFF0066CC),
        textDecoration = TextDecoration.Underline
    )

    val annotatedString = buildAnnotatedString {
        append("欢迎使用猴哥记账！\n")
        append("猴哥记账非常注重您的个人信息及隐私保护。我们将按照法律规范要求，采取严格的安全保护措施，尽全力保护您的个人信息安全。为了更好地保障您的权益，请您在使用本产品之前充分阅读")

        // 隐私政策链接
        pushStringAnnotation(tag = "PRIVACY_POLICY", annotation = "userAgreement/隐私政策")
        withStyle(linkStyle) { append("《猴哥记账隐私政策》") }
        pop()

        append("与")

        // 用户协议链接
        pushStringAnnotation(tag = "USER_AGREEMENT", annotation = "userAgreement/用户协议")
        withStyle(linkStyle) { append("《用户服务协议》") }
        pop()

        append("。\n如您同意上述协议，请点击“同意并继续”开始使用猴哥记账。")
    }

    ClickableText(
        text = annotatedString,
        style = MaterialTheme.typography.bodyMedium.copy(
            color = Color.Gray,
            fontSize = 13.sp
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
                // As in privacyAgreementText, the item is used as the route unchanged.
                navController.navigate(it.item)
            }
        }
    )
}

/**
 * Checks run in a fixed order and each failure returns early: consent, then a phone length of
 * exactly 11, then a code of at least 4 characters. A 10-digit phone therefore shows the phone
 * message, but only once consent is given. Unchecked consent opens the dialog before any format
 * message. loginType is set to 0 first so the dialog resumes this path.
 */
fun submitLogin(context: Context, loginType: MutableIntState, agreePolicy: MutableState<Boolean>, showWebView: MutableState<Boolean>, phone: MutableState<String>, code: MutableState<String>, userApi: UserInfoApi, onLoginSuccess: () -> Unit, loading: MutableState<Boolean>) {
    loginType.intValue = 0
    if(!agreePolicy.value){
        showWebView.value = true
        return
    }
    if (phone.value.length != 11) {
        context.showMessage("请输入正确的手机号")
        return
    }
    if (code.value.length < 4) {
        context.showMessage("请输入正确的验证码")
        return
    }
    CoroutineScope(Dispatchers.IO).launch {
        // Both the loading flag and the login request run on the IO dispatcher. Only
        // onLoginSuccess is moved to the main thread.
        // AccountFlowCoroutine.login stores the token, the device key and the user id, shows the
        // server's message when the login is refused, and clears the loading flag either way.
        AccountFlowCoroutine().login(context, userApi, phone, code, loading) {
            // The login callback is not assumed to be on the main thread, so onLoginSuccess, which
            // may navigate, is posted to Main.
            CoroutineScope(Dispatchers.Main).launch { onLoginSuccess() }
        }
    }
}

/**
 * Writes the holder directly, and any composable reading it recomposes.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean){
    state.value = value
}


/**
 * A full-width outlined button whose action comes entirely from the caller.
 */
@Composable
fun weChatLoginButton(icon: Painter, onClick: () ->Unit){
    val text = "微信登录"
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 36.dp, vertical = 16.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        // The second positional argument is the content description, so the icon is labelled with
        // the same text as the button.
        Icon(painter = icon, text)
        Text(text)
    }
}
