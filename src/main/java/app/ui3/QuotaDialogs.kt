/*
 * Shows a quota-aware video upload dialog for a payment channel and draws its selectable quota
 * cards. showQuotaDialog keeps the dialog's state in remembered Compose holders and loads the
 * channel quota whenever mode changes. On each recomposition it uses typeRemaining to decide which
 * quota sections show, then passes the state, the launchers and these flags to QuotaDialogContent.
 * Picking a video goes through a permission launcher and then a content picker.
 * uploadSelectedVideo checks the video's length against the selected page type's limit, marks the
 * dialog busy and starts uploadVideoTask on the dialog's coroutine scope.
 */
package app.ui3

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.bill.ui3.QuotaRow
import app.capture.showToast
import app.bill.ui3.uploadVideoTask
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.ChannelQuota
import com.valnoto.monkeyai.data.remote.QuotaTypeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws one quota option as a rounded, clickable surface whose colours depend on the enabled,
 * selected and isCartoon flags, with QuotaRow as its content.
 */
@Composable
fun drawQuotaCard(
    title: String,
    subtitle: String,
    selected: Boolean,
    onSelect: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    quota: QuotaTypeInfo?,
    isCartoon: Boolean
) {
    val colors = MaterialTheme.colorScheme
    // Branch order matters: a disabled card always gets the muted look, whatever selected and
    // isCartoon say.
    val bg = when {
        !enabled -> colors.surfaceVariant.copy(alpha = 0.4f)
        selected && isCartoon -> Color(0xFFFFF8E1)
        selected -> colors.primaryContainer.copy(alpha = 0.6f)
        isCartoon -> Color(0xFFF9F9F9)
        else -> colors.surfaceVariant.copy(alpha = 0.4f)
    }
    // Text and border only look at isCartoon when the card is selected. An enabled, unselected
    // card always gets onSurfaceVariant text and a light grey border, whatever the skin.
    val textColor = when {
        !enabled -> colors.onSurfaceVariant.copy(alpha = 0.5f)
        selected && isCartoon -> Color(0xFF333333)
        selected -> colors.primary
        else -> colors.onSurfaceVariant
    }
    val border = when {
        // A disabled card keeps its 1dp border but makes it transparent, so its size stays the
        // same as an enabled card's.
        !enabled -> Color.Transparent
        selected && isCartoon -> Color(0xFF333333)
        selected -> colors.primary.copy(alpha = 0.6f)
        else -> Color(0xFFE8E8E8)
    }
    val shape = RoundedCornerShape(10.dp)
    Surface(
        modifier = modifier.clip(shape).clickable(enabled = enabled, onClick = onSelect),
        shape = shape,
        color = bg,
        border = BorderStroke(1.dp, border)
    ) {
        QuotaRow(selected, title, textColor, subtitle, quota)
    }
}

/**
 * mode picks the channel: it keys the quota load, chooses headerText and is passed as the channel
 * number to the upload.
 */
