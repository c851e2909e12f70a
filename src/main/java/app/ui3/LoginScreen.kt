/*
 * Hosts the app's navigation and layers red-packet dialogs, a timed new-user share overlay and the
 * update screen on top of it. Login state from LoginViewModel picks the start destination and
 * gates every dialog. On first composition the invite manager is initialized, a pending share
 * invite is read, and the splash flag is cleared, which unlocks the pending-notify check. That
 * check runs when login, overlay or splash state changes and on each resume, and it dispatches
 * only when logged in with no overlay or splash showing.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.delay
import app.ui2.NewUserRedPacketDialog
import app.ui2.RedPacketNotifyDialog
import app.capture.RedPacketInviteManager
import app.capture.RedPacketNotifyState
import app.share.UpdateScreen
import app.login.LoginViewModel

@Composable
fun LoginScreen(loginManager: LoginManager) {
    val navController = rememberNavController()
    // The factory lambda runs only when no LoginViewModel exists yet for the current owner, so a
    // different loginManager passed in later does not replace the first instance.
    val viewModel: LoginViewModel = viewModel { LoginViewModel(loginManager) }
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()

    // 年通知待处理状态
    val pendingYearNotify by RedPacketNotifyState.pendingNotifyFlow.collectAsState()

    // 新用户红包数据
    val newUserData by RedPacketInviteManager.newUserData.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current

    val hasEnteredHome = remember { mutableStateOf(false) }

    // 新用户分享码
    val showNewUserReward = remember { mutableStateOf(false) }
    val shareTokenFromNewUser = remember { mutableStateOf("") }
    val shareMessage = remember { mutableStateOf("") }
    val isSplashShown = remember { mutableStateOf(true) }
    // Countdown is in seconds. It is set back to 5 each time an invite opens the share overlay.
    val countdown = remember { mutableIntStateOf(5) }

    val context = LocalContext.current

    // 已登录且没有其他弹层时才检查待处理通知
    fun checkPendingNotify() {
        // This keeps the year notify dialog from stacking over the share overlay or appearing
        // while the splash flag is still set.
        if (isLoggedIn && !showNewUserReward.value && !isSplashShown.value) {
            RedPacketNotifyState.dispatchNotifyDialog()
        }
    }

    LaunchedEffect(Unit) {
        RedPacketInviteManager.init(context)
    }

    // This runs on every recomposition, so the logout handler is re-registered with the current
    // viewModel each time.
    RetrofitManger.setOnLogout {
        viewModel.logout()
    }

    // 绑定邀请，收到分享码后显示新用户分享层
    LaunchedEffect(Unit) {
        val invite = RedPacketInviteManager.readShareInvite(context)
        // The splash flag is cleared after the invite read whether or not an invite was found,
        // which restarts the effect keyed on isSplashShown.
        isSplashShown.value = false
        // isLoggedIn is the value captured when this Unit-keyed effect started, and the effect
        // does not restart when login changes.
        if (invite != null && isLoggedIn) {
            shareTokenFromNewUser.value = invite.token
            shareMessage.value = invite.message
            countdown.intValue = 5
            showNewUserReward.value = true
        }
    }

    LaunchedEffect(isLoggedIn) {
        checkPendingNotify()
    }

    // This effect restarts whenever any of the three keys changes, so each change triggers a fresh
    // check.
    LaunchedEffect(showNewUserReward.value, isSplashShown.value, isLoggedIn) {
        checkPendingNotify()
    }

    // 回到前台时重新检查
    DisposableEffect(lifecycleOwner, isLoggedIn) {
        // The observer captures the isLoggedIn of this composition. Keying the effect on
        // isLoggedIn swaps in a new observer when that value changes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                checkPendingNotify()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // 分享层倒计时
    LaunchedEffect(showNewUserReward.value) {
        // Starting from 5, five one-second ticks bring the countdown to 0 and end the loop.
        // Closing the overlay stops the loop at the next check.
        while (showNewUserReward.value && countdown.intValue > 0) {
            delay(1000)
            countdown.intValue--
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        NavHost(
            navController = navController,
            startDestination = if (isLoggedIn) "home" else "login",
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            mainNavGraph(navController, viewModel, hasEnteredHome)
        }

        // 新用户弹框优先于年通知弹框
        if (newUserData != null && isLoggedIn && !showNewUserReward.value) {
            NewUserRedPacketDialog {
                RedPacketInviteManager.clearNewUserData()
            }
        } else if (pendingYearNotify != null && isLoggedIn && !showNewUserReward.value) {
            // A delegated state property cannot be smart-cast, so the null check above is asserted
            // again here.
            val notify = pendingYearNotify!!
            RedPacketNotifyDialog(
                notify.amount,
                notify.titleYear.toString(),
                notify.years.size,
                { navController.navigate("redPacketCenter") },
                { RedPacketNotifyState.consumePendingNotify() },
            )
        }

        // The overlay needs both the flag and a non-empty token. It fades in over 300 ms and out
        // over 500 ms.
        AnimatedVisibility(
            visible = showNewUserReward.value && shareTokenFromNewUser.value.isNotEmpty(),
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(500)),
        ) {
            // The overlay receives the state holders themselves, not snapshots of their values.
            NewUserShareOverlay(
                shareTokenFromNewUser,
                countdown,
                isLoggedIn,
                navController,
                shareMessage,
                showNewUserReward,
            )
        }

        // Drawn last in the Box, so it sits above the navigation content and the dialogs.
        UpdateScreen()
    }
}
