package app.coupon

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/** Shown by MemberAccessGate when a member-only action is tried; "立即开通" opens memberPurchase. */
@Composable
fun MemberRequiredDialog(onDismiss: () -> Unit, navController: NavController, modifier: Modifier?) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                navController.navigate("memberPurchase")
            }) { Text("立即开通") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        modifier = modifier ?: Modifier,
        title = { Text("提示") },
        text = { Text("开通会员后即可使用该功能") },
    )
}
