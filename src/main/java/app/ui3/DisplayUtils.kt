package app.ui3

import android.content.Context

/** The screen's size in pixels, as the screen capture records it. */
object DisplayUtils {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
