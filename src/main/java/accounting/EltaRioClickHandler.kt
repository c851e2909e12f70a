/*
 * Handles a click that switches the EltaRio feature on or off and moves a guide step shared with
 * the caller's UI. With enabled 0 it proceeds only when every permission check passes; it then
 * marks the feature open and reports an event in the background. Any other value toggles the saved
 * open flag while flipping the step between 1 and 2.
 */
package accounting

import app.ui3.AppContextHolder
import app.ui3.hasOverlayPermission
import app.ui3.isAccessibilityServiceEnabled
import app.capture.showMessage
import android.content.Context
import android.provider.Settings
import com.valnoto.monkeyai.data.local.EltaRioPrefs
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit, so an instance can be passed directly wherever a click lambda is
 * expected.
 */
class EltaRioClickHandler(
    private val context: Context,
    private val guideStep: MutableIntState,
    private val enabled: Int
    ) : () -> Unit {

    override fun invoke() {
        val ctx = context
        val guideStep = guideStep
        when (enabled) {
            0 -> {
                // Three checks must pass: an app-level overlay check, Settings.canDrawOverlays and
                // the accessibility service. If any fails, the click does nothing and shows no
                // message.
                if (AppContextHolder.instance != null && ctx.hasOverlayPermission()
                    && Settings.canDrawOverlays(ctx)
                    && ctx.isAccessibilityServiceEnabled()
                ) {
                    setStepValue(guideStep, 1)
                    EltaRioPrefs.setOpen(true)
                    CoroutineScope(Dispatchers.IO).launch { ReportEltaRioEvent() }
                }
            }
            1 -> {
                // Every non-zero enabled follows the same rule. Step 0 only shows a hint. Step 1
                // closes the feature and goes to 2. Any higher step reopens it and goes back to 1,
                // so 2 becomes 1.
                if (guideStep.intValue < 1) {
                    showMessage(ctx, "请按引导开启权限")
                } else if (guideStep.intValue == 1) {
                    EltaRioPrefs.setOpen(false)
                    setStepValue(guideStep, 2)
                } else {
                    EltaRioPrefs.setOpen(true)
                    setStepValue(guideStep, 1)
                }
            }
            else -> {
                if (guideStep.intValue < 1) {
                    showMessage(ctx, "请按引导开启权限")
                } else if (guideStep.intValue == 1) {
                    EltaRioPrefs.setOpen(false)
                    setStepValue(guideStep, 2)
                } else {
                    EltaRioPrefs.setOpen(true)
                    setStepValue(guideStep, 1)
                }
            }
        }
    }
}
