package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.capture.RedPacketInviteManager
import kotlinx.coroutines.launch

/**
 * A friend's copied invite: shows the shared message; accepting binds the inviter and claims the
 * new-user red packet. It closes by itself when the countdown ends.
 */
@Composable
fun NewUserShareOverlay(
    shareToken: MutableState<String>,
    countdown: MutableIntState,
    isLoggedIn: Boolean,
    navController: NavController,
    shareMessage: MutableState<String>,
    visible: MutableState<Boolean>,
) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(countdown.intValue) {
        if (countdown.intValue == 0) visible.value = false
    }
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x99000000)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(32.dp).background(Color.White, RoundedCornerShape(16.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("好友邀请你领取新人红包")
            Text(shareMessage.value, color = Color.Gray)
            Button(onClick = {
                visible.value = false
                RedPacketInviteManager.saveShareToken(shareToken.value)
                if (isLoggedIn) scope.launch { RedPacketInviteManager.claimNewUserReward() }
                navController.navigate("redPacketCenter")
            }) { Text("立即领取（${countdown.intValue}s）") }
            TextButton(onClick = { visible.value = false }) { Text("关闭") }
        }
    }
}
