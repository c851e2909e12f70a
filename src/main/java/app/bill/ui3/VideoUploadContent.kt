/*
 * Draws the video-upload panel as one Compose layout: a title, a choice of recording type, a
 * tap-to-pick video card, progress shown only while uploading, and Cancel / Upload buttons. All
 * state comes in as caller-owned MutableState holders. This composable reads them to decide what
 * to show and writes only `selectedPageType`, when a type card is tapped. Picking and uploading
 * are passed to `launchVideoPicker` and `startVideoUpload`, which receive the holders and
 * launchers themselves. Those functions can update the shared states, such as URI, progress and
 * status, and the panel recomposes from whatever values they leave.
 */
package app.bill.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import app.data.state.AppSkin
import app.ui3.drawQuotaCard
import kotlinx.coroutines.CoroutineScope
import com.valnoto.monkeyai.data.remote.ChannelQuota

/**
 * 视频上传模式主内容区组件
 *
 * 包含录屏类型选择、视频选择卡片、上传进度及取消 / 上传按钮。
 *
 * @param mode 功能模式标识
 * @param scope 启动上传协程的作用域
 * @param skin 当前皮肤（圆角等尺寸取自其 extra）
 * @param context Android 上下文
 * @param pickerLauncher Activity Result 启动器（视频选择）
 * @param permissionLauncher Activity Result 启动器（读取权限请求）
 * @param uploadProgress 上传进度（0..1）
 * @param selectedPageType 当前选中的录屏页面类型（1=列表页 / 2=详情页）
 * @param durationMs 所选视频的时长（毫秒）
 * @param pendingPick 选择视频流程使用的待处理状态
 * @param pendingUpload 上传流程使用的待处理状态
 * @param isQuotaLoading 配额是否正在加载
 * @param quotaState 通道套餐配额状态
 * @param isUploading 是否正在上传
 * @param videoUri 已选择的视频 URI
 * @param fileName 已选择的视频文件名
 * @param uploadStatusText 上传状态文案
 * @param title 模式标题
 * @param permission 选择与上传视频时使用的权限标识
 * @param onCancel 取消按钮回调
 * @param onUploadResult 上传结果回调
 * @param isCartoon 是否为卡通皮肤
 * @param quotaEnabled 录屏类型是否可用
 * @param showListType 是否显示列表记账卡片
 * @param showDetailType 是否显示详情记账卡片
 * @param isUploadEnabled 是否允许提交上传
 */
