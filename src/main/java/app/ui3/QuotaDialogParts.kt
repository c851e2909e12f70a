package app.ui3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bill.ui3.VideoUploadContent
import app.capture.showMessage
import app.capture.showToast
import app.data.state.AppSkin
import com.valnoto.monkeyai.data.remote.ChannelQuota
import com.valnoto.monkeyai.data.remote.QuotaTypeInfo
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Loads the quota of one channel (1 WeChat, 2 Alipay); [loading] stays true until the answer. */
suspend fun loadChannelQuota(
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    channel: Int,
    quota: MutableState<ChannelQuota?>,
) {
    loading.value = true
    try {
        val response = RetrofitManger.videoApi.getQuota()
        if (response.isSuccessful && response.body() != null) {
            // A channel missing from the answer leaves no config, which counts as not ready.
            quota.value = response.body()!!.data.channels.firstOrNull { it.channel == channel }
            error.value = null
        } else {
            error.value = "加载渠道信息失败"
        }
    } catch (e: Exception) {
        Timber.d(e, "加载配额失败")
        error.value = "网络错误，请重试"
    }
    loading.value = false
}

/**
 * Moves the selection to the other recording type when the selected one has no uploads left and
 * the other has; the picked video is dropped then, as its length was checked for the old type.
 */
fun syncPageType(
    loading: MutableState<Boolean>,
    quota: MutableState<ChannelQuota?>,
    pageType: MutableIntState,
    videoUri: MutableState<Uri?>,
    fileName: MutableState<String>,
    durationMs: MutableLongState,
) {
    if (loading.value || typeRemaining(pageType.intValue, quota.value)) return
    val other = if (pageType.intValue == 1) 2 else 1
    if (typeRemaining(other, quota.value)) {
        pageType.intValue = other
        videoUri.value = null
        fileName.value = ""
        durationMs.longValue = 0L
    }
}

/** A picked video: its name and length are read and kept for the upload. */
fun onVideoPicked(
    uri: Uri?,
    channelReady: Boolean,
    quotaInfo: QuotaTypeInfo?,
    context: Context,
    durationMs: MutableLongState,
    videoUri: MutableState<Uri?>,
    fileName: MutableState<String>,
) {
    if (uri == null) return
    if (!channelReady || (quotaInfo != null && quotaInfo.remaining <= 0)) {
        showToast(context, "今日上传次数已用完或暂无可选类型")
        return
    }
    videoUri.value = uri
    fileName.value = displayName(context, uri)
    durationMs.longValue = videoDuration(context, uri)
}

private fun displayName(context: Context, uri: Uri): String {
    try {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
    } catch (e: Exception) {
        Timber.d(e, "读取视频文件名失败")
    }
    return uri.lastPathSegment.orEmpty()
}

private fun videoDuration(context: Context, uri: Uri): Long {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, uri)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    } catch (e: Exception) {
        Timber.d(e, "读取视频时长失败")
        0L
    } finally {
        retriever.release()
    }
}

/**
 * Resumes whichever request was pending when the video permission was asked: a pending pick wins
 * over a pending upload. A denial drops both.
 */
fun onPermissionResult(
    granted: Boolean,
    videoPicker: ManagedActivityResultLauncher<String, Uri?>,
    context: Context,
    pickRequested: MutableState<Boolean>,
    uploadRequested: MutableState<Boolean>,
    scope: CoroutineScope,
    videoUri: MutableState<Uri?>,
    durationMs: MutableLongState,
    pageType: MutableIntState,
    isUploading: MutableState<Boolean>,
    statusText: MutableState<String>,
    progress: MutableFloatState,
    onSuccess: (String) -> Unit,
    channel: Int,
) {
    if (granted) {
        if (pickRequested.value) {
            pickRequested.value = false
            videoPicker.launch("video/*")
        } else if (uploadRequested.value) {
            uploadRequested.value = false
            uploadSelectedVideo(context, scope, videoUri, durationMs, pageType, isUploading, statusText, progress, onSuccess, channel)
        }
    } else {
        pickRequested.value = false
        uploadRequested.value = false
        showMessage(context, "需要视频读取权限才能上传录屏文件")
    }
}

/** The upload dialog's card; the cartoon skin draws it white with a fixed radius and a border. */
@Composable
fun QuotaDialogContent(
    mode: Int,
    scope: CoroutineScope,
    skin: AppSkin,
    context: Context,
    videoPicker: ManagedActivityResultLauncher<String, Uri?>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    progress: MutableFloatState,
    pageType: MutableIntState,
    durationMs: MutableLongState,
    pickRequested: MutableState<Boolean>,
    uploadRequested: MutableState<Boolean>,
    quotaLoading: MutableState<Boolean>,
    quota: MutableState<ChannelQuota?>,
    isUploading: MutableState<Boolean>,
    videoUri: MutableState<Uri?>,
    fileName: MutableState<String>,
    statusText: MutableState<String>,
    title: String,
    permission: String,
    onDismiss: () -> Unit,
    onSuccess: (String) -> Unit,
    isCartoon: Boolean,
    quotaEnabled: Boolean,
    showListType: Boolean,
    showDetailType: Boolean,
    isUploadEnabled: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        shape = RoundedCornerShape(if (isCartoon) 20.dp else skin.extra.cardCornerRadius.dp),
        color = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface,
        tonalElevation = if (isCartoon) 0.dp else 2.dp,
        shadowElevation = if (isCartoon) 8.dp else 4.dp,
        border = if (isCartoon) BorderStroke(1.dp, Color(0xFFE8E8EE)) else null,
    ) {
        VideoUploadContent(
            mode, scope, skin, context, videoPicker, permissionLauncher, progress, pageType, durationMs,
            pickRequested, uploadRequested, quotaLoading, quota, isUploading, videoUri, fileName, statusText,
            title, permission, onDismiss, onSuccess, isCartoon, quotaEnabled, showListType, showDetailType,
            isUploadEnabled,
        )
    }
}
