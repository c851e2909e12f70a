/*
 * Handles one callback input according to the action code fixed at construction. Codes 0 and 1
 * clear the flag and show a message, code 2 turns a picked image into a square JPEG string, code 3
 * stores that string and starts a background task, and any other code starts an invite send. Code
 * 2 passes its result to code 3 through a second handler on the same state and context.
 */
package app.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.capture.showMessage
import app.compose.runtime.MutableState2
import app.ui.bill.UserActionTask
import app.ui2.SendInviteAction
import app.ui3.scaleToFit
import app.ui3.toBase64Jpeg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginInputHandler(
    private val context: Context,
    private val state: MutableState2<Any>,
    private val action: Int
) : Function1<Any?, Unit> {

    // Receives the encoded image produced for a picked picture
    constructor(state: MutableState2<Any>, context: Context) : this(context, state, 3)

    override fun invoke(input: Any?) {
        when (action) {
            0 -> {
                val message = input as String
                // The shared state holds a Boolean for the message and invite codes, but the
                // encoded String for code 3.
                state.value = false
                showMessage(context, message)
            }
            1 -> {
                val message = input as String
                state.value = false
                showMessage(context, message)
            }
            2 -> {
                val uri = input as Uri?
                if (uri != null) {
                    val uriHandler = LoginInputHandler(state, context)
                    val contentResolver = context.contentResolver
                    try {
                        // An unreadable stream or a picture that cannot be decoded lands in the
                        // catch, so no upload starts.
                        val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }!!
                        val scaled = bitmap.scaleToFit(512)
                        // Crop the centred square of the scaled picture
                        val size = Math.min(scaled.width, scaled.height)
                        // For a scaled result of 512x300, size is 300 and the crop starts at x
                        // 106, y 0.
                        val cropped = Bitmap.createBitmap(
                            scaled,
                            (scaled.width - size) / 2,
                            (scaled.height - size) / 2,
                            size,
                            size
                        )
                        uriHandler(cropped.toBase64Jpeg())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            3 -> {
                val base64 = input as String
                state.value = base64
                CoroutineScope(Dispatchers.IO).launch(block = UserActionTask(state, context, null, 9))
            }
            else -> {
                val text = input as String
                CoroutineScope(Dispatchers.IO).launch(block = SendInviteAction(text, context, null))
                // The flag is cleared right after the launch, without waiting for the send to
                // finish.
                state.value = false
            }
        }
    }
}
