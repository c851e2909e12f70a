package app.coupon

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/** Colours of the invite-friends page: card surface, text and divider. */
data class ThemeColors(
    val surface: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val divider: Color,
)

@Composable
fun rememberThemeColors(): ThemeColors =
    ThemeColors(colorSuccess, colorDanger, Color(0xFF8A6A4A), colorSurface)

/** The page's orange gradient behind the content. */
@Composable
fun ThemeBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = modifier.background(Brush.verticalGradient(listOf(colorBackground, colorAccent))),
        content = content,
    )
}

/** Marquee and pair count, the user's invite code with its actions, and the invitation records. */
@Composable
fun InviteContent(
    navController: NavController,
    vm: InviteFriendsViewModel,
    scrollState: ScrollState,
    colors: ThemeColors,
    state: InviteFriendsViewModel.InviteFriendsUiState,
    context: Context,
    onShowPoster: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("‹ 返回", color = Color.White, fontSize = 15.sp, modifier = Modifier.clickable { navController.popBackStack() })
            Spacer(Modifier.weight(1f))
            Text("规则", color = Color.White, fontSize = 14.sp, modifier = Modifier.clickable { vm.setShowHelpDialog(true) })
        }
        Text("邀请好友", color = colorWarning, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        InviteHeader(noticeList = state.marqueeItems, inviteCount = state.totalPairs)
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.surface).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("我的邀请码", color = colors.textSecondary, fontSize = 13.sp)
            Text(state.userInfo.inviteCode.ifBlank { "—" }, color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                InviteActionButton("邀请好友", colorAccent, onShowPoster)
                InviteActionButton("填写邀请码", colorDanger) { vm.setShowInputDialog(true) }
            }
        }
        InvitationList(state.inviteRecords, colors)
        state.complianceNotice?.let { notice ->
            Text(notice.content, color = Color.White.copy(alpha = 0.8f), fontSize = 11.sp)
        }
    }
}

@Composable
private fun InviteActionButton(text: String, color: Color, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.clip(RoundedCornerShape(20.dp)).background(color).clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
    )
}

/** The invite rules from the growth content, in a card. */
@Composable
fun InviteHelpContent(colors: ThemeColors, state: InviteFriendsViewModel.InviteFriendsUiState) {
    Column(
        modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(colors.surface).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(state.inviteRules?.title?.ifBlank { null } ?: "活动规则", color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text(state.inviteRules?.content.orEmpty(), color = colors.textSecondary, fontSize = 14.sp)
    }
}
