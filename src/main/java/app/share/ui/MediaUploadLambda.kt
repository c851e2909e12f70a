/*
 * A suspend function value that uploads one image uri, clears the uploading flag, then adds the
 * returned url to the shared list or shows the error message.
 */
package app.share.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope

private class MediaUploadLambda(
    private val context: Context,
    private val uri: Uri,
    private val uploadingState: MutableState<Boolean>,
    private val uploadedUrls: SnapshotStateList<String>,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = ShareImageUtils.uploadImage(context, uri)
        // The flag is cleared before either outcome is handled, so a failed upload also ends the
        // loading state.
        uploadingState.value = false
        result.onSuccess { url -> uploadedUrls += url }
        result.onFailure { e ->
            showMessage(context, e.message ?: "上传失败")
        }
    }
}
