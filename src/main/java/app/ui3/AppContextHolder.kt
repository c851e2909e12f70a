package app.ui3

import android.content.Intent
import com.valnoto.monkeyai.util.TokenHolder

/**
 * The screen-capture grant CaptureScreenActivity received: the result code and the MediaProjection data
 * (the same Intent the permission guides read as TokenHolder.data).
 */
object AppContextHolder {
    var resultCode: Int? = null

    var resultData: Intent?
        get() = TokenHolder.data
        set(value) {
            TokenHolder.data = value
        }

    /** Non-null once the user granted screen capture. */
    val screenCapture: Intent? get() = resultData
}
