/*
 * Shows the member invite dialog, passing the collected UI state and the view model to
 * MemberDialogContent inside a Dialog. Opening it loads promo eligibility and progress once. The
 * title depends on whether the promo is unlocked, and the horizontal padding depends on the
 * theme's cartoon flag.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import j3.I_2

val goldColor = Color(0xFFF4D396)
val greenColor = Color(0xFF4C200E)
val orangeColor = Color(0xFFFCF1CB)
val blueColor = Color(0xFFF8E2AE)

/**
 * 新会员邀请弹窗
 */
@Composable
fun MemberInviteDialog(
    onDismiss: () -> Unit,
    navController: I_2,
    viewModel: MemberViewModel = viewModel()
) {
    // Collected with lifecycle awareness, so state written by the two loads below recomposes the
    // dialog while it is shown.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val tc = currentThemeColors()
    // Read straight from the view model's flow, not from the collected state
    val promoUnlocked = viewModel._uiState.value.promo.unlocked
    val title = if (promoUnlocked) "您已获得减免资格：" else "成功邀请一位新用户享："
    val hPad = if (tc.isCartoon) 20.dp else 16.dp

    // Fetch eligibility and progress when dialog opens
    LaunchedEffect(Unit) {
        viewModel.loadPromoEligibility()
        viewModel.loadPromoProgress()
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        MemberDialogContent(
            onDismiss = onDismiss,
            hPad = hPad,
            tc = tc,
            vm = viewModel,
            promoUnlocked = promoUnlocked,
            title = title,
            navController = navController,
            uiState = uiState
        )
    }
}
