/*
 * Renders a withdrawal form that reads balance data from balanceState and keeps the typed amount
 * in amountState, both owned by the caller, so the caller reads amountState to learn what to
 * submit. The tierLimited flag switches the form into a fixed-amount mode: the tip names the tier
 * amount, the amount field is disabled, its change handler drops edits, and the withdraw-all
 * action is hidden. Otherwise the amount is edited freely, either by typing or by filling in the
 * full withdrawable balance. Both states are read during composition, so changing either one
 * redraws the form.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.hasMinWithdrawLimit
import com.valnoto.monkeyai.data.remote.resolvedMinWithdrawAmount

@Composable
fun ColumnScope.WithdrawBalanceContent(
    tierLimited: Boolean,
    balanceState: MutableState<RedPacketBalanceData>,
    amountState: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(1f)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "当前余额：",
                color = Color(0xFF666666),
                fontSize = 14.sp
            )
            // A blank withdrawable string is shown as 0.00, so an empty balance never leaves the
            // label empty. The second balance row below uses the same fallback.
            Text(
                text = balanceState.value.withdrawable.ifBlank { "0.00" },
                color = Color(0xFF666666),
                fontSize = 18.sp
            )
        }
        // The branches are checked in order, so tier mode wins. With tierLimited true, the
        // fixed-amount message is shown even when a minimum limit exists. Only when tierLimited is
        // false does a minimum limit select the minimum message, and with neither the free-amount
        // message is used.
        val tip = if (tierLimited) {
            "当前档位仅可提现 ${balanceState.value.tierFixedAmount} 元"
        } else if (balanceState.value.hasMinWithdrawLimit()) {
            "可按最低 ${balanceState.value.resolvedMinWithdrawAmount()} 元自由提现"
        } else {
            "任意大于 0 的金额均可提现，不超过余额"
        }
        Text(
            text = tip,
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF888888),
            fontSize = 12.sp
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "¥",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 20.sp
            )
            val amount = amountState.value
            val amountEnabled = !tierLimited
            val amountStyle = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 20.sp
            )
            // The lambda is keyed on tierLimited, so it is rebuilt when the mode changes. The
            // check inside it guards alongside the disabled field, so no edit reaches amountState
            // in tier mode. Text is stored exactly as typed, with no parsing or range check here.
            // The decimal keyboard type only chooses the keyboard layout and does not filter
            // characters.
            val onAmountChange: (String) -> Unit = remember(tierLimited) {
                { newValue: String ->
                    if (!tierLimited) {
                        amountState.value = newValue
                    }
                }
            }
            // The value comes from amountState, so text set by withdraw-all or by the caller shows
            // up here as well.
            TextField(
                value = amount,
                onValueChange = onAmountChange,
                enabled = amountEnabled,
                textStyle = amountStyle,
                placeholder = { AmountPlaceholder(tierLimited) },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    cursorColor = MaterialTheme.colorScheme.primary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent
                )
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "可提现金额：¥ ",
                    color = Color(0xFF666666),
                    fontSize = 14.sp
                )
                Text(
                    text = balanceState.value.withdrawable.ifBlank { "0.00" },
                    color = Color(0xFF666666),
                    fontSize = 18.sp
                )
            }
            // The click reads balanceState when it happens and copies the withdrawable string as
            // is. A blank balance therefore puts a blank amount in the field, not the 0.00 shown
            // in the labels.
            if (!tierLimited) {
                // Fills the amount field with the whole withdrawable balance
                val onWithdrawAll: () -> Unit = remember {
                    { amountState.value = balanceState.value.withdrawable }
                }
                Text(
                    text = "全部提现",
                    modifier = Modifier.padding(end = 10.dp).clickable(onClick = onWithdrawAll),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "提现将打款至已绑定的支付宝账号，提交后需审核，请勿理解为即时到账。",
            color = Color(0xFF888888),
            fontSize = 12.sp
        )
        // The spacer sits inside this check, so no extra gap appears below the notice when there
        // is no tip.
        if (balanceState.value.withdrawTip.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = balanceState.value.withdrawTip,
                color = Color(0xFFED6C02),
                fontSize = 12.sp
            )
        }
    }
}
