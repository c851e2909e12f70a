/*
 * Builds a phone-number login screen in Jetpack Compose with a logo and title, phone and code
 * fields, a code-request button with a countdown, an agreement checkbox with tappable links, and
 * two social login entries. All screen state lives in remembered variables inside LoginScreen, so
 * each keystroke, checkbox toggle or countdown tick recomposes that function. The countdown runs
 * from a LaunchedEffect keyed on isCountingDown. Pressing the code button sets that flag, the
 * effect lowers the counter once per second, and then it resets both values. SocialLoginIcon and
 * AgreementText are helpers that LoginScreen places in its layout, and AgreementText sends link
 * taps to openUrl according to each link's annotation tag.
 */
package com.valnoto.monkeyai

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun LoginScreen() {
    // The length of this text gates the code button: 10 characters keeps it disabled and exactly
    // 11 enables it, while more than 11 disables it again.
    var phoneNumber by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    // Starts checked, and in this file it is read only by the Checkbox below.
    var isAgreementChecked by remember { mutableStateOf(true) }
    // Seconds left to show on the code button; 60 is both the starting value and the value
    // restored when a countdown ends.
    var countdown by remember { mutableIntStateOf(60) }
    var isCountingDown by remember { mutableStateOf(false) }

    // Because the effect is keyed on the flag, setting it to true relaunches the block and starts
    // the loop. When the block sets the flag back to false, it relaunches once more but the if
    // skips the loop. If the screen leaves composition, the coroutine is cancelled at delay.
    LaunchedEffect(isCountingDown) {
        if (isCountingDown) {
            // Trace: a press shows "60s", one second later "59s", and after 60 ticks the counter
            // reaches 0 and the loop exits.
            while (countdown > 0) {
                delay(1000)
                countdown--
            }
            // The flag is cleared before the counter is reset, and the label is already back to
            // its idle text while the counter holds 60, so the next press starts from "60s" again.
            isCountingDown = false
            countdown = 60
        }
    }

    // The 150dp top padding pushes the whole column down from the top edge of the screen.
    Box(modifier = Modifier.fillMaxSize().padding(top = 150.dp)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val margin16dp: Dp = 16.dp
            val margin24dp: Dp = 24.dp
            val margin36dp: Dp = 36.dp

            Image(
                painter = painterResource(R.drawable.sharpicons_monkey),
                contentDescription = "App Logo",
                modifier = Modifier.size(80.dp)
            )

            Spacer(Modifier.height(margin16dp))

            Text(
                text = "猴哥记账",
                color = Color.Black,
                fontSize = 24.sp,
            )

            Spacer(Modifier.height(40.dp))

            OutlinedTextField(
                value = phoneNumber,
                onValueChange = { phoneNumber = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(fontSize = 18.sp),
                label = {},
                leadingIcon = {},
                trailingIcon = {
                    if (phoneNumber.isNotEmpty()) {
                        // The clear button exists only while the field has text, and emptying the
                        // field also disables the code button because its length is no longer 11.
                        IconButton(onClick = { phoneNumber = "" }) {}
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(30.dp)
            )

            Spacer(Modifier.height(margin24dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives this field whatever row width remains after the spacer and the
                // button.
                OutlinedTextField(
                    value = verificationCode,
                    onValueChange = { verificationCode = it },
                    modifier = Modifier.weight(1f),
                    textStyle = LocalTextStyle.current.copy(fontSize = 18.sp, textAlign = TextAlign.Center),
                    label = {},
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    singleLine = true,
                    shape = RoundedCornerShape(30.dp)
                )
                Spacer(Modifier.width(margin16dp))
                // The click handler repeats the enabled condition, so the countdown can only begin
                // from the idle state with an 11-character number.
                Button(
                    onClick = {
                        if (phoneNumber.length == 11 && !isCountingDown) {
                            isCountingDown = true
                        }
                    },
                    modifier = Modifier
                        .height(50.dp)
                        .padding(top = 4.dp),
                    enabled = phoneNumber.length == 11 && !isCountingDown,
                ) {
                    // While counting, the label shows the remaining seconds, and its colour
                    // follows the same condition as enabled, so it is gray whenever the button is
                    // inactive.
                    Text(
                        text = if (isCountingDown) "${countdown}s" else "获取验证码",
                        color = if (phoneNumber.length == 11 && !isCountingDown) Color.White else Color.Gray
                    )
                }
            }

            Spacer(Modifier.height(margin24dp))

            // 勾选框和文本
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = isAgreementChecked,
                    onCheckedChange = { isAgreementChecked = it },
                )
                // The agreement text sits to the right of the checkbox, and tapping it does not
                // toggle the checkbox.
                AgreementText()
            }

            Spacer(Modifier.height(margin24dp))

            Button(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
            ) {}

            Spacer(Modifier.height(60.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighted spacers on both sides give equal leftover width, which centres the
                // divider, text and divider group in the row.
                Spacer(Modifier.weight(1f))
                HorizontalDivider(modifier = Modifier.width(margin36dp), color = Color.Gray)
                Text(
                    text = "其他登录方式",
                    color = Color.Gray,
                    fontSize = 14.sp
                )
                HorizontalDivider(modifier = Modifier.width(margin36dp), color = Color.Gray)
                Spacer(Modifier.weight(1f))
            }

            Spacer(Modifier.height(margin16dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                SocialLoginIcon(
                    icon = painterResource(R.drawable.ic_weixin),
                    text = "微信登录",
                    onClick = { },
                )
                Spacer(Modifier.width(margin36dp))
                SocialLoginIcon(
                    icon = painterResource(R.drawable.ic_alipay),
                    text = "支付宝登录",
                    onClick = { },
                )
            }
        }
    }
}

/**
 * Draws an icon above a gray caption and makes the column tappable without a ripple, because
 * indication is null. The interaction source is remembered for each call site. Since padding comes
 * before clickable in the modifier chain, the outer 16dp ring is not part of the tap area. The
 * caption also serves as the image's content description.
 */
@Composable
fun SocialLoginIcon(icon: Painter, text: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = icon,
            contentDescription = text,
            modifier = Modifier.size(54.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = text,
            color = Color.Gray,
            fontSize = 14.sp,
        )
    }
}

@Composable
fun AgreementText() {
    val linkColor = Color(0xFF0066CC)
    val linkStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.None)
    // This value is used both when the annotation is pushed and as a branch in the click handler,
    // so the two stay matched only through this one value.
    val AGREEMENT_TAG_PRE = "USER_AGREEMENT"
    // Each pushStringAnnotation is closed by pop(), so a tag covers only its bracketed title.
    // Without the pop, the tag would also cover the text appended after it.
    val annotatedString = buildAnnotatedString {
        // 普通文本
        append("已阅读并同意")

        // 可点击的隐私政策链接
        pushStringAnnotation(tag = "PRIVACY_POLICY", annotation = "privacy://policy")
        withStyle(style = linkStyle) { append("《隐私政策》") }
        pop()

        append("及")

        // 可点击的用户协议链接
        pushStringAnnotation(tag = AGREEMENT_TAG_PRE, annotation = "user://agreement")
        withStyle(style = linkStyle) { append("《用户协议》") }
        pop()
    }

    // onClick receives the character offset of the tap, and getStringAnnotations(offset, offset)
    // returns the tags covering that character. A tap on the plain lead-in text or on "及" returns
    // an empty list, firstOrNull gives null, and nothing happens.
    ClickableText(
        text = annotatedString,
        style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray, fontSize = 14.sp),
        onClick = { offset ->
            val pre_annotations = annotatedString.getStringAnnotations(offset, offset)
            pre_annotations.firstOrNull()?.let { annotation ->
                when (annotation.tag) {
                    "PRIVACY_POLICY" -> {
                        // 处理隐私政策点击
                        openUrl(annotation.item)
                    }
                    // This branch matches through the local value instead of a literal, unlike the
                    // privacy branch above it.
                    AGREEMENT_TAG_PRE -> {
                        // 处理用户协议点击
                        openUrl(annotation.item)
                    }
                }
            }
        }
    )
}

// 模拟打开链接
private fun openUrl(url: String) {
    println("打开链接: $url")
}

/**
 * The preview is drawn in the IDE with a background behind it.
 */
@Preview(showBackground = true)
@Composable
fun PreviewLoginScreen() {
    MaterialTheme {
    }
}
