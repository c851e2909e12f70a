package app.share.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaMyTaskStatus
import com.valnoto.monkeyai.data.remote.formatShareMediaRemain

/**
 * The user's tasks of the selected tab: each card shows the task, its review state and the action that state
 * allows (submit or resubmit opens the application; the card opens the task).
 */
@Composable
fun ShareMediaContent(
    items: List<ShareMediaMyTask>,
    navController: NavController,
    colors: ShareMediaColors,
    refreshing: MutableState<Boolean>,
    myTasks: MutableState<List<ShareMediaMyTask>>,
    activeTab: MutableState<String?>,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (items.isEmpty()) item { MyTaskDialogLambda.emptyTasksItem(this) }
        items(items) { mine ->
            val (label, style) = when (mine.status) {
                ShareMediaMyTaskStatus.PENDING_SUBMIT -> "去提交" to ShareActions.Primary
                ShareMediaMyTaskStatus.REVIEWING -> "审核中" to ShareActions.Disabled
                ShareMediaMyTaskStatus.PENDING_AUDIT -> "待审核" to ShareActions.Disabled
                ShareMediaMyTaskStatus.PASSED -> "已完成" to ShareActions.Success
                else -> "重新提交" to ShareActions.Primary
            }
            val remain = if (mine.status == ShareMediaMyTaskStatus.REVIEWING) formatShareMediaRemain(mine.remainSeconds) else ""
            ShareMediaCard(
                task = mine.task,
                price = mine.rewardAmount.ifBlank { mine.task.rewardAmount },
                buttonText = label,
                buttonStyle = style,
                status = mine.statusName,
                statusDetail = if (remain.isBlank()) "" else "距审核还有 $remain",
                onButtonClick = { navController.navigate("shareMedia/apply/" + mine.task.id) },
                onCardClick = { navController.navigate("shareMedia/taskDetail/" + mine.task.id) },
                extraContent = if (mine.lastSubmission == null) null else {
                    {
                        Text(
                            "查看上传记录",
                            color = colors.orange,
                            fontSize = 13.sp,
                            modifier = Modifier.padding(vertical = 6.dp).clickable { navigateToUploadRecords(navController, mine.claimId) },
                        )
                    }
                },
            )
        }
    }
}
