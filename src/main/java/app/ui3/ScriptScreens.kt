package app.ui3

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.script.ChatMessage
import app.script.ExecutionStateToaster
import app.script.ScriptBarContent
import app.script.ScriptExecutionState
import app.script.ScriptLoadTask
import app.script.ScriptViewModel
import com.valnoto.monkeyai.AutoBillingService
import com.valnoto.monkeyai.CaptureScreenActivity
import com.valnoto.monkeyai.data.remote.ScriptItem
import com.valnoto.monkeyai.util.TokenHolder
import com.valnoto.monkeyai.util.isAccessibilityServiceEnabled
import timber.log.Timber

/**
 * The AI lab (route "Antivirus"): personal scripts, the public library and the Agent that writes a
 * script from a request; a script runs through the automation SDK under a floating window.
 */
object ScriptScreens {

    @Composable
    fun showScriptNavHost(navController: NavController, scriptViewModel: ScriptViewModel? = null) {
        val viewModel = scriptViewModel ?: viewModel<ScriptViewModel>()
        val context = LocalContext.current
        val tabState = rememberSaveable { mutableIntStateOf(0) }
        val status by viewModel.status.collectAsState()
        val message by viewModel.message.collectAsState()
        val executionState = remember { mutableStateOf<ScriptExecutionState>(ScriptExecutionState.Idle) }
        // The script chosen to run while its permissions are still missing.
        var pendingScriptId by remember { mutableStateOf<Int?>(null) }
        var showPermissionSheet by remember { mutableStateOf(false) }

        // The message is cleared after the toast so it is not shown again on the next run.
        LaunchedEffect(message) {
            message?.let {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                viewModel._message.value = null
            }
        }
        LaunchedEffect(status) {
            executionState.value = status
            ExecutionStateToaster(context, viewModel, executionState)()
        }

        val onRun: (ScriptItem, Boolean) -> Unit = { script, personal ->
            Timber.i((if (personal) "👆 用户点击运行个人脚本: id=" else "👆 用户点击运行公共脚本: id=") + script.id)
            if (allPermissionsGranted(context)) {
                viewModel.runScript(script.id, context)
            } else {
                pendingScriptId = script.id
                showPermissionSheet = true
            }
        }

        Scaffold(
            topBar = { ScriptTopBar(navController) },
            bottomBar = { NavigationBar { ScriptBarContent(tabState) } }
        ) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                when (tabState.intValue) {
                    0 -> showPersonalScripts(viewModel) { onRun(it, true) }
                    1 -> showPublicScripts(viewModel) { onRun(it, false) }
                    else -> showAgent(viewModel, context)
                }
                if (status is ScriptExecutionState.Running) {
                    ScriptRunningOverlay { viewModel.stopScripts(null) }
                }
            }
        }

        if (showPermissionSheet) {
            PermissionSheet(
                context = context,
                onDismiss = {
                    showPermissionSheet = false
                    pendingScriptId = null
                },
                onChecked = {
                    // The sheet is dismissed whether or not the permissions were granted. The
                    // pending script runs only when every permission is granted; otherwise it stays
                    // for a later attempt.
                    showPermissionSheet = false
                    val id = pendingScriptId
                    if (allPermissionsGranted(context) && id != null) {
                        viewModel.runScript(id, context)
                        pendingScriptId = null
                    }
                }
            )
        }
    }

    /** Accessibility service, overlay, and screen capture with notifications: all a script run needs. */
    private fun allPermissionsGranted(context: Context): Boolean {
        val hasAccessibility = context.isAccessibilityServiceEnabled(AutoBillingService::class.java)
        val hasOverlay = Settings.canDrawOverlays(context)
        // Notification access counts only once a screen capture exists.
        val hasNotification = TokenHolder.data != null && NotificationManagerCompat.from(context).areNotificationsEnabled()
        return hasAccessibility && hasOverlay && hasNotification
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ScriptTopBar(navController: NavController) {
        TopAppBar(
            title = { Text("AI实验室") },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                titleContentColor = Color.White,
                navigationIconContentColor = Color.White
            )
        )
    }

    @Composable
    fun showPersonalScripts(viewModel: ScriptViewModel, onRun: (ScriptItem) -> Unit) {
        LaunchedEffect(Unit) { ScriptLoadTask(0, viewModel).run() }
        val items by viewModel.items.collectAsState()
        ScriptList(items, viewModel, "还没有个人脚本，可以在 Agent 中生成", onRun)
    }

    @Composable
    fun showPublicScripts(viewModel: ScriptViewModel, onRun: (ScriptItem) -> Unit) {
        LaunchedEffect(Unit) { ScriptLoadTask(1, viewModel).run() }
        val jobs by viewModel.jobs.collectAsState()
        ScriptList(jobs, viewModel, "暂无公共脚本", onRun)
    }

    @Composable
    private fun ScriptList(scripts: List<ScriptItem>, viewModel: ScriptViewModel, emptyText: String, onRun: (ScriptItem) -> Unit) {
        val loading by viewModel.running.collectAsState()
        if (loading && scripts.isEmpty()) {
            PreparingIndicator()
            return
        }
        if (scripts.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(emptyText, color = Color(0xFF999999), fontSize = 14.sp)
            }
            return
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(scripts, key = { it.id }) { script ->
                ScriptItemCard(script, onRunClick = { onRun(script) })
            }
        }
    }

    /** Agent: the request and the generated script, as a chat. */
    @Composable
    private fun showAgent(viewModel: ScriptViewModel, context: Context) {
        val messages by viewModel.chatMessages.collectAsState()
        val generating by viewModel.generating.collectAsState()
        var input by remember { mutableStateOf("") }
        val listState = rememberLazyListState()
        // The newest message stays in view.
        LaunchedEffect(messages.size) {
            if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
        }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f).fillMaxWidth()) {
                if (messages.isEmpty()) {
                    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)) {
                        Icon(Icons.AutoMirrored.Filled.Send, null, modifier = Modifier.size(48.dp), tint = Color.Gray)
                        Text("告诉我你想做什么，我来帮你生成脚本", color = Color.Gray, fontSize = 14.sp, textAlign = TextAlign.Center)
                    }
                } else {
                    LazyColumn(Modifier.fillMaxSize(), state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(messages) { showChatMessage(it, context) }
                    }
                }
                if (generating) PreparingIndicator()
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = input,
                    onValueChange = { input = it },
                    placeholder = { Text("输入你的需求...") },
                    modifier = Modifier.weight(1f),
                    maxLines = 3
                )
                IconButton(enabled = !generating, onClick = {
                    viewModel.generateScript(input.trim())
                    input = ""
                }) {
                    Icon(Icons.AutoMirrored.Filled.Send, "发送", tint = Color.Gray)
                }
            }
        }
    }

    @Composable
    fun showChatMessage(message: ChatMessage, context: Context) {
        val isUser = message.role == "user"
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            horizontalAlignment = if (isUser) Alignment.End else Alignment.Start
        ) {
            Text(
                message.content,
                fontSize = 15.sp,
                color = if (isUser) Color.White else MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .widthIn(max = 260.dp)
                    .background(if (isUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
            val script = message.script
            if (script != null) {
                ScriptHeader(script.name, script.description, script.steps.size, onRunClick = {
                    // Generated scripts are not run directly; they are saved as personal scripts first.
                    Toast.makeText(context, "AI生成的脚本暂不支持直接执行，请先保存到个人脚本", Toast.LENGTH_SHORT).show()
                })
            }
        }
    }

    @Composable
    private fun PreparingIndicator() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp))
                Text("准备中...", color = Color.Gray, fontSize = 14.sp)
            }
        }
    }

    /** Over the tabs while a script runs: the device belongs to the script until it ends or is stopped. */
    @Composable
    private fun ScriptRunningOverlay(onStop: () -> Unit) {
        Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
            Column(
                Modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                CircularProgressIndicator()
                Text("脚本执行中...", color = Color.Gray, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("请勿操作设备", color = Color.LightGray, fontSize = 12.sp)
                IconButton(onClick = onStop) { Icon(Icons.Filled.Stop, "停止", modifier = Modifier.size(32.dp), tint = Color.Gray) }
            }
        }
    }

    @Composable
    private fun PermissionSheet(context: Context, onDismiss: () -> Unit, onChecked: () -> Unit) {
        val items = listOf(
            "无障碍服务" to context.isAccessibilityServiceEnabled(AutoBillingService::class.java),
            "悬浮窗" to Settings.canDrawOverlays(context),
            "截屏与通知" to (TokenHolder.data != null && NotificationManagerCompat.from(context).areNotificationsEnabled())
        )
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("运行脚本需要以下权限") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items.forEach { (name, granted) ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(name, modifier = Modifier.weight(1f))
                            Text(if (granted) "已开启" else "未开启", color = if (granted) Color(0xFF43A047) else Color(0xFFE53935))
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    TextButton(onClick = {
                        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }) { Text("去开启") }
                    TextButton(onClick = {
                        context.startActivity(Intent(context, CaptureScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }) { Text("开启屏幕识别权限") }
                }
            },
            confirmButton = { TextButton(onClick = onChecked) { Text("我已开启") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
        )
    }
}

/** A script of a list: name, description, category and how often it ran, and its run button. */
@Composable
fun ScriptItemContent(script: ScriptItem, onRunClick: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(script.name, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Button(onClick = onRunClick) { Text("运行") }
        }
        Spacer(Modifier.height(4.dp))
        Text(script.description, fontSize = 13.sp, color = Color(0xFF666666))
        Spacer(Modifier.height(4.dp))
        Text("${script.category} · v${script.version} · 已运行 ${script.executionCount} 次", fontSize = 12.sp, color = Color(0xFF999999))
    }
}

/** A generated script: its name, description and number of steps, and a run button. */
@Composable
fun StepCountCard(scriptName: String, stepCount: Int, description: String, onRunClick: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(scriptName, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(description, fontSize = 13.sp, color = Color(0xFF666666))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("共 $stepCount 步", fontSize = 12.sp, color = Color(0xFF999999), modifier = Modifier.weight(1f))
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onRunClick) { Text("运行") }
        }
    }
}
