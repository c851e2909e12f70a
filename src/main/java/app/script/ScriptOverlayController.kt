package app.script

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.valnoto.monkeyai.ui.aiscript.ScriptDialogActivity
import com.valnoto.monkeyai.ui.aiscript.ScriptFloatingWindowService
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * What a running script shows outside the app: the floating window (status line and pause button,
 * [ScriptFloatingWindowService]) and the completion dialog ([ScriptDialogActivity]).
 */
object ScriptOverlayController {
    /** The floating window's status line. */
    val statusText = MutableStateFlow("")

    /** Items the running script collected and pushed as bills. */
    val collectedCount = MutableStateFlow(0)

    /** The last run's failure, shown by the completion dialog until it is closed. */
    val errorState = MutableStateFlow<String?>(null)

    /** Stops the running script; the floating window's pause button calls it. */
    var session: (() -> Unit)? = null

    private var appContext: Context? = null

    fun updateStatus(text: String) {
        statusText.value = text
    }

    /** Shows the floating window; without the overlay permission the run goes on without it. */
    fun showFloatingWindow(context: Context) {
        appContext = context.applicationContext
        if (!Settings.canDrawOverlays(context)) {
            Timber.w("⚠️ 无悬浮窗权限，不显示脚本悬浮窗")
            return
        }
        context.startService(Intent(context, ScriptFloatingWindowService::class.java))
    }

    fun hideFloatingWindow(context: Context) {
        context.stopService(Intent(context, ScriptFloatingWindowService::class.java))
    }

    fun reset() {
        statusText.value = ""
        collectedCount.value = 0
        session = null
    }

    /** The completion dialog over whatever app is in front: success, a stop by the user, or a failure. */
    fun showCompletionDialog(count: Int, error: String?, success: Boolean) {
        errorState.value = if (success) null else error ?: "未知错误"
        val (title, message) = when {
            success -> "🎉 脚本执行成功" to "共采集 $count 条数据"
            error == "用户主动终止" -> "⏹️ 脚本已终止" to "用户主动终止，已采集 $count 条数据"
            else -> "💥 脚本执行失败" to "失败原因: ${error ?: "未知错误"}\n已采集 $count 条数据"
        }
        val context = appContext ?: return
        context.startActivity(
            Intent(context, ScriptDialogActivity::class.java)
                .putExtra(ScriptDialogActivity.EXTRA_TITLE, title)
                .putExtra(ScriptDialogActivity.EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
