/*
 * Builds a video submit request from a finished upload result and sends it through VideoApi. The
 * upload result is shared through a Ref.ObjectRef and must already be set before submit is called.
 * The page type comes from a Compose int state.
 */
package app.bill.ui3

import androidx.compose.runtime.MutableIntState
import com.valnoto.monkeyai.data.remote.OssManager
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.VideoApi
import com.valnoto.monkeyai.data.remote.VideoTaskData
import retrofit2.Response
import com.valnoto.monkeyai.data.remote.VideoSubmitRequest
import kotlin.jvm.internal.Ref

class SubmitVideoAction(
    private val api: VideoApi,
    private val result: Ref.ObjectRef<OssManager.UploadResult?>,
    private val channel: Int,
    private val pageType: MutableIntState,
) {
    suspend fun submit(): Response<ResponseData<VideoTaskData>> {
        // Throws NullPointerException if no upload result has been stored yet.
        val res = result.element!!
        val name = res.fileName
        val path = result.element!!.ossPath
        // The page type is read when submit runs, not when this action is built.
        val videoType = pageType.intValue
        val ossResult = result.element!!
        val etag = ossResult.etag
        val request = VideoSubmitRequest(
            name,
            path,
            videoType,
            etag,
            channel,
            "Android",
        )
        return api.submitVideo(request)
    }
}
