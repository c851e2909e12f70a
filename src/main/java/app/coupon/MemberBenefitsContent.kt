/*
 * Builds the scrollable lifetime-membership offer: an unlock banner, a price row, an optional
 * countdown, a benefits card and a purchase button. Prices come from MemberViewModel (the base
 * price and the promo SKU). Titles, benefit HTML and countdown values come from MemberUiState,
 * which arrives as State, so each read of uiState.value recomposes when that state changes. The
 * showCooldownWhenNoCode flag sets whether the price row is marked as discounted and whether the
 * countdown may appear. Tapping the button calls onDismiss first, then starts a purchase on the
 * billing client when one is supplied.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import billing.PurchaseClient

@Composable
fun MemberBenefitsContent(
    style: app.coupon.MemberColors,
    memberViewModel: MemberViewModel,
    uiState: State<MemberViewModel.MemberUiState>,
    billingClient: PurchaseClient?,
    unlockSource: String,
    onDismiss: () -> Unit,
    showCooldownWhenNoCode: Boolean
) {
    // Padding comes after verticalScroll, so the 20dp bottom gap lies inside the scrolled content
    // and scrolls with it.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 解锁终身会员图标
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = androidx.compose.ui.res.painterResource(id = com.valnoto.monkeyai.R.drawable.ic_member_unlock),
                contentDescription = "解锁终身会员",
                modifier = Modifier
                    .fillMaxWidth(0.88f)
                    .height(68.dp),
                contentScale = ContentScale.Fit
            )
        }

        // ===== 终身会员行 =====
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val shouldShowRemediation = showCooldownWhenNoCode
            val renewUnlockBase = memberViewModel.getForeverPrice()
            val renewUnlockRemediation = memberViewModel.getForeverPromoSku()
            // With no promo SKU the literal fallback string is formatted instead, so a display
            // price is produced even without a promo.
            val rawPriceStr = renewUnlockRemediation?.price ?: "9.9"
            val unlockPrice = app.coupon.MemberViewModel.PriceFormatter.formatPrice(rawPriceStr)

            // Only hasDiscount follows the flag. The promo (or fallback) price is passed as
            // displayPrice in both cases, and unlockSource goes through unchanged as the label.
            app.coupon.showPriceRow(
                originalPrice = renewUnlockBase,
                displayPrice = unlockPrice,
                hasDiscount = shouldShowRemediation,
                promoLabel = unlockSource,
                showSavedAmount = true
            )

            // The countdown needs both the flag and promo.unlockSource equal to 1; with any other
            // value neither the spacer nor the countdown is emitted.
            if (shouldShowRemediation) {
                // 补会员时显示倒计时
                if (uiState.value.promo.unlockSource == 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                    app.coupon.showExpireCountdown(uiState.value.remainSeconds, uiState.value.promo.expireTime)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            // 会员专属权益标题
            Text(
                uiState.value.memberBenefits?.title ?: "会员专属权益",
                modifier = Modifier.fillMaxWidth(),
                color = style.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold)

            // The benefits box clips to the same 12dp shape it borders, so the background does not
            // spill past the rounded outline.
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(highlightColor)
                    .border(1.dp, mutedColor, RoundedCornerShape(12.dp))
                    .padding(12.dp)
            ) {
                // 会员专属权益内容
                app.coupon.showHtmlContent(uiState.value.memberBenefits?.content ?: "", "\n<p>✅ 邮箱记账（永久）</p>\n<p>✅ AI自动记账（永久）</p>\n<p>✅ 视频记账（永久）</p>\n<p>✅ 长安链存证（永久）</p>\n<p>✅ 防篡改自检（永久）</p>\n<p>✅ 记账数据存储手机本地（永久）</p>\n", 160)
            }
            Spacer(modifier = Modifier.height(20.dp))

            // 立即开通按钮
            val onOpenClick = remember<() -> Unit>(onDismiss, billingClient) {
                {
                    onDismiss()
                    // This runs after onDismiss. With a null billing client, onDismiss still runs
                    // but no purchase is started.
                    billingClient?.purchase()
                }
            }
            // The button receives only the remembered lambda.
            showActionButton(
                text = "立即开通",
                onClick = onOpenClick

            )
        }
    }
}
