/*
 * Compose UI that walks the user through four grants: accessibility service, overlay, screen
 * capture plus notification, and exemption from battery optimization. PermissionGuideSheet keeps
 * each grant as remembered state and shows one PermissionStatusCard per grant. A card either opens
 * a guide dialog or starts a request through a single activity-result launcher that all requests
 * share. Every result re-reads all grant states, resets the autoPermission pref and dismisses the
 * sheet once overlay and accessibility are both granted. Screen capture takes two steps, which the
 * captureRequested flag chains together inside the result callback.
 */
package com.valnoto.monkeyai.widget

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.valnoto.monkeyai.model.EltaRioPrefs
import com.valnoto.monkeyai.util.hasOverlayPermission
import com.valnoto.monkeyai.util.isIgnoringBatteryOptimizations
import com.valnoto.monkeyai.util.isNotificationEnabled
import com.valnoto.monkeyai.util.isAccessibilityServiceEnabled
import com.valnoto.monkeyai.util.startNotificationService
import com.valnoto.monkeyai.util.requestCapturePermission
import com.valnoto.monkeyai.util.requestOverlayPermission
import com.valnoto.monkeyai.util.requestDisableBatteryOptimization
import com.valnoto.monkeyai.util.openAccessibilitySettings
import com.valnoto.monkeyai.util.TokenHolder

/**
 * Holds the guide's state and renders the cards and dialogs. The service class is passed to the
 * accessibility check, so the card reflects whether that specific service is enabled.
 */
@Composable
fun PermissionGuideSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    service: Class<*>,
) {
    val context = LocalContext.current
    // Each flag drives one dialog at the bottom of this function. Closing a dialog clears only its
    // own flag.
    val showOverlayDialog = remember { mutableStateOf(false) }
    val showAccessibilityDialog = remember { mutableStateOf(false) }
    val showBatteryDialog = remember { mutableStateOf(false) }
    // This value is read once, at first composition, because remember has no keys. The other grant
    // states are set up the same way, and all of them are refreshed only in the launcher callback,
    // so a change made elsewhere shows up only after some result arrives.
    var hasOverlayPermission by remember { mutableStateOf(context.hasOverlayPermission()) }
    // Assigned below; the result callback needs to refer back to its own launcher
    var launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    var isIgnoringBatteryOptimizations by remember { mutableStateOf(context.isIgnoringBatteryOptimizations()) }
    // Captured means both a token and enabled notifications. For example, with a token present but
    // notifications off the card stays actionable.
    var isCaptured by remember { mutableStateOf(TokenHolder.data != null && context.isNotificationEnabled()) }
    var isAccessibilityServiceEnabled by remember { mutableStateOf(context.isAccessibilityServiceEnabled(service)) }
    // Set only when the capture request is launched. It tells the callback that the finishing
    // activity was that first step.
    var captureRequested by remember { mutableStateOf(false) }

    // Each click advances one step. With no token it asks for capture. With a token but
    // notifications off it goes straight to the notification step. With both present it does
    // nothing, and the card's button is disabled anyway. The launcher variable is read at click
    // time, after the assignment below has run.
    fun startCaptureService() {
        if (TokenHolder.data == null) {
            captureRequested = true
            context.requestCapturePermission(launcher)
        } else if(!context.isNotificationEnabled()) {
            startNotificationService(context, launcher)
        }
    }
    launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        // This runs on every result, not just after the overlay request, which is the only place
        // that sets the pref to true.
        EltaRioPrefs.autoPermission = false
        isCaptured = TokenHolder.data != null && context.isNotificationEnabled()
        // The flag is copied and cleared before any chaining. Without this, the result of the
        // notification step would find it still set and chain again.
        val chainNotification = captureRequested
        captureRequested = false
        if(chainNotification && TokenHolder.data != null && !context.isNotificationEnabled() ) {
            // Chains the second capture step, only on the result of the capture request. Once the
            // token exists there but notifications are still off, the notification request opens
            // straight away through the same launcher. By the time any result arrives, the launcher
            // has been assigned, so the non-null assertion holds.
            startNotificationService(context, launcher!!)
        }
        // All states are refreshed whichever request produced the result, because the user may
        // have changed several settings while away.
        hasOverlayPermission = context.hasOverlayPermission()
        isIgnoringBatteryOptimizations = context.isIgnoringBatteryOptimizations()
        isAccessibilityServiceEnabled = context.isAccessibilityServiceEnabled(service)
        // Only these two grants close the sheet. Capture and battery state do not affect
        // dismissal.
        if (hasOverlayPermission && isAccessibilityServiceEnabled) {
            onDismissRequest()
        }
    }
    // When the sheet is hidden, only the column is skipped. The launcher stays registered, and any
    // dialog whose flag is set still shows.
    if (visible) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "应用权限引导",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(start = 8.dp, bottom = 32.dp)
            )
            // Accessibility, overlay and battery cards open an explanatory dialog first. The
            // capture card requests directly.
            PermissionStatusCard(
                title = "无障碍服务",
                description = "允许应用辅助操作自动化",
                isGranted = isAccessibilityServiceEnabled
            ) {
                showAccessibilityDialog.value = true
            }
            Spacer(Modifier.height(24.dp))
            PermissionStatusCard(
                title = "开启悬浮窗弹出权限",
                description = "允许应用在后台弹出界面",
                isGranted = hasOverlayPermission
            ) {
                showOverlayDialog.value = true
            }
            Spacer(Modifier.height(24.dp))
            PermissionStatusCard(
                title = "开启截图和通知权限",
                description = "允许应用使用屏幕识别功能",
                isGranted = isCaptured
            ) {
                startCaptureService()
            }
            Spacer(Modifier.height(24.dp))
            PermissionStatusCard(
                title = "关闭省电模式",
                description = "关闭智能限制后台运行",
                isGranted = isIgnoringBatteryOptimizations
               ) {
                showBatteryDialog.value = true
            }
            Spacer(Modifier.height(24.dp))
        }
    }
    // The pref is set to true just before the overlay request, and the launcher callback sets it
    // back to false. onRequest does not clear the dialog flag, so the dialog closes only through
    // onDismiss.
    if (showOverlayDialog.value) {
        OverlayPermissionGuideDialog(
            onDismiss = { showOverlayDialog.value = false },
            onRequest = {
                EltaRioPrefs.autoPermission = true
                context.requestOverlayPermission(launcher)
            }
        )
    }
    if (showAccessibilityDialog.value) {
        AccessibilityPermissionGuideDialog(
            onDismiss = { showAccessibilityDialog.value = false },
            onRequest = { openAccessibilitySettings(launcher) }
        )
    }
    if (showBatteryDialog.value) {
        // The battery guide reuses the accessibility dialog composable. Only the request it
        // triggers differs.
        AccessibilityPermissionGuideDialog(
            onDismiss = { showBatteryDialog.value = false },
            onRequest = { context.requestDisableBatteryOptimization(launcher) }
        )
    }
}

