/*
 * Renders a two-field account form, for name and balance, plus a save control, in one of two looks
 * picked by isError. The custom look stacks transparent text fields and a clickable box over
 * background images. The default look uses stock Material TextField and Button. Both looks read
 * and write the same nameState and balanceState, so typed text lives in state the caller owns. On
 * save, both looks hand the constructor's original accountName and balance, together with the
 * edited state values, to viewModel.saveAccount and then pop the back stack.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.coupon.MemberAccessGate

/**
 * 账户表单内容组件
 *
 * 布局结构：
 * - Column: 账户名称输入框、余额输入框、保存按钮
 * - isError 为 true 时使用带背景图片的自定义样式，否则使用默认的 TextField 与 Button
 *
 * @param isError 布局样式开关
 * @param viewModel 账户访问门控实例
 * @param accountName 当前账户名称
 * @param balance 当前余额
 * @param navController 导航控制器
 * @param nameState 账户名称状态
 * @param balanceState 余额状态
 */
class AccountFormContent(
    val isError: Boolean,
    val viewModel: MemberAccessGate,
    val accountName: String,
    val balance: String,
    val navController: NavController,
    val nameState: MutableState<String>,
    val balanceState: MutableState<String>
) {
    /**
     * As an operator, the instance is called like a function with the caller's padding. The
     * padding is applied before fillMaxSize, so the form and its background sit inside the padded
     * area.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(if (isError) Color(0xFFFEFAE9) else Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(30.dp))

            // In the custom look the prompt is a separate Text above the field, not the TextField
            // label. This lets it keep a fixed colour and size over the image.
            if (isError) {
                Column(modifier = Modifier.padding(horizontal = 26.dp).fillMaxWidth()) {
                    Text(
                        text = "请输入账户名称",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = Color(0xFF3D3D3D),
                        fontSize = 15.sp
                    )
                    // Box draws its children in order, so the Image is painted first and the
                    // TextField on top of it. The four transparent colours below let the image
                    // show through in place of the field's own container and underline.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // 输入框背景图片
                        Image(
                            painter = painterResource(2131230994),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillBounds
                        )
                        // Each keystroke is written straight into nameState. That state is hoisted
                        // to the caller, so the text survives recomposition and is what the save
                        // action reads.
                        TextField(
                            value = nameState.value,
                            onValueChange = { nameState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        )
                    }
                }
            } else {
                // Uses the same nameState as the custom branch, so flipping isError between
                // compositions keeps whatever was typed.
                TextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    label = { Text("请输入账户名称") },
                    singleLine = true
                )
            }

            if (isError) {
                Column(modifier = Modifier.padding(horizontal = 26.dp).fillMaxWidth()) {
                    Text(
                        text = "请输入账户余额(元)",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = Color(0xFF3D3D3D),
                        fontSize = 15.sp
                    )
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // 输入框背景图片
                        Image(
                            painter = painterResource(2131230994),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillBounds
                        )
                        // KeyboardType.Number only asks for a numeric soft keyboard and does not
                        // filter characters. balanceState can still receive any text, for example
                        // through paste.
                        TextField(
                            value = balanceState.value,
                            onValueChange = { balanceState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        )
                    }
                }
            } else {
                // Shares balanceState with the custom branch, just as the name field shares
                // nameState.
                TextField(
                    value = balanceState.value,
                    onValueChange = { balanceState.value = it },
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    label = { Text("请输入账户余额(元)") },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }

            Spacer(Modifier.height(16.dp))

            // 保存按钮
            if (isError) {
                // Padding is applied before the width fraction, so the fraction uses the space
                // left after padding. In a 400dp column the content is 0.8 × (400 − 32) = 294.4dp
                // wide, 326.4dp with padding. Its height is 54dp, 86dp with padding.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(0.8f)
                        .height(54.dp)
                        .clickable {
                            // accountName and balance are fixed when the class is built.
                            // nameState.value and balanceState.value are read only at click time,
                            // so saveAccount receives both the starting values and the edited
                            // ones.
                            viewModel.saveAccount(accountName, balance, nameState.value, balanceState.value, navController)
                            // Runs as soon as saveAccount returns, unless it throws. The screen is
                            // therefore popped whatever saveAccount itself did with the same
                            // navController.
                            navController.popBackStack()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // 按钮背景图片
                    Image(
                        painter = painterResource(2131230993),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Centred over the cropped image by the Box's contentAlignment, because the
                    // Text is drawn after the Image.
                    Text(
                        text = "保存",
                        color = Color(0xFF3D3D3D),
                        fontSize = 16.sp
                    )
                }
            } else {
                // Repeats the custom box's click sequence exactly. Any change to the save call or
                // its order must be made in both branches.
                Button(
                    onClick = {
                        viewModel.saveAccount(accountName, balance, nameState.value, balanceState.value, navController)
                        navController.popBackStack()
                    },
                    modifier = Modifier.padding(16.dp).fillMaxWidth(0.8f).height(54.dp)
                ) {
                    Text("保存")
                }
            }
        }
    }
}
