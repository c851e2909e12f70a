/*
 * Builds the form for setting a withdrawal account: a title, two single-line fields for the
 * account and the payee, a notice, and cancel and submit buttons. Both fields read from and write
 * to MutableState objects supplied by the caller, so typed text lives outside this composable and
 * outlasts its recomposition. Submit calls onSubmit with the account value first and the name
 * second, exactly as typed, including empty strings. Cancel only calls onDismiss and leaves both
 * states as they are.
 */
package app.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 设置提现账户内容
 */
@Composable
internal fun WithdrawAccountContent(
    accountState: MutableState<String>,
    nameState: MutableState<String>,
    onSubmit: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = MaterialTheme.shapes.medium
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "设置提现账户",
                modifier = Modifier.padding(bottom = 24.dp),
                style = MaterialTheme.typography.titleLarge
            )
            // Every keystroke is written straight into accountState. Without that write-back, the
            // field would keep showing the old value, because its value is read from the state.
            TextField(
                value = accountState.value,
                onValueChange = { accountState.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("请输入收款账户") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                singleLine = true
            )
            Spacer(Modifier.height(16.dp))
            TextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("请输入收款人信息") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                singleLine = true
            )
            Spacer(Modifier.height(16.dp))
            // The notice warns that the platform takes no responsibility if a withdrawal fails
            // because the payee details were entered wrongly.
            Text(
                text = "注：请输入正确收款信息，如因收款信息输入错误导致提现失败，平台概不负责。",
                color = Color(0xFF888888),
                fontSize = 12.sp
            )
            Spacer(Modifier.height(16.dp))
            // Cancel keeps its natural width, while submit takes the rest of the row through
            // weight(1f).
            Row(modifier = Modifier.fillMaxWidth()) {
                OutlinedButton(onClick = onDismiss) {
                    Text("取消")
                }
                Spacer(Modifier.width(16.dp))
                Button(
                    onClick = { onSubmit(accountState.value, nameState.value) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("提交")
                }
            }
        }
    }
}
