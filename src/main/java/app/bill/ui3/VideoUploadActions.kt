package app.bill.ui3

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.capture.showMessage
import app.ui3.uploadSelectedVideo
import kotlinx.coroutines.CoroutineScope

/** Opens the video picker once the read permission is held, else asks for it first. */
fun launchVideoPicker(
    context: Context,
    videoPicker: ManagedActivityResultLauncher<String, Uri?>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    permission: String,
    pendingPick: MutableState<Boolean>,
    pendingUpload: MutableState<Boolean>,
) {
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        videoPicker.launch("video/*")
    } else {
        pendingPick.value = true
        pendingUpload.value = false
        permissionLauncher.launch(permission)
    }
}

/**
 * 已选择视频时检查读取权限：已授权则开始上传，否则发起权限请求. Without a picked video only a
 * message is shown.
 */
fun startVideoUpload(
    context: Context,
    videoUri: MutableState<Uri?>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    permission: String,
    pendingPick: MutableState<Boolean>,
    pendingUpload: MutableState<Boolean>,
    scope: CoroutineScope,
    durationMs: MutableLongState,
    pageType: MutableIntState,
    isUploading: MutableState<Boolean>,
    statusText: MutableState<String>,
    progress: MutableFloatState,
    onUploadResult: (String) -> Unit,
    channel: Int,
) {
    videoUri.value ?: run { showMessage(context, "请先选择视频文件"); return }
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        uploadSelectedVideo(context, scope, videoUri, durationMs, pageType, isUploading, statusText, progress, onUploadResult, channel)
    } else {
        pendingUpload.value = true
        pendingPick.value = false
        permissionLauncher.launch(permission)
    }
}
