/*
 * Frames MemberBenefitsContent as a dialog: a box at 92% of the available width, holding a round
 * close button pinned to its top-end corner and a rounded, shadowed card. Every view-model, state,
 * billing and flag argument passes straight through to the benefits content. This composable adds
 * only the frame, the card colour and the corner radius. The close button and the purchase button
 * inside the card both invoke the same onDismiss.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import billing.PurchaseClient

/**
 * The close button's offset moves only where it is drawn, not its layout. It spans 8dp to 36dp
 * from the outer box's top (28dp padding minus 20dp, plus its 28dp size), while the card starts at
 * 40dp (28dp plus its own 12dp), so the button sits just above the card.
 */
@Composable
fun MemberDialogContent(
    style: app.coupon.MemberColors,
    memberViewModel: MemberViewModel,
    uiState: State<MemberViewModel.MemberUiState>,
    billingClient: PurchaseClient?,
    unlockSource: String,
    cornerRadius: Float,
    showCooldownWhenNoCode: Boolean,
    onDismiss: () -> Unit
) {
    // Dialog 布局: 关闭按钮(top-right) + 白色卡片
    Box(
        modifier = Modifier.fillMaxWidth(0.92f).padding(top = 28.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // X 关闭按钮 - 右上角
        Box(
            modifier = Modifier.align(Alignment.TopEnd)
                .offset(x = (-6).dp, y = (-20).dp) // 左移 + 向上移
                .size(28.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.95f))
                .border(1.dp, app.coupon.accentColor, CircleShape)
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.Center
        ) {
            // The 14dp icon is centred in the 28dp circle, and the whole circle is the click
            // target.
            Icon(
                androidx.compose.material.icons.Icons.Default.Close,
                contentDescription = "关闭",
                tint = app.coupon.promoTextColor,

                modifier = Modifier.size(14.dp)
            )
        }

        // 卡片内容：终身会员
        Surface(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 12.dp).clip(RoundedCornerShape(cornerRadius.dp)),
            color = if (style.isCartoon) Color(0xFFFFF8E8) else style.cardBg,
            shadowElevation = 8.dp
        ) {
            // A cartoon style gets a fixed warm card colour; other styles use style.cardBg.
            app.coupon.MemberBenefitsContent(
                style = style,
                memberViewModel = memberViewModel,
                uiState = uiState,
                billingClient = billingClient,
                unlockSource = unlockSource,
                onDismiss = onDismiss,
                showCooldownWhenNoCode = showCooldownWhenNoCode
            )
        }
    }
}
