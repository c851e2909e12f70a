package app.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * Price card of the lifetime membership: original price against the promo price, the countdown
 * while an unlocked promotion runs, and how to unlock it while it is still locked.
 */
class UpgradeOptionsContent(
    private val showUpgrade: Boolean,
    private val viewModel: MemberViewModel,
    private val stateFlow: State<MemberViewModel.MemberUiState>,
    private val onUnlock: NavController,
) {
    @Composable
    operator fun invoke() {
        val state = stateFlow.value
        val promoSku = viewModel.getForeverPromoSku()
        Column(modifier = Modifier.fillMaxWidth()) {
            showPriceRow(
                originalPrice = viewModel.getForeverPrice(),
                displayPrice = MemberViewModel.formatPrice(promoSku?.price ?: viewModel.getForeverPrice()),
                hasDiscount = showUpgrade,
                promoLabel = promoSku?.skuName ?: "",
                showSavedAmount = showUpgrade
            )
            Spacer(modifier = Modifier.height(8.dp))
            if (showUpgrade) {
                if (state.promo.unlockSource == 1) showExpireCountdown(state.remainSeconds, state.promo.expireTime)
            } else {
                Text(
                    "成功邀请1名新用户注册登录，或连续签到满14天，即可解锁该特惠档位",
                    modifier = Modifier.fillMaxWidth(),
                    color = highlightTextColor,
                    fontSize = 12.sp
                )
                Text(
                    "立即邀请",
                    modifier = Modifier.fillMaxWidth().clickable { onUnlock.navigate("inviteFriends") },
                    color = cartoonButtonColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
