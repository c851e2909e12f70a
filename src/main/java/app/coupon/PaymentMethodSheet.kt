/*
 * Draws a payment-method chooser as a column inside the caller's ColumnScope, with a bold heading
 * and a single pay option. Tapping the option passes the fixed key "alipay" to the onPayClick
 * callback, leaving the payment itself to the caller.
 */
package app.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

class PaymentMethodSheet(
    private val style: MemberColors,
    private val onPayClick: (String) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val colors = style
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "选择支付方式",
                color = colors.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The option card takes 60% of the column width and is centered by the column's
            // horizontal alignment.
            ClickableLabelCard(
                text = "支付宝",

                color = Color(0xFF1677FF),
                onClick = { onPayClick("alipay") },
                modifier = Modifier.fillMaxWidth(0.6f)
            )
            // Bottom spacing below the option, added on top of the column's 16dp vertical padding.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
