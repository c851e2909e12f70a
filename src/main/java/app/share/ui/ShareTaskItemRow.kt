/*
 * Shows one share task's text card: a header with a switch action and a copy action, a usage line,
 * and the current task text. Switching hands every text state to switchAiTask and is disabled
 * while loading is true. Copy reads taskText at tap time. The body shows taskText, or localText in
 * the subdued colour while taskText is blank.
 */
package app.share.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.ShareMediaTask
import com.valnoto.monkeyai.data.remote.aiDailyUsageLabel
import com.valnoto.monkeyai.data.remote.aiTaskUsageLabel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ShareTaskItemRow(
    task: ShareMediaTask,
    colors: ShareMediaColors,
    used: Boolean,
    context: Context,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    remoteText: MutableState<String>,
    usageLabel: MutableState<String>,
    localText: MutableState<String>,
    taskText: MutableState<String>,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the title take the remaining width, which pushes both actions to the
            // end of the row.
            Text(
                "任务文本",
                modifier = Modifier.weight(1f),
                color = colors.title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // Shown in orange once used is true, otherwise in the subdued colour.
            Text(
                "换一个",
                modifier = Modifier.clickable(enabled = !loading.value) {
                    // The state holders themselves are passed rather than their values, so
                    // switchAiTask receives the same objects this row reads.
                    switchAiTask(task, context, scope, remoteText, loading, usageLabel, localText, taskText)
                },
                color = if (used) colors.orange else colors.sub,
                fontSize = 13.sp,
            )
            // Horizontal padding of 8 dp on each side makes this empty spacer 16 dp wide between
            // the two actions.
            Spacer(Modifier.padding(horizontal = 8.dp))
            Text(
                "复制",
                modifier = Modifier.clickable {
                    // This reads taskText, not the fallback, so with a blank task text it copies
                    // an empty string even while localText is on screen.
                    copyText(context, taskText.value)
                },
                color = colors.orange,
                fontSize = 13.sp,
            )
        }
        Spacer(Modifier.height(6.dp))
        // Joins the daily and per-task usage labels with a middle-dot separator.
        Text(
            text = task.aiDailyUsageLabel() + "  ·  " + task.aiTaskUsageLabel(),
            color = colors.sub,
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(8.dp))
        // Falls back to the local text until a task text is available
        Text(
            text = taskText.value.ifBlank { localText.value },
            color = if (taskText.value.isBlank()) colors.sub else colors.title,
            fontSize = 14.sp,
        )
    }
}
