package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.capture.RedPacketInviteManager

/** The new-user red packet granted after an invite: amount and unlock tips. */
@Composable
fun NewUserRedPacketDialog(onDismiss: () -> Unit) {
    val data = RedPacketInviteManager.newUserData.collectAsState().value ?: return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("新人红包") },
        text = {
            Column {
                Text("¥${data.displayAmount}", color = Color(0xFFE53935), fontSize = 28.sp, fontWeight = FontWeight.Bold)
                if (data.unlockTip.isNotEmpty()) Text(data.unlockTip)
                if (data.withdrawGapTip.isNotEmpty()) Text(data.withdrawGapTip)
                if (data.inviteBonusTip.isNotEmpty()) Text(data.inviteBonusTip)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了") } },
    )
}

/**
 * A year's bill red packet passed review: [count] years worth [amount], starting with [year]. The sealed packet
 * opens on a tap (RedPacketUi.kt's claim dialog); "立即领取" goes to the red-packet centre.
 */
@Composable
fun RedPacketNotifyDialog(amount: String, year: String, count: Int, onView: () -> Unit, onDismiss: () -> Unit) {
    showClaimDialog(
        year.toIntOrNull() ?: 0,
        amount,
        count,
        onClaim = {
            onDismiss()
            onView()
        },
        onLater = onDismiss,
    )
}
