package app.coupon

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Card of RedeemConfirmDialog (source form of BackgroundContainer): the coupon tip on the member palette. */
@Composable
fun ConfirmDialogContent(cornerRadius: Dp, colors: MemberColors, onConfirm: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(0.92f).clip(RoundedCornerShape(cornerRadius)),
        color = if (colors.isCartoon) Color(0xFFFFF8E8) else colors.cardBg,
        shadowElevation = 8.dp
    ) {
        CouponClaimTipContent(colors, onConfirm)
    }
}
