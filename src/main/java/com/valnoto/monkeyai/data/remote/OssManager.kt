/*
 * Uploads local MP4 videos to an Alibaba Cloud OSS bucket with temporary STS credentials kept in
 * one shared object. Callers call init with a context, then initClient with token data, before
 * uploadVideo. release drops the client and config, so later uploads fail through onFailure.
 * uploadVideo builds a dated random object key, adds user and channel metadata headers, runs a
 * blocking put and reports progress, success or failure through callbacks.
 */
package com.valnoto.monkeyai.data.remote

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object OssManager {
    private var ossClient: OSS? = null
    private var currentConfig: OssTokenData? = null
    /**
     * Must be set by init before initClient, since reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context


    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun initClient(config: OssTokenData) {
        currentConfig = config
        val credentialProvider = OSSStsTokenCredentialProvider(
            config.accessKeyId,
            config.accessKeySecret,
            config.securityToken
        )

        // Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds; failed requests are retried
        // up to twice.
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }

        // 用 region 拼成标准 OSS endpoint（如 oss-cn-shanghai.aliyuncs.com）
        val region = config.region
        // The system property "monkeyai.host" (as for the app's other hosts) points uploads at one server.
        val standardEndpoint = System.getProperty("monkeyai.host") ?: "oss-$region.aliyuncs.com"

        // config.endpoint is not used to build the client and appears only in the log line.
        ossClient = OSSClient(appContext, standardEndpoint, credentialProvider, conf)
        Timber.i("OSS Client initialized with endpoint: $standardEndpoint (original: ${config.endpoint})")
    }

    fun release() {
        ossClient = null
        currentConfig = null
    }

    data class UploadResult(
        val ossPath: String,
        val etag: String,
        val fileName: String
    )

    private fun getOssMetaEnv(): String {
        return "prod"
    }

    fun uploadVideo(
        localPath: String,
        userId: String,
        channel: Int,
        videoType: Int = 2,
        onProgress: (Float) -> Unit,
        onSuccess: (UploadResult) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Copied into a local so the null check below stays valid for the rest of the upload.
        val config = currentConfig
        if (ossClient == null || config == null) {
            onFailure(IllegalStateException("OSS Client not initialized"))
            return
        }

        try {
            // 生成上传路径: user/yyyyMMdd/uuid.mp4
            val uuid = UUID.randomUUID().toString().replace("-", "").uppercase()
            // Eight digits in the device's local time, e.g. user/<date>/<uuid>.mp4.
            val dateDir = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            val objectKey = "user/$dateDir/$uuid.mp4"

            Timber.i("Starting upload: $localPath -> $objectKey")
            val putRequest = PutObjectRequest(config.bucket, objectKey, localPath)

            // 添加文件元数据
            val metadata = ObjectMetadata()
            metadata.contentType = "video/mp4"

            // 获取当前日期时分秒：yyyy-MM-dd_HH:mm:ss
            val fileName = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault()).format(Date())

            // 设置OSS元数据
            metadata.setHeader("x-oss-meta-id", userId)
            metadata.setHeader("x-oss-meta-channel", channel.toString())
            metadata.setHeader("x-oss-meta-filename", fileName)
            metadata.setHeader("x-oss-meta-page-type", videoType.toString())
            metadata.setHeader("x-oss-meta-platform", "1")
            metadata.setHeader("x-oss-meta-env", getOssMetaEnv())
            putRequest.setMetadata(metadata)

            Timber.i("Upload metadata: id=$userId, channel=$channel, filename=$fileName, page-type=$videoType, platform=1, env=${getOssMetaEnv()}")

            // 监听进度
            putRequest.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentLength, totalLength ->
                val progress = if (totalLength > 0) currentLength.toFloat() / totalLength else 0f
                onProgress(progress)
            }

            // 同步上传（阻塞直到完成）
            val result = ossClient!!.putObject(putRequest)

            // Any status other than 200 counts as failure, even another 2xx.
            if (result.statusCode == 200) {
                // Strips the quote characters around the ETag; a missing ETag becomes an empty
                // string.
                val etag = result.eTag?.replace("\"", "") ?: ""
                val ossPath = objectKey
                Timber.i("Upload success: $ossPath, etag: $etag")
                onSuccess(UploadResult(ossPath, etag, fileName))
            } else {
                val ex = Exception("Upload failed with status: ${result.statusCode}")
                Timber.e(ex, "Upload failed")
                onFailure(ex)
            }

        } catch (e: Exception) {
            // SDK errors thrown by putObject end here and go to onFailure instead of reaching the
            // caller.
            Timber.e(e, "Upload exception")
            onFailure(e)
        }
    }
}
