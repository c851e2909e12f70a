/*
 * Composes the reward page: channel info is loaded once into a state that RewardInfo displays, and
 * a transfer dialog is shown while showTransfer is true. RewardInfo, the dialog's confirm button
 * and its text all receive the same cheating state, so that state is shared across those pieces.
 */
package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.ui2.RewardInfo
import app.ui2.RewardTopBar
import app.ui2.TransferConfirmButton
import app.ui2.TransferDialogText
import app.ui2.TransferDialogTitle
import app.ui2.loadChannelInfo
import com.valnoto.monkeyai.data.remote.ChannelInfoData

/**
 * 奖励页：展示渠道奖励概览，并提供转出确认对话框。
 */
@Composable
fun RewardContent(navController: NavController) {
    val context   = LocalContext.current
    // isDark is true only for the skin id "cartoon"; in that case the scaffold also uses a fixed
    // color instead of the theme background.
    val isDark    = LocalAppSkin.current.id == "cartoon"
    val info      = remember { mutableStateOf(ChannelInfoData()) }
    val cheating  = remember { mutableStateOf("") }
    val showTransfer = remember { mutableStateOf(false) }

    // Keyed on Unit, so the load runs once when the composable enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        loadChannelInfo(info)
    }

    // The dialog closes through onDismissRequest by clearing showTransfer; the confirm button also
    // receives that state.
    if (showTransfer.value) {
        AlertDialog(
            onDismissRequest = { showTransfer.value = false },
            confirmButton = { TransferConfirmButton(context, navController, showTransfer, cheating) },
            title = { TransferDialogTitle() },
            text = { TransferDialogText(cheating) },
            containerColor = Color.White,
        )
    }

    Scaffold(
        topBar = { RewardTopBar(isDark, navController) },
        containerColor = if (isDark) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
    ) { padding ->
        RewardInfo(padding, isDark, info, cheating, showTransfer)
    }
}

/**
 * Writes value straight into state; composables that read state recompose after the write.
 */
fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
