package app.capture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows [message] as a short toast; safe to call from any thread. */
fun Context.showMessage(message: String) {
    val appContext = applicationContext
    Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
}

/** The form most callers use: showMessage(context, message). */
@JvmName("showMessageIn")
fun showMessage
(context: Context, message: String) = context.showMessage(message)
