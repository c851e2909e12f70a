/*
 * Builds the lifetime-membership page: a vertically scrolling column with a title row, an optional
 * member-status line, an upgrade-options card, and a benefits panel rendered from HTML, plus a
 * purchase button pinned to the bottom. isUnlocked decides which parts appear; once unlocked, only
 * the title, the benefits panel and a short trailing spacer remain. stateFlow supplies memberInfo,
 * trial seconds, benefits text and the redeeming flag, while viewModel supplies SKU prices and
 * starts the purchase. The outer Box lets the button overlay the scrolling column instead of
 * scrolling away with it.
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui3.MemberPurchaseUtils

class MembershipPageBody(
    private val state: ScrollState,
    private val isUnlocked: Boolean,
    private val uiState: MemberColors,
    private val stateFlow: State<MemberViewModel.MemberUiState>,
    private val showUpgrade: Boolean,
    private val viewModel: MemberViewModel,
    private val onUnlock: NavController,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(2131231005),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The title text switches on isUnlocked alone and ignores memberInfo.
                    val title = if (isUnlocked) "已解锁终身会员" else "解锁终身会员"
                    Text(
                        text = title,
                        color = uiState.primaryText,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The status line needs both conditions: the user is not unlocked and
                // MemberPurchaseUtils judges memberInfo valid, so an unlocked user never sees it.
                if (!isUnlocked && MemberPurchaseUtils.isMemberValid(stateFlow.value.memberInfo)) {
                    Spacer(modifier = Modifier.height(8.dp))
                    showMemberStatus(stateFlow.value.memberInfo, stateFlow.value.trialRemainSeconds)
                }

                if (!isUnlocked) {
                    // Asymmetric padding gives 48dp start, 32dp top, 20dp end and 32dp bottom
                    // inside a card at least 230dp tall.
                    showCardContainer(
                        contentPadding = PaddingValues(48.dp, 32.dp, 20.dp, 32.dp),
                        minHeight = 230.dp
                    ) {
                        // A new UpgradeOptionsContent is built and invoked immediately with the
                        // trailing (), so it takes the current showUpgrade, viewModel, stateFlow
                        // and NavController on every recomposition.
                        UpgradeOptionsContent(showUpgrade, viewModel, stateFlow, onUnlock)()
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(if (uiState.isCartoon) 16.dp else 12.dp))
                        .background(uiState.benefitsBg)
                        .border(1.dp, uiState.benefitsBorder, RoundedCornerShape(if (uiState.isCartoon) 16.dp else 12.dp))
                        .padding(14.dp)
                ) {
                    // Falls back to the fixed title when memberBenefits is null or its title is
                    // null.
                    val growthTitle = stateFlow.value.memberBenefits?.title ?: "会员专属权益"
                    Text(
                        text = growthTitle,
                        color = uiState.primaryText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                    // The null-safe chain always hands showHtmlContent a non-null String, even
                    // when memberBenefits or its content is absent.
                    val content = stateFlow.value.memberBenefits?.content ?: ""
                    // The second argument is the fallback HTML shown when no content was loaded
                    showHtmlContent(
                        content,
                        "\n<p>✅ 邮箱记账（永久）</p>\n<p>✅ AI自动记账（永久）</p>\n<p>✅ 视频记账（永久）</p>\n<p>✅ 长安链存证（永久）</p>\n<p>✅ 防篡改自检（永久）</p>\n<p>✅ 记账数据存储手机本地（永久）</p>\n",
                        240
                    )
                }

                // The 100dp tail lets the benefits panel scroll clear of the overlaid purchase
                // button; without the button, 24dp is enough.
                val spacerHeight = if (isUnlocked) 24.dp else 100.dp
                Spacer(modifier = Modifier.height(spacerHeight))
            }

            // Placed after the Column inside the Box, so it draws on top and stays at BottomCenter
            // regardless of scroll.
            if (!isUnlocked) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // With showUpgrade, the price comes from the promo SKU if the promo is
                    // unlocked, otherwise from the forever SKU; if that SKU or its price is null,
                    // getForeverPrice is used instead. For example, promo unlocked but
                    // getForeverPromoSku returning null yields the getForeverPrice text. Without
                    // showUpgrade, getForeverPrice is always used.
                    val label = if (showUpgrade) {
                        // The promo flag is read from viewModel._uiState directly, not from the
                        // stateFlow passed into this class.
                        val sku = if (viewModel._uiState.value.promo.unlocked) {
                            viewModel.getForeverPromoSku()
                        } else {
                            viewModel.getForeverSku()
                        }

                        val priceText = sku?.price?.let { MemberViewModel.PriceFormatter.formatPrice(it) } ?: viewModel.getForeverPrice()
                        "立即${priceText}元开通"
                    } else {
                        "立即${viewModel.getForeverPrice()}元开通"
                    }

                    val onClick = { viewModel.startPurchase() }
                    // The button is disabled for as long as stateFlow reports isRedeeming and
                    // re-enables on the next recomposition after it clears.
                    val enabled = !stateFlow.value.isRedeeming

                    showActionButton(

                        label,
                        onClick,
                        enabled = enabled
                    )
                }
            }
        }
    }
}
