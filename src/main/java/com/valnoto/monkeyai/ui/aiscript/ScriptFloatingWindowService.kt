package com.valnoto.monkeyai.ui.aiscript

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import app.script.FloatingWindowTouchListener
import app.script.ScriptOverlayController
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.util.PreferenceManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The floating window over other apps while a script runs: the script's status line, and a pause
 * button that stops the script. A tap shows the button for a while; a drag moves the window, which
 * keeps its last place (FloatingWindowTouchListener).
 */
class ScriptFloatingWindowService : Service() {
    lateinit var windowManager: WindowManager
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var rootView: View
    lateinit var pauseButton: View
    private lateinit var statusView: TextView
    val handler = Handler(Looper.getMainLooper())
    var autoHideRunnable: Runnable? = null
    val autoHideDelay = 3000L
    var isFullyTransparent = true
    var initialX = 0f
    var initialY = 0f
    var initialTouchX = 0f
    var initialTouchY = 0f
    var isDragging = false
    private val scope = MainScope()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val padding = (8 * resources.displayMetrics.density).toInt()
        statusView = TextView(this).apply {
            setTextColor(Color.WHITE)
            textSize = 12f
            maxLines = 2
        }
        pauseButton = TextView(this).apply {
            text = "⏸ 终止"
            setTextColor(Color.WHITE)
            textSize = 13f
            setPadding(padding, 0, 0, 0)
            visibility = View.GONE
            setOnClickListener {
                Timber.i("⏸️ 点击暂停按钮，终止脚本")
                Timber.i("⏹️ 终止脚本")
                // With no session set, the click only writes the two log lines.
                ScriptOverlayController.session?.invoke()
            }
        }
        rootView = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.drawable.script_chat_floating_transparent_background)
            addView(statusView)
            addView(pauseButton)
        }
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = PreferenceManager.prefs.getIntPref(0, "script_floating_window_x")
            y = PreferenceManager.prefs.getIntPref(200, "script_floating_window_y")
        }
        rootView.setOnTouchListener(FloatingWindowTouchListener(this))
        windowManager.addView(rootView, layoutParams)
        floatingState = 1
        instance = this
        scope.launch { ScriptOverlayController.statusText.collect { statusView.text = it.ifEmpty { "脚本执行中..." } } }
    }

    override fun onDestroy() {
        scope.cancel()
        autoHideRunnable?.let { handler.removeCallbacks(it) }
        windowManager.removeView(rootView)
        floatingState = 0
        instance = null
        super.onDestroy()
    }

    companion object {
        /** 1 while the window is shown. */
        @JvmStatic
        var floatingState = 0

        /** The running service, or null while no window is shown. */
        var instance: ScriptFloatingWindowService? = null
    }
}
