package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Text colour of the withdraw notices. */
val WithdrawTextColor = Color(0xFF333333)

/** Fill of the withdraw notices' action button. */
val WithdrawButtonColor = Color(0xFFFFEB93)

/** Placeholder of the withdraw amount field: a tier-locked amount cannot be typed. */
@Composable
fun AmountPlaceholder(tierLimited: Boolean) {
    Text(
        if (tierLimited) "当前档位固定金额" else "点击输入提现金额",
        color = Color(4288256409L),
        fontSize = 16.sp
    )
}
