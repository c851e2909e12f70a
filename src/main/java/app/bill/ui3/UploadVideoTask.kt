/*
 * Runs the whole video upload as one suspend sequence: resolve the Uri to a file, fetch an OSS
 * token and the encrypted user id, upload through UploadVideoAction, submit through
 * SubmitVideoAction, then hand the returned task id to onResult. The path lookup, the API calls,
 * the upload and the submit run on Dispatchers.IO. Between these steps the Compose state objects
 * are updated, so the caller sees statusText move forward stage by stage. Any failure becomes an
 * Exception whose message is shown to the user, while cancellation is rethrown.
 */
package app.bill.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import timber.log.Timber
import app.capture.getPathFromUri
import com.google.gson.Gson
import com.valnoto.monkeyai.data.remote.OssManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 执行视频上传任务
 * 
 * @param context 上下文
 * @param videoUri 视频Uri
 * @param statusText 状态文字状态
 * @param isUploading 是否正在上传状态
 * @param uploadProgress 进度条状态
 * @param onResult 接收任务ID
 */
suspend fun uploadVideoTask(
    context: Context,
    videoUri: Uri,
    videoChannel: Int,
    selectedPageType: MutableIntState,
    uploadProgress: MutableFloatState,
    statusText: MutableState<String>,
    isUploading: MutableState<Boolean>,
    onResult: (String) -> Unit
) {
    try {
        // 1. 获取真实文件路径
        val filePath = withContext(Dispatchers.IO) {
            getPathFromUri(context, videoUri)
        }
        
        // An empty path is rejected before a File is built, so the existence check below only ever
        // sees a real path.
        if (filePath.isEmpty()) {
            throw Exception("无法获取文件路径，请检查视频读取权限")
        }

        val file = File(filePath)
        if (!file.exists()) {
            throw Exception("文件不存在")
        }

        // 2. 获取OSS Token
        statusText.value = "正在获取上传凭证..."
        val ossApi = RetrofitManger.ossApi
        val tokenResponse = withContext(Dispatchers.IO) {ossApi.getOssToken()}
        // Rejecting both a non-2xx response and a null body lets the !! on the next line assume
        // that a body is present.
        if (!tokenResponse.isSuccessful || tokenResponse.body() == null) {
            throw Exception("获取上传凭证失败")
        }
        val tokenData = tokenResponse.body()!!.data

        // 3. 获取用户信息
        statusText.value = "正在获取用户信息..."
        val userApi = RetrofitManger.userApi
        val userInfoResponse = withContext(Dispatchers.IO) {userApi.getUserInfo()}
        if (!userInfoResponse.isSuccessful || userInfoResponse.body() == null) {
            throw Exception("获取用户信息失败")
        }
        val encryptedUserId = userInfoResponse.body()!!.data.encryptedUserId
        // An empty encrypted id is also rejected, because it is passed into the upload.
        if (encryptedUserId.isEmpty()) {
            throw Exception("未获取到加密用户ID")
        }

        // 4. 初始化OSS并上传视频
        statusText.value = "正在上传视频..."
        OssManager.init(context)
        OssManager.initClient(tokenData)

        // 上传结果由后台协程写入
        val uploadResult = Ref.ObjectRef<OssManager.UploadResult?>()
        withContext(Dispatchers.IO) {
            UploadVideoAction(
                filePath,
                encryptedUserId,
                videoChannel,
                selectedPageType,
                uploadProgress,
                uploadResult
            ).upload()
        }

        // A null element after the upload counts as a failure, so the submit step never starts
        // without a result.
        if (uploadResult.element == null) throw Exception("上传结果为空")

        // 5. 提交任务
        statusText.value = "正在提交任务..."
        // Progress is set to full once the upload is done, before the submit request is sent.
        uploadProgress.floatValue = 1f

        val videoApi = RetrofitManger.videoApi
        val submitResponse = withContext(Dispatchers.IO) {
            SubmitVideoAction(
                videoApi,
                uploadResult,
                videoChannel,
                selectedPageType
            ).submit()
        }
        
        if (submitResponse.isSuccessful && submitResponse.body() != null) {
            val data = submitResponse.body()!!
            // A 2xx reply can still carry code -1. It is rejected with the same duplicate message
            // that the error-body path uses.
            if (data.code == -1) {
                throw Exception("不允许提交重复视频")
            }

            val taskData = data.data

            val taskId = taskData.taskId
            statusText.value = "上传成功"
            showMessage(context, "视频上传成功，正在处理中...")
            // onResult runs after a 500 ms pause, so the success text and the toast appear before
            // the caller acts on the task id.
            delay(500)
            onResult(taskId)
        } else {
            // The error body is read once as a string and parsed as a loose JSON map. Gson stores
            // numbers as Double in such a map, which is why the Number casts are used. For
            // example, {"code":429,"data":{"channel":2,"page_type":1}} produces the daily-limit
            // text for channel 2 and the list page type. A missing code becomes -1, and JSON that
            // cannot be parsed falls back to the generic failure text.
            val errorStr = submitResponse.errorBody()?.string()
            val errorMessage = if (errorStr != null) {
                try {
                    val gson = Gson()
                    val errorMap = gson.fromJson(errorStr, Map::class.java)
                    val code = (errorMap["code"] as? Number)?.toInt() ?: -1
                    when (code) {
                        -1 -> "不允许提交重复视频"
                        429 -> {
                            // 额度耗尽
                            val data = errorMap["data"] as? Map<*, *>
                            val channel = (data?.get("channel") as? Number)?.toInt()
                            val pageType = (data?.get("page_type") as? Number)?.toInt()

                            // A missing channel, or any value other than 1 or 2, falls back to a
                            // generic label. An unknown page type adds nothing to the text.
                            val channelName = when (channel) {
                                1 -> "微信"
                                2 -> "支付宝"
                                else -> "该渠道"
                            }

                            val pageTypeName = when (pageType) {
                                1 -> "列表"
                                2 -> "详情"
                                else -> ""
                            }

                            "今日${channelName}${pageTypeName}上传次数已达上限"
                        }
                        else -> (errorMap["message"] as? String) ?: "提交任务失败"
                    }
                } catch (e: Exception) {
                    "提交任务失败"
                }
            } else {
                "提交任务失败"
            }
            // Throwing here sends the server's message into the shared catch below, which shows it
            // to the user.
            throw Exception(errorMessage)
        }

    } catch (e: CancellationException) {
        // This is rethrown before the generic catch, so coroutine cancellation still stops the
        // caller and is not reported as an upload failure.
        throw e
    } catch (e: Exception) {
        Timber.d(e, "视频上传失败")
        // On failure, the exception message goes to both the status text and a toast, isUploading
        // is cleared and progress returns to 0.
        statusText.value = "上传失败: ${e.message}"
        showMessage(context, "上传失败: ${e.message}")
        isUploading.value = false
        uploadProgress.floatValue = 0f
    }
}
