/*
 * Draws a membership dialog card 92% of the available width: an amber-bordered rounded panel with
 * a small circular close button just above its top-right corner. The sheet only lays things out.
 * It passes the caller's state, exchange callback and view model straight to PanelContent, which
 * decides what the panel shows. onClose is wired only to the close button.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The caller owns state, and this function never writes it. headerColors is read only for
 * isCartoon, which picks the corner radius.
 */
@Composable
fun MembershipSheet(
    onClose: () -> Unit,
    headerColors: MemberColors,
    state: MutableState<SignInViewModel.UiState>,
    onExchange: () -> Unit,
    viewModel : SignInViewModel
) {
    // 外层容器用于容纳浮在主弹窗上方的“关闭”按钮
    Box(
        modifier = Modifier
            .fillMaxWidth(0.92f)
            .padding(top = 28.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // 关闭按钮 —— 放在卡片上方偏右
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = (-6).dp, y = (-20).dp)
                .size(28.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.95f))
                .border(1.dp, CheckInComposables.colorAmber, CircleShape)
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            // The 14 dp glyph sits centred in the 28 dp circle, so the white ring and amber border
            // stay visible around it.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "关闭",
                modifier = Modifier.size(14.dp),
                tint = CheckInComposables.closeIconColor
            )
        }
        // The radius is 20 dp for cartoon headers and 16 dp otherwise. The same value shapes both
        // the border and the clip, so the amber outline follows the clipped corners exactly.
        val cornerRadius = if (headerColors.isCartoon) 20.dp else 16.dp
        // The 12 dp top padding puts the card below the close button. The button is offset 20 dp
        // up from the content top and is 28 dp tall, so it spans from 20 dp above that top to 8 dp
        // below it. That leaves a 4 dp gap before the card begins.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .border(2.dp, CheckInComposables.colorAmber, RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius)),
            color = CheckInComposables.panelColor,
            shadowElevation = 8.dp,
            content = {
                PanelContent(state, onExchange,viewModel)
            }
        )


    }
}
