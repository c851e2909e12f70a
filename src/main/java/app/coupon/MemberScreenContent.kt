package app.coupon

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/**
 * The membership page: "我的会员" top bar (redeem-code menu until the lifetime membership is held,
 * "立即邀请" while the promotion is open) over MembershipPageBody.
 */
@Composable
fun MemberScreenContent(
    isForeverMember: Boolean,
    viewModel: MemberViewModel,
    hasAccess: Boolean,
    navController: NavController,
    scrollState: ScrollState,
    colors: MemberColors,
    uiState: MemberViewModel.MemberUiState,
    unlocked: Boolean
) {
    val state = rememberUpdatedState(uiState)
    Scaffold(
        topBar = {
            showTopBar(
                "我的会员",
                onBack = { navController.popBackStack() },
                showMenu = !isForeverMember,
                onMenuClick = if (!isForeverMember) ({ viewModel.setShowRedeemDialog(true) }) else null,
                actionText = if (hasAccess) "立即邀请" else null,
                onActionClick = if (hasAccess) ({ navController.navigate("inviteFriends") }) else null,
                transparent = true
            )
        },
        containerColor = if (colors.isCartoon) Color.Transparent else MaterialTheme.colorScheme.background
    ) { padding ->
        MembershipPageBody(scrollState, isForeverMember, colors, state, unlocked, viewModel, navController)(padding)
    }
}
