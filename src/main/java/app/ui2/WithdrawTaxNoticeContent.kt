/*
 * Shows a stateless notice body: a bold title, a paragraph of notice text and a pill-shaped
 * button, stacked in a centered column. Its only behavior is calling onClick when the button is
 * tapped.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun WithdrawTaxNoticeContent(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "温馨提醒",
            color = WithdrawTextColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(14.dp))
        // Start alignment with a 20sp line height on 13sp text gives the long paragraph extra
        // leading.
        Text(
            text = "本次提现金额已达税务报备标准！根据国家财税合规要求，现金奖励收入需完成实名备案用于依法报税。实名认证仅用于税务报备与账户安全核验，信息由阿里云官方加密认证，平台严格保密用户隐私信息。同时需保证实名姓名与提现支付宝实名姓名完全一致，且一个实名信息仅可绑定一个账号，完成实名后即可正常提现。",
            color = WithdrawTextColor,
            fontSize = 13.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(22.dp))
        // fillMaxWidth(0.62f) takes 62% of the width inside the 18dp side padding; for example,
        // 360dp gives (360 − 36) × 0.62 ≈ 201dp. A 22dp radius on a 44dp height makes both ends
        // full semicircles. The clip applies to the background and the click ripple that follow
        // it, so both stay inside the rounded outline.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.62f)
                .height(44.dp)
                .border(2.dp, Color.Black, RoundedCornerShape(22.dp))
                .clip(RoundedCornerShape(22.dp))
                .background(WithdrawButtonColor)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "去实名",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
