/*
 * Compresses the image at uri through loadCompressedImage, collecting a file name or an error
 * message from its callbacks. It then hands both values, with the context and the two states, to
 * ImageResultHandler on the main dispatcher.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import app.ui3.loadCompressedImage
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickImageLoader(
    private val context: Context,
    private val uri: Uri,
    private val nameState: MutableState<String>,
    private val sourceState: MutableState<Uri?>,
) {
    suspend fun load() {
        // Both values start as null and are read only after loadCompressedImage returns, so each
        // holds whatever its callback had set by then, possibly nothing.
        var fileName: String? = null
        var errorMsg: String? = null
        loadCompressedImage(
            context = context,
            uri = uri,
            onComplete = { name ->
                fileName = name
            },
            onError = { error ->
                errorMsg = error
            }
        )
        withContext(Dispatchers.Main) {
            ImageResultHandler(fileName, context, errorMsg, nameState, sourceState).handle()
        }
    }
}
