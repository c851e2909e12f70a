/*
 * Builds the invite-friends screen: a scaffold with a back-button top bar and a reward content
 * area fed by a reward total that is loaded on entry. A remembered flag decides whether the
 * paste-code dialog is composed. The content's paste callback sets the flag, dismiss or confirm
 * clears it, and confirm also hands the code to bindInviteCode.
 */
package app.ui3

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.data.state.SettingsLocal
import app.dialog.PasteInputMode
import app.ui2.BackButtonContent
import app.ui2.InviteRewardContent
import app.ui2.bindInviteCode
import app.ui2.loadRewardTotal
import com.valnoto.monkeyai.data.remote.RewardTotalInfo
import j3.I_2

/** 邀请好友页。 */
@Composable
fun showInviteScreen(navController: I_2) {
    // Only the exact theme string "cartoon" switches the top bar and the content to the cartoon
    // look.
    val isCartoon = SettingsLocal.current.theme == "cartoon"
    var rewardTotal by remember { mutableStateOf(RewardTotalInfo()) }
    var pasteCodeDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // 进入页面时加载奖励汇总
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition, and the content shows a
        // default RewardTotalInfo() until it finishes.
        rewardTotal = loadRewardTotal()
    }
    if (pasteCodeDialog) {
        showTextInputDialog(
            title = "请粘贴邀请码",
            subtitle = "请输入邀请码",
            inputMode = PasteInputMode,
            onDismiss = { pasteCodeDialog = false },
            onConfirm = { code ->
                pasteCodeDialog = false
                bindInviteCode(context, code)
            }
        )
    }
    Scaffold(topBar = {
        BackButtonContent(
            isCartoon = isCartoon,
            navController = navController
        )
    }, content = {
        InviteRewardContent(
            context = context,
            rewardState = rewardTotal,
            onPasteCode = { pasteCodeDialog = true },
            navController = navController,
            isCartoon = isCartoon,
        )
    })
}
