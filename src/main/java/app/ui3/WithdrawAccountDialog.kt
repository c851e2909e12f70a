package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Asks for the Alipay account and real name that withdrawals are paid to, starting from the saved ones.
 * [onConfirm] receives (account, name).
 */
@Composable
fun WithdrawAccountDialog(
    account: String,
    name: String,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    val accountInput = remember { mutableStateOf(account) }
    val nameInput = remember { mutableStateOf(name) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(accountInput.value.trim(), nameInput.value.trim()) }) { Text("确定") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("提现账户") },
        text = {
            Column {
                OutlinedTextField(
                    value = nameInput.value,
                    onValueChange = { nameInput.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入支付宝姓名") },
                    singleLine = true
                )
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = accountInput.value,
                    onValueChange = { accountInput.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入支付宝账户") },
                    singleLine = true
                )
            }
        },
        containerColor = Color.White
    )
}
