package app.ui3

import android.content.Context
import com.valnoto.monkeyai.AutoBillingService
import com.valnoto.monkeyai.util.hasOverlayPermission as overlayGranted
import com.valnoto.monkeyai.util.isAccessibilityServiceEnabled as serviceEnabled
import com.valnoto.monkeyai.util.isNotificationEnabled

/** The permission checks of the permission guides, for the app's own accessibility service (AutoBillingService). */
fun isAccessibilityServiceEnabled(context: Context): Boolean = context.serviceEnabled(AutoBillingService::class.java)

fun hasOverlayPermission(context: Context): Boolean = context.overlayGranted()

fun hasNotificationPermission(context: Context): Boolean = context.isNotificationEnabled()

@JvmName("accessibilityServiceEnabled")
fun Context.isAccessibilityServiceEnabled(): Boolean = isAccessibilityServiceEnabled(this)

@JvmName("overlayPermission")
fun Context.hasOverlayPermission(): Boolean = hasOverlayPermission(this)

@JvmName("notificationPermission")
fun Context.hasNotificationPermission(): Boolean = hasNotificationPermission(this)
