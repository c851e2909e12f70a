/*
 * Makes the script floating window both draggable and tappable through one touch listener that
 * reads and writes fields on the ScriptFloatingWindowService it is given. A down event records the
 * window and finger positions. A move beyond a 10 px threshold repositions the window inside the
 * screen through the WindowManager. The up event either saves the final position or, for a tap,
 * toggles between a translucent look with the pause button and a transparent one. The fields
 * isDragging, initialX/Y and initialTouchX/Y carry state between events, so a down must come
 * before the moves and the up.
 */
package app.script

import app.ui3.putValue
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.ui.aiscript.ScriptFloatingWindowService
import android.view.MotionEvent
import android.view.View
import timber.log.Timber

class FloatingWindowTouchListener(val service: ScriptFloatingWindowService) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始位置
                service.initialX = service.layoutParams.x.toFloat()
                service.initialY = service.layoutParams.y.toFloat()
                // Raw coordinates are screen-relative, so the delta stays correct even though the
                // window moves under the finger during the drag.
                service.initialTouchX = event.rawX
                service.initialTouchY = event.rawY
                service.isDragging = false
                return false // 返回 false 让 OnClickListener 正常处理
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - service.initialTouchX
                val deltaY = event.rawY - service.initialTouchY

                // 如果移动距离超过阈值，认为是拖动
                if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                    service.isDragging = true
                    service.layoutParams.x = (service.initialX + deltaX).toInt()
                    service.layoutParams.y = (service.initialY + deltaY).toInt()

                    val metrics = service.resources.displayMetrics
                    val screenWidth = metrics.widthPixels
                    val screenHeight = metrics.heightPixels

                    val floatingWindowWidth = view.width
                    val floatingWindowHeight = view.height

                    val maxX = screenWidth - floatingWindowWidth
                    val maxY = screenHeight - floatingWindowHeight

                    // Keeps the whole window on screen. On a 1080 px wide display with a 300 px
                    // wide view, x is limited to 0..780, so a computed 900 becomes 780.
                    service.layoutParams.x = service.layoutParams.x.coerceIn(0, maxX)
                    service.layoutParams.y = service.layoutParams.y.coerceIn(0, maxY)

                    service.windowManager.updateViewLayout(service.rootView, service.layoutParams)
                    return true // 拖动事件已处理
                }
            }
            MotionEvent.ACTION_UP -> {
                if (service.isDragging) {
                    // 保存新位置
                    putValue(service.layoutParams.x, "script_floating_window_x")
                    putValue(service.layoutParams.y, "script_floating_window_y")
                    Timber.i("💾 悬浮窗口位置已保存: x=${service.layoutParams.x}, y=${service.layoutParams.y}")
                } else {
                    // 点击事件：切换透明度
                    val handler = service.handler

                    // 切换状态
                    if (service.isFullyTransparent) {
                        service.isFullyTransparent = false
                        // 切换到半透明状态并显示暂停按钮
                        service.rootView.setBackgroundResource(R.drawable.script_chat_floating_translucent_background)
                        service.pauseButton.visibility = android.view.View.VISIBLE
                        Timber.i("👆 切换到半透明状态，显示暂停按钮")

                        // 延迟后自动隐藏
                        service.autoHideRunnable?.let { handler.removeCallbacks(it) }
                        service.autoHideRunnable = Runnable {
                            service.pauseButton.visibility = android.view.View.GONE
                            service.isFullyTransparent = true
                            service.rootView.setBackgroundResource(R.drawable.script_chat_floating_background)
                        }
                        handler.postDelayed(service.autoHideRunnable!!, service.autoHideDelay)
                    } else {
                        // 切换到极度透明状态并隐藏暂停按钮
                        service.isFullyTransparent = true
                        service.rootView.setBackgroundResource(R.drawable.script_chat_floating_transparent_background)
                        service.pauseButton.visibility = android.view.View.GONE
                        // Cancelling here stops a pending hide from firing after the tap has
                        // already switched to the transparent state.
                        service.autoHideRunnable?.let { handler.removeCallbacks(it) }
                        Timber.i("👆 切换回极度透明状态，隐藏暂停按钮")
                    }
                }
                // Reset after either path. ACTION_CANCEL falls through to false below without this
                // reset, and the next down clears the flag instead.
                service.isDragging = false
                return true // 消费事件，不再传递给 OnClickListener
            }
        }
        return false
    }

}
