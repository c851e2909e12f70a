package app.ui3

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.capture.showMessage
import kotlinx.coroutines.launch
import app.login.AccountFlowCoroutine
import app.share.ui.ClickableCard
import app.share.ui.LoadingBox
import app.share.ui.ProofImageList
import app.share.ui.ProofInputField
import app.share.ui.ShareActions
import app.share.ui.ShareMediaButton
import app.share.ui.ShareMediaTopBar
import app.share.ui.ShareTaskItemRow
import app.share.ui.markShareMediaRefresh
import app.share.ui.onScreenshotPicked
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaAccountStatus
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.formatShareMediaAmount
import com.valnoto.monkeyai.data.remote.lastAiCopy

/**
 * Source form of the compiled ShareTaskScreenKt.kt (shareMedia/apply/{taskId}): the claimed task, the platform to
 * publish on, the AI copy, the work link and its screenshots, and the proof submission with its outcome dialogs.
 */
@Composable
fun showShareTaskScreen(navController: NavHostController, taskId: String) {
    val colors = themeColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val taskItemState = remember { mutableStateOf<ShareMediaTaskItem?>(null) }
    val platformState = remember { mutableStateOf<ShareMediaPlatform?>(null) }
    val accountsState = remember { mutableStateOf<List<ShareMediaAccount>>(emptyList()) }
    val screenshots = remember { SnapshotStateList<String>() }
    val proofUrl = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(true) }
    val submitting = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    val successMessage = remember { mutableStateOf("") }
    val certifyPlatformCode = remember { mutableStateOf("") }
    val aiLoading = remember { mutableStateOf(false) }
    val aiHint = remember { mutableStateOf("") }
    val usageLabel = remember { mutableStateOf("") }
    val taskText = remember { mutableStateOf("") }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onScreenshotPicked(screenshots, context, scope, uploading, uri)
    }
    LaunchedEffect(taskId) {
        AccountFlowCoroutine().loadShareMediaDetails(context, navController, taskId, taskItemState, platformState, accountsState, loading)
        taskText.value = taskItemState.value?.lastAiCopy().orEmpty()
    }

    if (successMessage.value.isNotBlank()) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text("提交成功") },
            text = { Text(successMessage.value) },
            confirmButton = {
                TextButton(onClick = {
                    successMessage.value = ""
                    navController.markShareMediaRefresh()
                    navController.popBackStack()
                }) { Text("知道了") }
            },
        )
    }
    if (certifyPlatformCode.value.isNotBlank()) {
        AlertDialog(
            onDismissRequest = { certifyPlatformCode.value = "" },
            title = { Text("提示") },
            text = { Text("请先完成该渠道账号认证") },
            confirmButton = {
                TextButton(onClick = {
                    val code = certifyPlatformCode.value
                    certifyPlatformCode.value = ""
                    navController.navigate("shareMedia/certSubmit/$code")
                }) { Text("去认证") }
            },
            dismissButton = { TextButton(onClick = { certifyPlatformCode.value = "" }) { Text("取消") } },
        )
    }

    Scaffold(
        topBar = { ShareMediaTopBar("活动报名", { navController.popBackStack() }) },
        bottomBar = {
            Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                ShareMediaButton("提交", onClick = {
                    val item = taskItemState.value ?: return@ShareMediaButton
                    val platform = platformState.value
                    when {
                        platform == null -> context.showMessage("该任务暂无可用分享渠道")
                        proofUrl.value.isBlank() -> context.showMessage("请填写作品链接")
                        screenshots.isEmpty() -> context.showMessage("请上传作品截图")
                        else -> {
                            submitting.value = true
                            scope.launch {
                                AccountFlowCoroutine().submitProof(platform, context, navController, item, screenshots, proofUrl, successMessage, certifyPlatformCode, submitting)
                            }
                        }
                    }
                }, loading = submitting.value, enabled = taskItemState.value != null, fullWidth = true)
            }
        },
        containerColor = colors.pageBg,
    ) { padding ->
        val item = taskItemState.value
        if (loading.value || item == null) {
            LoadingBox(Modifier.padding(padding))
            return@Scaffold
        }
        Column(modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            ClickableCard {
                Column(Modifier.padding(16.dp)) {
                    Text(item.task.title, color = colors.title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                    Text("奖励 ${formatShareMediaAmount(item.task.rewardAmount)} 元", color = colors.reward, fontSize = 14.sp)
                }
            }
            Text("发布渠道", color = colors.title, fontSize = 14.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item.task.platforms.forEach { p ->
                    val account = accountsState.value.lastOrNull { it.platformCode == p.code }
                    val label = p.name + when (account?.status) { ShareMediaAccountStatus.PASSED -> "" ; ShareMediaAccountStatus.PENDING -> "（审核中）"; else -> "（未认证）" }
                    ShareMediaButton(
                        label,
                        onClick = { platformState.value = p },
                        modifier = Modifier,
                        style = if (platformState.value?.code == p.code) ShareActions.Primary else ShareActions.Success,
                    )
                }
            }
            if (item.task.aiEnabled) {
                ClickableCard {
                    ShareTaskItemRow(item.task, colors, taskText.value.isNotBlank(), context, scope, aiLoading, aiHint, usageLabel, aiHint, taskText)
                }
            }
            Text("作品链接", color = colors.title, fontSize = 14.sp)
            ProofInputField(proofUrl.value, { proofUrl.value = it }, "请粘贴已发布作品的链接")
            Text("作品截图（最多6张）", color = colors.title, fontSize = 14.sp)
            ProofImageList(screenshots, editable = true, onAdd = { launcher.launch("image/*") }, onRemove = { screenshots.removeAt(it) }, busy = uploading.value)
            Spacer(Modifier.height(24.dp))
        }
    }
}
