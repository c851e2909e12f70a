package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The four permission cards of [BatteryPermissionGate]: the accessibility service (its guide first), the
 * floating window (the app's settings page guide first), notifications and the battery optimisation, each
 * opened through [launcher] so the gate re-reads every state on return.
 */
@Composable
fun PermissionsContent(
    context: Context,
    notificationEnabled: Boolean,
    onShowRationale: () -> Unit,
    accessibilityEnabled: Boolean,
    onShowSettings: () -> Unit,
    floatingEnabled: Boolean,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    batteryIgnored: Boolean,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        InfoCard("无障碍服务", "允许应用辅助操作自动化", accessibilityEnabled, onShowRationale)
        Spacer(Modifier.height(16.dp))
        InfoCard("开启悬浮窗弹出权限", "允许应用在后台弹出界面", floatingEnabled, onShowSettings)
        Spacer(Modifier.height(16.dp))
        InfoCard("开启通知权限", "允许应用发送通知", notificationEnabled) {
            launcher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
        }
        Spacer(Modifier.height(16.dp))
        InfoCard("关闭省电模式", "关闭智能限制后台运行", batteryIgnored) {
            launcher.launch(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))
            )
        }
    }
}
