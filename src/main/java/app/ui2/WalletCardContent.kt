/*
 * Renders the body of a wallet card: the withdrawable balance read from balanceState, a withdrawal
 * amount field bound to amountState, and a "全部提现" text whose click handler receives both states.
 * Typing goes through a remembered StateLambda built on amountState, and the click through a
 * remembered ValueSetter built on balanceState and amountState, so all changes flow back through
 * these two shared MutableState objects and trigger recomposition of whatever reads them.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.ValueSetter
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse

/**
 * ElevatedCard 的内容。
 * 账户余额信息 + 提现金额输入框 + "全部提现"按钮
 */
class WalletCardContent(
    val balanceState: MutableState<TaskBalanceResponse>,
    val amountState: MutableState<String>
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // 账户信息
        Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
            Spacer(Modifier.height(10.dp))
            // 余额明细
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("当前余额：", color = Color(0xFF666666), fontSize = 14.sp)
                // ifBlank turns an empty or whitespace-only withdrawable value into "0.00"; a
                // value such as "12.5" is shown unchanged, not reformatted to two decimals.
                val balanceText = balanceState.value.withdrawable.ifBlank { "0.00" }
                Text(balanceText, color = Color(0xFF666666), fontSize = 18.sp)
            }
            // 提现金额输入
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("¥", color = MaterialTheme.colorScheme.primary, fontSize = 20.sp)
                val currentAmountState = amountState
                val amountText = currentAmountState.value
                // The field always displays amountState's value, so a keystroke appears only after
                // the change callback writes it back into amountState.
                OutlinedTextField(
                    value = amountText,
                    onValueChange = remember { StateLambda(currentAmountState, 27) },
                    textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.primary, fontSize = 20.sp),
                    placeholder = TaskComposables.amountPlaceholder,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        disabledBorderColor = Color.Transparent,
                        errorBorderColor = Color.Transparent
                    )
                )
            }
            // 可提现金额显示 + 全部提现按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val currentBalanceState = balanceState
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("可提现金额：¥ ", color = Color(0xFF666666), fontSize = 14.sp)
                    // Shows the same withdrawable value as the balance row above, with the same
                    // "0.00" fallback.
                    val amountText2 = currentBalanceState.value.withdrawable.ifBlank { "0.00" }
                    Text(amountText2, color = Color(0xFF666666), fontSize = 18.sp)
                }
                Text(
                    "全部提现",
                    modifier = Modifier.padding(end = 10.dp).clickable(onClick = remember { ValueSetter(balanceState, amountState, 23) }),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp
                )
            }
            Spacer(Modifier.height(10.dp))
            // 支付宝说明
            Text("提现将打款至已绑定的支付宝账号", color = Color(0xFF888888), fontSize = 12.sp)
        }
    }
}
