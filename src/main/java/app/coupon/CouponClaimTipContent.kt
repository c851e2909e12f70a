/*
 * Renders a tip card shown before a coupon claim: a bold title, a bordered rounded box holding two
 * instruction lines, and one action button. The composable keeps no state, and the button hands
 * its click to onConfirm, so the caller decides what happens next and whether the card is shown
 * again.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Tip shown before the first coupon claim. Only the title takes its colour from colors; the
 * boxed notes use fixed RedeemConfirmDialog colours, so they do not follow the member theme.
 */
@Composable
fun CouponClaimTipContent(
    colors: MemberColors,
    onConfirm: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "温馨提示",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = colors.primaryText,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The clip comes before the background so the fill is cut to the 12dp corners. The border
        // reuses the same shape so its outline follows that edge. Padding comes last, so it insets
        // only the text and not the fill or border.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(RedeemConfirmDialog.colorBackground)
                    .border(1.dp, RedeemConfirmDialog.colorError, RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
        ) {
            Text(
                text = "首次领取优惠券，需要授权发送验证码。",
                color = RedeemConfirmDialog.colorSecondary,
                fontSize = 14.sp,
                lineHeight = 22.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "发送完验证码后返回「猴哥记账」，点击「已发送短信，下一步」即可使用优惠券。",
                color = RedeemConfirmDialog.colorSecondary,
                fontSize = 14.sp,
                lineHeight = 22.sp,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The button passes onConfirm through unchanged, so this content adds no behaviour of its
        // own to the click.
        showActionButton(
            text = "我知道了，继续领取",
            onClick = onConfirm,
        )
    }
}
