/*
 * Renders the task detail screen from taskItemState once loading has finished, and shows only a
 * divider otherwise. It lays out the title, channels, participant count, date range and reward,
 * then an optional AI copy card, a paged set of material images and an HTML block built from the
 * task's detail and materialGuide. The screen only reads most of the shared states itself. It
 * hands the mutable ones (generation flag, copy text, error, count, pager index, preview URL) to
 * AiCopyButtonContent and MaterialPagerContent, which receive them so they can change them.
 */
package app.share.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.formatShareMediaAmount
import com.valnoto.monkeyai.data.remote.formatShareMediaDateRange
import com.valnoto.monkeyai.data.remote.isAiQuotaExhausted
import com.valnoto.monkeyai.data.remote.isProofPassed
import com.valnoto.monkeyai.data.remote.platformDisplayNames
import kotlinx.coroutines.CoroutineScope

/** 任务详情内容。 */
@Composable
fun ShareMediaTaskDetailContent(
    colors: ShareMediaColors,
    taskItemState: MutableState<ShareMediaTaskItem?>,
    loadingDetail: State<Boolean>,
    pagerIndexState: MutableState<Int>,
    aiCopyText: MutableState<String>,
    aiCopyError: MutableState<String>,
    aiCopyCount: MutableIntState,
    aiGenerating: MutableState<Boolean>,
    myTaskState: State<ShareMediaMyTask?>,
    imagePreviewState: MutableState<String?>,
    proofItem: ShareMediaTaskItem?,
    context: Context,
    scope: CoroutineScope,
    contentPadding: PaddingValues
) {
    if (!loadingDetail.value && taskItemState.value != null) {
        // The non-null assertion relies on the check above, which reads the same state during the
        // same composition.
        val item = taskItemState.value!!
        val task = item.task
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = task.title,
                color = colors.title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "渠道：${task.platformDisplayNames()}",
                    color = colors.sub,
                    fontSize = 14.sp
                )
                // A blank claimedCount is shown as 0 participants.
                val claimCount = task.claimedCount.ifBlank { "0" }
                Text(
                    text = "已参与：${claimCount}人",
                    color = colors.sub,
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = formatShareMediaDateRange(task.startAt, task.endAt),
                    color = colors.sub,
                    fontSize = 12.sp
                )
                // 审核通过后优先显示个人任务的实际奖励金额
                val taskReward = proofItem?.takeIf { it.isProofPassed() }
                    ?.let { myTaskState.value }
                    ?.rewardAmount
                    ?.takeIf { it.isNotBlank() }
                    ?: task.rewardAmount
                // taskReward falls back to task.rewardAmount when proofItem is null, its proof has
                // not passed, myTaskState holds null, or the personal rewardAmount is blank. For
                // example, a passed proof with a personal amount of "12.5" shows 12.5 in place of
                // the task's amount.
                Text(
                    text = "${formatShareMediaAmount(taskReward)}元",
                    color = colors.reward,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            if (task.aiEnabled) {
                val quotaExhausted = task.isAiQuotaExhausted()
                // The AI card is still drawn when generation is blocked. canGenerate is false
                // while a request is running or once the task's AI quota is exhausted.
                val canGenerate = !aiGenerating.value && !quotaExhausted
                Spacer(modifier = Modifier.height(16.dp))
                ClickableCard {
                    AiCopyButtonContent(
                        task = task,
                        colors = colors,
                        canGenerate = canGenerate,
                        context = context,
                        scope = scope,
                        aiGenerating = aiGenerating,
                        taskItemState = taskItemState,
                        aiCopyText = aiCopyText,
                        aiCopyError = aiCopyError,
                        aiCopyCount = aiCopyCount
                    )
                }
            }

            // Blank URLs are removed before paging, so the page count and page slices cover only
            // real images.
            val materialImageList = task.materialImageUrls
                .filter { it.isNotBlank() }
            if (materialImageList.isNotEmpty()) {
                // 每页 4 张素材图
                val pageCount = (materialImageList.size + 3) / 4
                // pageCount rounds up, so 9 images give (9+3)/4 = 3 pages. The stored index is
                // clamped to 0..pageCount-1, so a stale index such as 5 shows the last page, index
                // 2.
                val currentPage = pagerIndexState.value.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
                // Page 2 of 9 images drops the first 8 and takes the single image that remains.
                val pageImages = materialImageList
                    .drop(currentPage * 4)
                    .take(4)
                Spacer(modifier = Modifier.height(16.dp))
                ClickableCard {
                    MaterialPagerContent(
                        colors,
                        currentPage,
                        pageCount,
                        pagerIndexState,
                        pageImages,
                        imagePreviewState
                    )
                }
            }

            // The HTML joins the detail and the material guide. The guide gets a bold heading, and
            // a double line break goes in only when the detail was already appended.
            val contentHtml = buildString {
                if (task.detail.isNotBlank()) {
                    append(task.detail)
                }
                if (task.materialGuide.isNotBlank()) {
                    if (isNotEmpty()) {
                        append("<br/><br/>")
                    }
                    append("<b>素材与发布要求</b><br/>")
                    append(task.materialGuide)
                }
            }
            // The content card is left out entirely when both the detail and the guide are blank.
            if (contentHtml.isNotBlank()) {
                Spacer(modifier = Modifier.height(16.dp))
                ClickableCard {
                    renderHtml(
                        html = contentHtml
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    } else {
        // While the detail is loading, or when no task item is present, only a divider is shown at
        // the content padding.
        HorizontalDivider(
            modifier = Modifier.padding(contentPadding)
        )
    }
}
