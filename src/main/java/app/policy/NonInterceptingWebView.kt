/*
 * Both overrides return false without calling super, so WebView's own touch handling is bypassed
 * and the page gets no touch input.
 */
package app.policy

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

/** 不拦截也不处理任何触摸事件的 WebView，事件交由父布局处理 */
class NonInterceptingWebView(context: Context) : WebView(context) {
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