@Composable
fun VideoUploadContent(
    mode: Int,
    scope: CoroutineScope,
    skin: AppSkin,
    context: Context,
    pickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    uploadProgress: MutableFloatState,
    selectedPageType: MutableIntState,
    durationMs: MutableLongState,
    pendingPick: MutableState<Boolean>,
    pendingUpload: MutableState<Boolean>,
    isQuotaLoading: MutableState<Boolean>,
    quotaState: MutableState<ChannelQuota?>,
    isUploading: MutableState<Boolean>,
    videoUri: MutableState<Uri?>,
    fileName: MutableState<String>,
    uploadStatusText: MutableState<String>,
    title: String,
    permission: String,
    onCancel: () -> Unit,
    onUploadResult: (String) -> Unit,
    isCartoon: Boolean,
    quotaEnabled: Boolean,
    showListType: Boolean,
    showDetailType: Boolean,
    isUploadEnabled: Boolean,
) {
    // Everything is stacked in one centred column, so the order of children here is the order on
    // screen.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ===== 模式标题行 =====
        Text(
            title + " · 视频上传",
            color = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The subtitle always uses the theme's onSurfaceVariant colour, whatever the skin; only
        // the headings switch to a fixed dark colour for the cartoon skin.
        Text(
            "选择录屏类型并上传视频文件",
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp
        )
        Spacer(Modifier.height(18.dp))
        // This label is full width, so it sits left-aligned even though the column centres its
        // children.
        Text(
            "选择视频类型",
            modifier = Modifier.fillMaxWidth(),
            color = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(8.dp))

        // ===== 录屏类型选择 =====
        if (isQuotaLoading.value) {
            // While the quota is loading, a spinner replaces the whole type selector, whatever
            // `quotaEnabled` says; the loading check runs first.
            CircularProgressIndicator(
                modifier = Modifier.padding(vertical = 16.dp).size(28.dp),
                strokeWidth = 2.dp
            )
        } else if (!quotaEnabled) {
            // Shown when quota has loaded but `quotaEnabled` is false; the same flag also disables
            // the picker card below.
            Text(
                "今日上传次数已用完或暂无可选类型",
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        } else {
            // If both show flags are false, this row is left empty. Each card takes weight 1f, so
            // one visible card fills the width and two split it evenly.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                if (showListType) {
                    // `selected` compares the shared page type with 1, so at most one card looks
                    // selected. A value other than 1 or 2 leaves both unselected.
                    drawQuotaCard(
                        title = "列表记账",
                        subtitle = "账单列表页录屏",
                        selected = selectedPageType.intValue == 1,
                        onSelect = remember { { selectedPageType.intValue = 1 } },
                        enabled = !isUploading.value,
                        modifier = Modifier.weight(1f),
                        quota = quotaState.value?.types?.find { it.page_type == 1 },
                        isCartoon = isCartoon
                    )
                }
                // Mirrors the list card for page type 2. The quota entry is the first element of
                // `types` whose `page_type` is 2, or null when the quota or its list is null or
                // nothing matches.
                if (showDetailType) {
                    drawQuotaCard(
                        title = "详情记账",
                        subtitle = "账单详情页录屏",
                        selected = selectedPageType.intValue == 2,
                        onSelect = remember { { selectedPageType.intValue = 2 } },
                        enabled = !isUploading.value,
                        modifier = Modifier.weight(1f),
                        quota = quotaState.value?.types?.find { it.page_type == 2 },
                        isCartoon = isCartoon
                    )
                }
            }
        }

        // ===== 视频选择卡片 =====
        Spacer(Modifier.height(16.dp))
        // The branches are tried in order, so a chosen video beats the skin check. For example, a
        // selected URI with a cartoon skin gives the warm tint, and no URI with a non-cartoon skin
        // falls to the last branch.
        val pickerBackground = when {
            videoUri.value != null && isCartoon -> Color(0xFFFFF8E1)
            videoUri.value != null -> MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
            isCartoon -> Color(0xFFF9F9F9)
            else -> MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
        }
        // The picker can't be tapped during an upload or when quota is disabled, so a file can't
        // be swapped mid-upload.
        val isPickerEnabled = !isUploading.value && quotaEnabled
        // The lambda is remembered against the launchers, context and pending flags, so clickable
        // gets the same instance across recompositions. `permission` is not a key, so the value
        // captured when the lambda was built is the one used.
        val onPickVideo = remember(context, pickerLauncher, pendingPick, pendingUpload, permissionLauncher) {
            { launchVideoPicker(context, pickerLauncher, permissionLauncher, permission, pendingPick, pendingUpload) }
        }
        // Clipping comes before background and clickable, so both the fill and the ripple take the
        // rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
                .clip(RoundedCornerShape(if (isCartoon) 14.dp else 12.dp))
                .background(pickerBackground)
                .clickable(enabled = isPickerEnabled, onClick = onPickVideo),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.Filled.VideoLibrary,
                    contentDescription = "选择视频",
                    modifier = Modifier.size(32.dp),
                    tint = when {
                        // The icon tint follows the same selected/cartoon order as the background,
                        // so a chosen video reads as highlighted.
                        videoUri.value != null && isCartoon -> Color(0xFF333333)
                        videoUri.value != null -> MaterialTheme.colorScheme.primary
                        else -> MaterialTheme.colorScheme.onSurfaceVariant
                    }
                )
                Spacer(Modifier.height(6.dp))
                // With no file name yet, a hint is shown. A page type of 1 asks for a video of up
                // to 1 minute, and any other value, including 2, asks for up to 5 minutes.
                Text(
                    if (fileName.value.isEmpty()) {
                        "点击选择" + (if (selectedPageType.intValue == 1) "1分钟" else "5分钟") + "内视频"
                    } else {
                        // Once a name is set it replaces the hint and is capped at two lines, so a
                        // long name doesn't grow the fixed 88.dp card.
                        fileName.value
                    },
                    color = when {
                        videoUri.value != null && isCartoon -> Color(0xFF333333)
                        videoUri.value != null -> MaterialTheme.colorScheme.primary
                        else -> MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
                // The format hint follows the same empty-name test as the main text, so it
                // disappears as soon as a file name exists.
                if (fileName.value.isEmpty()) {
                    Text(
                        "支持 mp4、mov 格式",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        fontSize = 11.sp
                    )
                }
            }
        }

        // ===== 上传进度 =====
        if (isUploading.value) {
            Spacer(Modifier.height(16.dp))
            // Progress is passed as a lambda, so the bar reads `uploadProgress` each time it
            // draws, using the 0..1 range.
            LinearProgressIndicator(
                progress = { uploadProgress.floatValue },
                modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
                color = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.surfaceVariant
            )
            Spacer(Modifier.height(6.dp))
            // The status text is whatever the upload flow last wrote. It is shown only inside this
            // uploading branch.
            Text(
                uploadStatusText.value,
                color = if (isCartoon) Color(0xFF666666) else MaterialTheme.colorScheme.primary,
                fontSize = 13.sp
            )
            // The percentage shows only strictly between 0 and 1, so it is hidden at the very
            // start and at completion. For example, 0.456 × 100 = 45.6, which truncates to "45%".
            if (uploadProgress.floatValue > 0f && uploadProgress.floatValue < 1f) {
                Text(
                    "${(uploadProgress.floatValue * 100).toInt()}%",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }
        }
        // This spacer is outside the uploading branch, so the buttons keep the same gap whether or
        // not progress is shown.
        Spacer(Modifier.height(20.dp))

        // ===== 操作按钮 =====
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Cancel is disabled during an upload, so `onCancel` can't fire while a transfer runs.
            // Outside the cartoon skin, its corner radius comes from `skin.extra`.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier.weight(1f).height(44.dp),
                enabled = !isUploading.value,
                shape = RoundedCornerShape(if (isCartoon) 12.dp else skin.extra.buttonCornerRadius.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = if (isCartoon) Color(0xFF666666) else MaterialTheme.colorScheme.onSurface
                ),
                border = BorderStroke(
                    1.dp,
                    if (isCartoon) Color(0xFFCCCCCC) else MaterialTheme.colorScheme.outline
                )
            ) {
                Text("取消")
            }

            // Upload needs all three to hold: no upload in progress, a chosen URI, and the
            // caller's `isUploadEnabled`.
            val isUploadButtonEnabled = !isUploading.value && videoUri.value != null && isUploadEnabled
            // The holders for URI, duration, page type, status and progress are not keys. They are
            // passed as objects, so `startVideoUpload` receives the same holders even when their
            // values change. `permission` is not a key either.
            val onUpload = remember(context, pendingPick, pendingUpload, permissionLauncher, scope, mode, onUploadResult) {
                {
                    startVideoUpload(
                        context, videoUri, permissionLauncher, permission, pendingPick, pendingUpload, scope,
                        durationMs, selectedPageType, isUploading, uploadStatusText, uploadProgress,
                        onUploadResult, mode
                    )
                }
            }
            // In the cartoon skin the button gets a dark border and yellow fill. When it is
            // disabled, both skins use the theme's surfaceVariant colours.
            Button(
                onClick = onUpload,
                modifier = Modifier.weight(1f).height(44.dp),
                enabled = isUploadButtonEnabled,
                shape = RoundedCornerShape(if (isCartoon) 12.dp else skin.extra.buttonCornerRadius.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary,
                    contentColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimary,
                    disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                border = if (isCartoon) BorderStroke(1.dp, Color(0xFF333333)) else null
            ) {
                Text("开始上传")
            }
        }
    }
}
