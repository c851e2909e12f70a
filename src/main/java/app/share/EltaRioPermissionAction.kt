/*
 * Runs one of several permission steps, chosen by action, and hands each Intent to the launcher
 * held in launcherRef. The launcher is read from launcherRef each time invoke runs, not when the
 * object is built. Branches 0 and 2 and the default branch set the auto-permission flag before
 * opening a settings screen. Branch 1 launches the screen-capture activity when no pending intent
 * is held; otherwise it opens notification settings, but only if notification permission is
 * missing.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.valnoto.monkeyai.CaptureScreenActivity
import kotlin.jvm.internal.Ref

/**
 * action picks the branch in invoke, and any value other than 0, 1 or 2 behaves exactly like 0.
 * launcherRef is a Ref wrapper, so whatever launcher it holds at invoke time is the one used.
 */
class EltaRioPermissionAction(val context: Context, val launcherRef: Ref.ObjectRef<c.j_2<Intent>>, val action: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.action) {
            0 -> {
                com.valnoto.monkeyai.data.local.EltaRioPrefs.setAutoPermission(true)
                app.ui3.openAppDetailsSettings(this.context, this.launcherRef.element)
            }
            1 -> {
                run {
                    // A null pendingIntent means capture has not been set up yet, so
                    // CaptureScreenActivity is launched. Any exception thrown by the launcher is
                    // swallowed, so a failed launch has no visible effect.
                    if (app.ui3.AppContextHolder.pendingIntent == null) {
                        val launcher = this.launcherRef.element
                        try {
                            launcher.a(
                                Intent(this.context, CaptureScreenActivity::class.java)
                            )
                        } catch (_: Exception) {
                        }
                    } else if (!app.ui3.hasNotificationPermission(this.context)) {
                        // This is reached only when a pending intent exists. If notification
                        // permission is already granted, nothing happens and the auto-permission
                        // flag stays unchanged.
                        com.valnoto.monkeyai.data.local.EltaRioPrefs.setAutoPermission(true)
                        app.ui3.openNotificationSettings(this.context, this.launcherRef.element)
                    }
                }
            }
            2 -> {
                com.valnoto.monkeyai.data.local.EltaRioPrefs.setAutoPermission(true)
                val launcher = this.launcherRef.element
                val context = this.context
                // This first asks for an exemption for this package only, using a URI of
                // "package:" followed by context.packageName. If building or launching that Intent
                // throws, it falls back to the general battery-optimization settings screen, and
                // that fallback launch is not wrapped in its own try.
                try {
                    val intent = Intent().apply {
                        action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        data = Uri.parse("package:" + context.packageName)
                    }
                    launcher.a(intent)
                } catch (_: Exception) {
                    launcher.a(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                }
            }
            else -> {
                // Unknown action values take the same path as branch 0.
                com.valnoto.monkeyai.data.local.EltaRioPrefs.setAutoPermission(true)
                app.ui3.openAppDetailsSettings(this.context, this.launcherRef.element)
            }
        }
    }
}