/**
 * Title and description sit on the left and the action button on the right, spread apart by
 * SpaceBetween. The button is disabled once isGranted is true, so a granted item cannot start
 * another request. Its label comes from PermissionStatusActionContent, chosen by the same flag.
 */
@Composable
fun PermissionStatusCard(
    title: String,
    description: String,
    isGranted: Boolean,
    onActionClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            TextButton(
                onClick = onActionClick,
                enabled = !isGranted,
                modifier = Modifier.padding(start = 8.dp)
            ) {
                PermissionStatusActionContent(isGranted)
            }
        }
    }
}

/**
 * Wraps the overlay guide content in a full-width rounded card inside a Dialog. Back press or an
 * outside tap calls onDismiss.
 */
@Composable
fun OverlayPermissionGuideDialog(
    onDismiss: () -> Unit,
    onRequest: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            OverlayPermissionGuideContent(onDismiss, onRequest)
        }
    }
}

/**
 * Same frame as the overlay dialog, but with the accessibility guide content. The battery guide
 * also renders through this composable.
 */
@Composable
fun AccessibilityPermissionGuideDialog(
    onDismiss: () -> Unit,
    onRequest: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            AccessibilityPermissionGuideContent(onDismiss, onRequest)
        }
    }
}

/**
 * Draws one numbered guide step: i in a 24dp badge followed by the step text.
 */
@Composable
fun StepItem(i: Int, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 14dp corner radius is more than half of the 24dp size, so the shape clamps to 12dp and
        // the badge renders as a circle.
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(14.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = i.toString(),
                color = Color.White,
                fontSize = 16.sp,
            )
        }
        Spacer(Modifier.width(16.dp))
        // The weight gives the text the remaining row width, so long descriptions wrap instead of
        // pushing past the edge.
        Text(
            text = description,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            modifier = Modifier.weight(1f)
        )
    }
}
