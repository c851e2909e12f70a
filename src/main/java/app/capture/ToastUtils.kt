package app.capture

import android.content.Context

/** The same toast as showMessage, under the name some screens call it by: showToast(context, message). */
fun showToast(context: Context, message: String) = context.showMessage(message)
