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

/** A year's bill red packet passed review: [count] years worth [amount], starting with [year]. */
@Composable
fun RedPacketNotifyDialog(amount: String, year: String, count: Int, onView: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("年度账单红包审核通过") },
        text = { Text("${year}年等 $count 个年度的账单红包可领取，金额 ¥$amount") },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                onView()
            }) { Text("去领取") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("稍后") } },
    )
}