@Composable
fun showQuotaDialog(mode: Int, onDismiss: () -> Unit, onSuccess: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val skin = LocalAppSkin.current
    val isCartoon = skin.id == "cartoon"
    // Page type 1 is selected at first; syncPageType may change it once the quota has loaded.
    val pageType = remember { mutableIntStateOf(1) }
    val videoUri = remember { mutableStateOf<Uri?>(null) }
    val videoName = remember { mutableStateOf("") }
    val durationMs = remember { mutableLongStateOf(0L) }
    val progress = remember { mutableFloatStateOf(0f) }
    val isUploading = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf("") }
    val quota = remember { mutableStateOf<ChannelQuota?>(null) }
    // Starts as true, so the quota sections stay hidden until the first load reports back.
    val quotaLoading = remember { mutableStateOf(true) }
    val quotaError = remember { mutableStateOf<String?>(null) }

    // LaunchedEffect restarts when mode changes, so switching channel reloads the quota into the
    // same state holders.
    LaunchedEffect(mode) {
        loadChannelQuota(quotaLoading, quotaError, mode, quota)
    }

    // Null while the quota is missing or has no entry for the selected page type. onVideoPicked
    // receives it in that case too.
    val quotaInfo = quota.value
        ?.types
        ?.firstOrNull { it.page_type == pageType.intValue }
    val channelReady = quota.value?.enabled == true
    // When quotaLoading is true, both quota sections stay hidden, whatever the config holds.
    val proQuotaVisible = !quotaLoading.value && typeRemaining(1, quota.value)
    val basicQuotaVisible = !quotaLoading.value && typeRemaining(2, quota.value)
    val showDynamicSections = proQuotaVisible || basicQuotaVisible
    // Needs at least one section to be visible and the currently selected page type to pass
    // typeRemaining.
    val hasCurrentTypeQuota = showDynamicSections && typeRemaining(pageType.intValue, quota.value)

    // Runs again after each config load or quotaLoading change, so the selection can follow the new
    // quota.
    LaunchedEffect(quota.value, quotaLoading.value) {
        syncPageType(quotaLoading, quota, pageType, videoUri, videoName, durationMs)
    }

    // remember has no keys here, so the permission name is chosen once per composition. API 33 and
    // later use the media-specific video permission.
    val permission = remember {
        if (Build.VERSION.SDK_INT >= 33) {
            "android.permission.READ_MEDIA_VIDEO"
        } else {
            "android.permission.READ_EXTERNAL_STORAGE"
        }
    }
    // Unlike the other flags, these two use rememberSaveable, so they survive activity recreation
    // while the upload and quota state do not.
    val permissionAsked = rememberSaveable { mutableStateOf(false) }
    val permissionDenied = rememberSaveable { mutableStateOf(false) }

    // The picker's callback reads channelReady and quotaInfo from the recomposition it was last
    // built in.
    val videoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onVideoPicked(uri, channelReady, quotaInfo, context, durationMs, videoUri, videoName)
    }
    // The granted result is forwarded together with the picker and all upload state, so
    // onPermissionResult can continue straight into picking or uploading.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(
            granted,
            videoPicker,
            context,
            permissionAsked,
            permissionDenied,
            scope,
            videoUri,
            durationMs,
            pageType,
            isUploading,
            statusText,
            progress,
            onSuccess,
            mode
        )
    }

    val headerText = when (mode) {
        1 -> "\u5fae\u4fe1"
        2 -> "\u652f\u4ed8\u5b9d"
        else -> "\u6e20\u9053"
    }

    // The dialog cannot be dismissed while an upload is running
    Dialog(onDismissRequest = { if (!isUploading.value) onDismiss() }) {
        QuotaDialogContent(
            mode,
            scope,
            skin,
            context,
            videoPicker,
            permissionLauncher,
            progress,
            pageType,
            durationMs,
            permissionAsked,
            permissionDenied,
            quotaLoading,
            quota,
            isUploading,
            videoUri,
            videoName,
            statusText,
            headerText,
            permission,
            onDismiss,
            onSuccess,
            isCartoon,
            showDynamicSections,
            proQuotaVisible,
            basicQuotaVisible,
            hasCurrentTypeQuota
        )
    }
}

// Checks the selected video's length against the page type's limit, then starts the upload
fun uploadSelectedVideo(
    context: Context,
    scope: CoroutineScope,
    videoUri: MutableState<Uri?>,
    durationMs: MutableLongState,
    pageType: MutableIntState,
    uploading: MutableState<Boolean>,
    status: MutableState<String>,
    progress: MutableFloatState,
    onSuccess: (String) -> Unit,
    channel: Int
) {
    // With no picked video the call does nothing: no toast and no state change.
    val uri = videoUri.value ?: return
    // Integer division drops the fraction, so 60,999 ms counts as 60 s and still passes the
    // 60-second limit for page type 1.
    val seconds = durationMs.longValue / 1000
    // Page type 1 allows 60 s and every other type allows 300 s. For example, a 75 s video is
    // rejected on type 1 but accepted on type 2.
    val maxSeconds = if (pageType.intValue == 1) 60 else 300
    val limitText = if (pageType.intValue == 1) {
        "1\u5206\u949f"
    } else {
        "5\u5206\u949f"
    }
    if (seconds > maxSeconds) {
        showToast(
            context,
            "\u89c6\u9891\u65f6\u957f" + seconds + "\u79d2\uff0c\u8d85\u8fc7" + limitText +
                "\u9650\u5236\uff0c\u8bf7\u9009\u62e9" + limitText + "\u4ee5\u5185\u7684\u89c6\u9891"
        )
        return
    }
    // uploading becomes true before the coroutine starts, so the dialog already refuses dismissal
    // while the upload is starting up.
    uploading.value = true
    status.value = "\u6b63\u5728\u83b7\u53d6\u4e0a\u4f20\u51ed\u8bc1..."
    // progress is reset so an earlier upload's value is not shown for the new one.
    progress.floatValue = 0f
    scope.launch {
        uploadVideoTask(context, uri, channel, pageType, progress, status, uploading, onSuccess)
    }
}

fun isFlagSet(state: MutableState<Boolean>): Boolean = state.value

// With a type list the matching type must have quota left; without one, only a disabled channel passes
fun typeRemaining(pageType: Int, quota: ChannelQuota?): Boolean {
    val enabled = quota != null && quota.enabled
    // A null quota counts as not enabled and has no types, so typeRemaining returns true for it.
    val types = quota?.types
    if (!types.isNullOrEmpty()) {
        // If the list exists but has no entry for this page type, the result is false even on an
        // enabled channel.
        val info = types.firstOrNull { it.page_type == pageType } ?: return false
        // An entry with remaining 0 or less counts as exhausted.
        return info.remaining > 0
    }
    return !enabled
}
