package app.bill.ui3

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.valnoto.monkeyai.data.remote.OssManager
import kotlin.jvm.internal.Ref

/**
 * Upload output goes into a shared Ref so SubmitVideoAction can read it after upload() returns.
 */
class UploadVideoAction(
    private val localPath: String,
    private val userId: String,
    private val channel: Int,
    private val pageType: MutableIntState,
    private val uploadProgress: MutableFloatState,
    private val uploadResult: Ref.ObjectRef<OssManager.UploadResult?>,
) {
    suspend fun upload() {
        // pageType is read once, so later changes do not affect this upload.
        val resolved = pageType.intValue
        OssManager.uploadVideo(
            localPath,
            userId,
            channel,
            resolved,
            { p -> uploadProgress.floatValue = p },
            // Keeps the result for the following submit step.
            { result -> uploadResult.element = result },
            { },
        )
    }
}
