/*
 * Acts as a no-argument callback that uploads the chosen video once read access is granted. If
 * access is missing, it sets launch state and starts the launcher instead. It passes the shared
 * Compose upload state straight to startVideoUpload.
 */
package app.bill.ui3

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import app.support.PermissionCheck
import app.ui3.startVideoUpload
import kotlinx.coroutines.CoroutineScope

// 已选择视频时检查读取权限：已授权则开始上传，否则发起权限请求
private class PickVideoAction(
    private val ctx: android.content.Context,
    private val videoUri: MutableState<android.net.Uri?>,
    private val videoPickerLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val permission: String,
    private val permissionPickerHint: MutableState<Boolean>,
    private val isLaunching: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val uploadProgress: MutableLongState,
    private val uploadSessionId: MutableIntState,
    private val uploadError: MutableState<String?>,
    private val uploadResult: MutableState<String?>,
    private val progressFraction: MutableFloatState,
    private val onUploadComplete: (String) -> Unit,
    private val chunkSize: Int,
) : () -> Unit {
    override fun invoke() {
        // With no selected URI, it shows a message and returns before checking permission or
        // changing any state.
        videoUri.value ?: run { showMessage(ctx, "请先选择视频文件"); return }
        // API 33 and above checks READ_MEDIA_VIDEO, and older versions check
        // READ_EXTERNAL_STORAGE; a check result of 0 counts as granted.
        val ok = PermissionCheck.check(ctx, if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE) == 0
        // Progress, session id, error and result are written into the same state objects the
        // caller holds.
        if (ok) startVideoUpload(
            ctx,
            scope,
            videoUri,
            uploadProgress,
            uploadSessionId,
            uploadError,
            uploadResult,
            progressFraction,
            onUploadComplete,
            chunkSize,
        ) else {
            // Both flags change before the launch, so they are already set when the launcher's
            // result arrives.
            isLaunching.value = true
            permissionPickerHint.value = false
            videoPickerLauncher.launch(permission)
        }
    }
}
