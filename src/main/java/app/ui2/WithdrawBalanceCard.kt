/*
 * Draws the body of a withdrawal card from two states owned by the caller. The channel info state
 * supplies the withdrawable amount, which is read in two rows. The amount state backs the input
 * field and is written both by typing and by the withdraw-all link. Every read of either state
 * happens during composition, so any change to them redraws the card.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ChannelInfoData

// app.ui2.WithdrawBalanceCard
class WithdrawBalanceCard(
    private val transferInfoState: MutableState<ChannelInfoData>,
    private val transferAmountState: MutableState<String>
) {

    // Card content: current balance, amount input, withdrawable amount and a hint
    val content: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(16.dp).fillMaxWidth()) {
            // This matches the 10dp spacer placed before the hint at the bottom.
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("当前余额：", color = Color(0xFF666666), fontSize = 14.sp)
                Row(verticalAlignment = Alignment.Bottom) {
                    // Integer part and decimal part are drawn in different sizes
                    val balanceList = transferInfoState.value.withdrawableAmount.split(".")
                    // For "123.45", split gives ["123", "45"], so "123" is drawn at 18sp and ".45"
                    // at 12sp. The shared 18sp line height and bottom alignment keep both parts on
                    // the same bottom line.
                    Text(balanceList[0], color = Color(0xFF666666), fontSize = 18.sp, lineHeight = 18.sp)
                    // "100" yields one piece and no decimal text. "1.2.3" yields three pieces, so
                    // only "1" and ".2" appear.
                    if (balanceList.size > 1) {
                        Text("." + balanceList[1], color = Color(0xFF666666), fontSize = 12.sp, lineHeight = 18.sp)
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("¥", color = MaterialTheme.colorScheme.primary, fontSize = 20.sp)
                // onValueChange stores text exactly as typed. The Number keyboard type only
                // chooses the on-screen keyboard and does not filter what is entered.
                OutlinedTextField(
                    value = transferAmountState.value,
                    onValueChange = { transferAmountState.value = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 20.sp
                    ),
                    placeholder = { Text("请输入取款金额") },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        disabledBorderColor = Color.Transparent
                    )
                )
            }
            // SpaceBetween puts the withdrawable amount at the left and pushes the withdraw-all
            // link to the right edge, inset 10dp.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("可提现金额：¥ ", color = Color(0xFF666666), fontSize = 14.sp)
                    // This is the same string the balance row splits, but here it is shown whole
                    // at one size.
                    Text(transferInfoState.value.withdrawableAmount, color = Color(0xFF666666), fontSize = 18.sp)
                }
                Text(
                    "全部提现",
                    modifier = Modifier.padding(end = 10.dp).clickable {
                        // This replaces whatever was typed with the withdrawable amount string
                        // exactly as given, for example "123.45".
                        transferAmountState.value = transferInfoState.value.withdrawableAmount
                    },
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp
                )
            }
            Spacer(Modifier.height(10.dp))
            // This is fixed text. Nothing in this card compares the entered amount with the
            // withdrawable amount.
            Text(
                "提现金额不得超过可提现余额，审核通过后打款至绑定的支付宝账号",
                color = Color(0xFF888888),
                fontSize = 12.sp
            )
        }
    }
}
