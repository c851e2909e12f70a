/*
 * Shows a permission guide with cards for accessibility, overlay and, when recording is enabled,
 * screen capture, each marked by whether its grant is present. The grant flags are read once at
 * first composition and refreshed only when an activity started through the shared launcher
 * returns, so the settings screens and the capture activity are all started through that launcher.
 * The overlay card does not launch anything itself; it opens a separate settings dialog whose
 * second callback opens the system overlay page for this package.
 */
package app.share

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui3.AppContextHolder
import app.ui3.hasNotificationPermission
import app.ui3.hasOverlayPermission
import app.ui3.isAccessibilityServiceEnabled
import com.valnoto.monkeyai.CaptureScreenActivity
import kotlinx.coroutines.launch

@Composable
fun PermissionGuideDialog(
    showGuide: Boolean,
    recordingEnabled: Boolean,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    // Set by the overlay card and cleared by the dialog's first callback; it is read outside the
    // showGuide branch.
    val showFloatingSettings = remember { mutableStateOf(false) }
    val overlayGranted = remember { mutableStateOf(context.hasOverlayPermission()) }
    // Declared as a nullable var and assigned below; the click lambdas read it only when clicked,
    // which happens after the assignment.
    var launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    val accessibilityGranted = remember { mutableStateOf(context.isAccessibilityServiceEnabled()) }
    // Counts as granted only when AppContextHolder already holds a screen capture and notification
    // permission is given; if either is missing, the card shows as not enabled.
    val notificationGranted = remember {
        mutableStateOf(
            AppContextHolder.screenCapture != null && context.hasNotificationPermission()
        )
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Re-reads the permission states when returning from a settings screen
    launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is ignored, so all three flags are re-checked on any return, including a
        // cancelled one.
        accessibilityGranted.value = context.isAccessibilityServiceEnabled()
        overlayGranted.value = context.hasOverlayPermission()
        notificationGranted.value =
            AppContextHolder.screenCapture != null && context.hasNotificationPermission()
    }

    // When false, only the guide column is skipped; the states, the launcher and an open overlay
    // dialog are still active.
    if (showGuide) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "应用权限引导",
                modifier = Modifier.padding(start = 8.dp, bottom = 16.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
            SnackbarHost(snackbarHostState)
            Spacer(Modifier.height(16.dp))
            InfoCard(
                title = "无障碍服务",
                description = "允许应用辅助操作自动化",
                enabled = accessibilityGranted.value,
                onActionClick = { launcher?.launch(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) }
            )
            Spacer(Modifier.height(24.dp))
            InfoCard(
                title = "开启悬浮窗弹出权限",
                description = "允许应用在后台弹出界面",
                enabled = overlayGranted.value,
                onActionClick = { showFloatingSettings.value = true }
            )
            // Without recording, the capture card is absent, though its flag is still tracked.
            if (recordingEnabled) {
                Spacer(Modifier.height(24.dp))
                InfoCard(
                    title = "开启屏幕识别权限",
                    description = "请允许“整个屏幕”的录制/投射",
                    enabled = notificationGranted.value,
                    onActionClick = {
                        try {
                            // CaptureScreenActivity asks for the capture and keeps the grant. A
                            // failure to start it is shown as a snackbar. That call is suspending,
                            // so it needs the coroutine scope.
                            launcher?.launch(Intent(context, CaptureScreenActivity::class.java))
                        } catch (e: Exception) {
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(e.toString())
                            }
                        }
                    }
                )
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    if (showFloatingSettings.value) {
        showSettingsDialog(
            { showFloatingSettings.value = false },
            {
                // Going through the shared launcher refreshes the overlay flag on return. The
                // package URI points the settings page at this app, and this lambda leaves
                // showFloatingSettings set.
                launcher?.launch(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    )
                )
            }
        )
    }
}
