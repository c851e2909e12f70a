/*
 * Builds the permission panel and its two guide dialogs in Compose. BatteryPermissionGate reads
 * four states into remembered state: accessibility, battery-optimization exemption, floating
 * window and notifications. It passes them, one shared activity-result launcher and two dialog
 * triggers to PermissionsContent. Whenever an activity started through that launcher returns, all
 * four states are read again, so the panel shows what the user changed in system settings.
 * InfoCard and numberedRow are standalone card and numbered-step building blocks.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.ui.aiscript.ScriptFloatingWindowService
import com.valnoto.monkeyai.widget.AccessibilityPermissionGuideContent
import com.valnoto.monkeyai.widget.OverlayPermissionGuideContent
import app.ui3.hasNotificationPermission
import app.ui3.hasOverlayPermission
import app.ui3.isAccessibilityServiceEnabled
import kotlinx.coroutines.launch

/**
 * 权限相关的对话框与卡片：
 * - [BatteryPermissionGate] — 顶层聚合，UI 编排 + 发起权限申请
 * - [showRationaleDialog]   — 权限说明 + 申请按钮
 * - [showSettingsDialog]    — 跳转系统设置
 */

@Composable
fun showRationaleDialog(
    onDismiss: () -> Unit, onRequest: () -> Unit
) {
    // Both back or outside dismissal and the guide content's own dismiss action go to onDismiss,
    // while onRequest is passed through untouched so the caller decides what to launch.
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(16.dp)) { AccessibilityPermissionGuideContent(
            onDismiss = onDismiss, onRequest = onRequest
        ) }
    }
}

@Composable
fun showSettingsDialog(
    onDismiss: () -> Unit, onRequest: () -> Unit
) {
    // Same dialog shell as showRationaleDialog but with the overlay guide content; in
    // BatteryPermissionGate its request action opens this app's details page.
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(16.dp)) { OverlayPermissionGuideContent(
            onDismiss = onDismiss, onRequest = onRequest
        ) }
    }
}

/** 顶层聚合元素，UI 编排 + 权限申请发起 */
@Composable
fun BatteryPermissionGate(onDismissRequest: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // PermissionsContent flips these flags through onShowSettings and onShowRationale; each stays
    // true until the matching dialog's dismiss callback clears it.
    var showSettings by remember { mutableStateOf(false) }
    var showRationale by remember { mutableStateOf(false) }

    // 检测权限当前状态
    var accessibilityEnabled by remember { mutableStateOf(isAccessibilityServiceEnabled(context)) }

    // Declared before assignment so one launcher instance is shared by PermissionsContent and both
    // dialog request actions.
    lateinit var settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>

    // 注意：PowerManager.isIgnoringBatteryOptimizations 返回 true 表示已忽略电池优化
    var batteryIgnored by remember {
        // Falls back to true when the power service cannot be obtained, so a missing PowerManager
        // counts as already exempt rather than as something still to request.
        mutableStateOf(
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)
                ?.isIgnoringBatteryOptimizations(context.packageName) ?: true
        )
    }
    var floatingEnabled by remember {
        // Enabled only when the floating window service has a live instance and overlay permission
        // is granted; permission alone, with no running service, reads as false.
        mutableStateOf(ScriptFloatingWindowService.instance != null && hasOverlayPermission(context))
    }
    var notificationEnabled by remember { mutableStateOf(hasNotificationPermission(context)) }

    // Runs on every return whatever the result code; it simply re-reads all four states using the
    // same expressions as the initial values above, so both places must change together.
    settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        scope.launch {
            accessibilityEnabled = isAccessibilityServiceEnabled(context)
            batteryIgnored = (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)
                ?.isIgnoringBatteryOptimizations(context.packageName) ?: true
            floatingEnabled = ScriptFloatingWindowService.instance != null && hasOverlayPermission(context)
            notificationEnabled = hasNotificationPermission(context)
        }
    }

    Card(
        modifier = Modifier.padding(horizontal = 16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
    ) {
        // Gets the raw launcher as well as the dialog triggers, so settings screens it starts
        // itself also trigger the refresh on return.
        PermissionsContent(
            context = context,
            notificationEnabled = notificationEnabled,
            onShowRationale = { showRationale = true },
            accessibilityEnabled = accessibilityEnabled,
            onShowSettings = { showSettings = true },
            floatingEnabled = floatingEnabled,
            launcher = settingsLauncher,
            batteryIgnored = batteryIgnored,
        )
    }

    // The package URI built from this app's package name makes ACTION_APPLICATION_DETAILS_SETTINGS
    // open this app's own details page rather than a generic list.
    if (showSettings) {
        showSettingsDialog(
            {
                showSettings = false }, {
                settingsLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            })
    }
    // Opens the system accessibility settings list; on return the launcher callback re-checks
    // isAccessibilityServiceEnabled.
    if (showRationale) {
        showRationaleDialog(
            {
                showRationale = false }, {
                settingsLauncher.launch(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            })
    }
}

@Composable
fun InfoCard(
    title: String, description: String, enabled: Boolean, onActionClick: () -> Unit
) {
    // showActions is true only when the current skin id is exactly "cartoon"; every other skin
    // passes false.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
    ) {
        SwitchCard(
            showActions = isCartoon, enabled = enabled, title = title, subtitle = description, onClick = onActionClick
        )
    }
}

@Composable
fun numberedRow(
    number: Int,
    description: String
) {
    // weight(1f) gives the description all width left after the 24dp badge and 16dp spacer, so
    // long descriptions wrap instead of widening the row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(24.dp)
                .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "$number", color = Color.White, fontSize = 16.sp)
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = description,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
        )
    }
}
