package com.valnoto.monkeyai.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.core.app.NotificationManagerCompat

typealias SettingsLauncher = ManagedActivityResultLauncher<Intent, ActivityResult>

/** The screen-capture permission result (MediaProjection data) once the user granted it. */
object TokenHolder {
    var data: Intent? = null
}

fun Context.hasOverlayPermission(): Boolean = Settings.canDrawOverlays(this)

fun Context.isIgnoringBatteryOptimizations(): Boolean =
    (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

fun Context.isNotificationEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

/** Whether [service] is among the accessibility services the user switched on in Settings. */
fun Context.isAccessibilityServiceEnabled(service: Class<*>): Boolean {
    val enabled = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
    val name = ComponentName(this, service)
    return enabled.split(':').any { ComponentName.unflattenFromString(it) == name }
}

fun Context.requestCapturePermission(launcher: SettingsLauncher?) {
    val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    launcher?.launch(manager.createScreenCaptureIntent())
}

fun Context.requestOverlayPermission(launcher: SettingsLauncher?) {
    launcher?.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
}

fun Context.requestDisableBatteryOptimization(launcher: SettingsLauncher?) {
    launcher?.launch(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName")))
}

fun openAccessibilitySettings(launcher: SettingsLauncher?) {
    launcher?.launch(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
}

/** Opens this app's notification settings, where the user allows its notifications. */
fun startNotificationService(context: Context, launcher: SettingsLauncher?) {
    launcher?.launch(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    )
}

/** Starts the app whose bills are read for [channel]: 1 WeChat, 2 Alipay; nothing when it is not installed. */
fun openApp(context: Context, channel: Int) {
    val pkg = when (channel) {
        1 -> "com.tencent.mm"
        2 -> "com.eg.android.AlipayGphone"
        else -> return
    }
    context.packageManager.getLaunchIntentForPackage(pkg)?.let {
        context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
