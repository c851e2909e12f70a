/*
 * Renders the body of a redeem prompt: a row holding promo text with a price beside a fixed-size
 * image, then a spacer and a bottom area picked from the redemption state. With a valid redeem
 * source and unlock source 1, the bottom shows an expiry countdown. Without a valid source, it
 * shows an invite button that calls onInvite. A valid source with any other unlock source leaves
 * the bottom empty. The state is read through state.value, so changes to it recompose this
 * content.
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * 引导弹窗主体
 */
@Composable
fun CouponDialogContent(
    hasValidRedeemSource: Boolean,
    combinedContent: SkuFeatureViewModel,
    state: MutableState<SkuFeatureViewModel.RedeemUiState>,
    onInvite: () -> Unit
) {
    // Null when the view model has no SKU to show, which sends the price to the fallback below.
    val skuForDisplay = combinedContent.sku()
    // 没有 SKU、没有价格或价格无法格式化时，回退为 9.9
    val price = skuForDisplay?.price?.let { SkuFeatureViewModel.formatPrice(it) } ?: "9.9"

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //  顶部：促销文字和价格
        Column(
            Modifier
                .weight(1f)
                .padding(end = 8.dp),
        ) {

            // The description switches on the same flag as the bottom area, so the text and the
            // countdown or invite button always agree; the trial tag is hidden and the discount
            // shown.
            showPromoText(
                title = combinedContent.title(),
                priceText = price,
                hasPromoChance = hasValidRedeemSource,
                description = if (hasValidRedeemSource) "您已获得减免资格" else "成功邀请一位新用户",
                showTrialTag = false,
                showDiscount = true
            )
        }

        // Fixed at 108dp and fitted inside that box; a null content description leaves the image
        // unlabelled for accessibility.
        Image(
            painter = painterResource(id = 2131231007),
            contentDescription = null,
            modifier = Modifier.size(108.dp),
            contentScale = ContentScale.Fit
        )
    }

    // The branches below use unlockInfo.unlockSource, currentTime and expireTime from the current
    // state.
    Spacer(Modifier.height(12.dp))

    //  底部内容区域
    if (hasValidRedeemSource && state.value.unlockInfo.unlockSource == 1) {
        //  倒计时层
        showExpireCountdown(
            state.value.currentTime,
            state.value.unlockInfo.expireTime,
            null
        )

    } else if (!hasValidRedeemSource) {
        //  邀请入口层
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The button is fixed at 200dp wide and centred by the full-width box.
            showActionButton("立即邀请", onClick = onInvite, modifier = Modifier.width(200.dp))
        }
    }
}
