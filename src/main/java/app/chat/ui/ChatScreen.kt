package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import app.bill.ui.BillEventRow
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.capture.AudioRecorderManager
import app.data.state.LocalAppSkin
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatMessage
import com.valnoto.monkeyai.data.remote.AiChatSession
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

/** Icons of the chat input bar. */
internal object AppIcons {
    val upload = Icons.Filled.Image
    val Stop = Icons.Filled.Stop
    val Send = Icons.AutoMirrored.Filled.Send
}

/** A bill of a reply picked for editing: the message, the bill's server id and the bill. */
data class ChatBillTarget(val messageId: String, val hgBillId: String?, val event: AiChatBillEvent)

/**
 * Route "aiChatBilling": the AI bookkeeping chat. The history drawer lists the sessions; sends
 * (text, picture, voice) go through the member gate.
 */
@Composable
fun chatRoute(navController: NavController, chatViewModel: AiChatBillingViewModel? = null) {
    val viewModel = chatViewModel ?: viewModel<AiChatBillingViewModel>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val memberGate = MemberPurchaseUtils.rememberMemberPurchaseState(navController)
    // The picked picture is copied into the cache first: the stream uploads a file.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) copyToCache(context, uri)?.let { viewModel.sendImageMessage(it) }
    }
    val audioRecorder = remember { AudioRecorderManager(context) }
    // The grant only answers the request; the user then holds the button again.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    val sessionsState = viewModel.uiState.collectAsState()
    val editingBill = remember { mutableStateOf<ChatBillTarget?>(null) }
    val deletingBill = remember { mutableStateOf<Pair<String, String?>?>(null) }
    val recording = remember { mutableStateOf(false) }
    val recordingState = audioRecorder.state.collectAsState()
    val skin = LocalAppSkin.current

    // A finished recording is sent as soon as the recorder reports it.
    LaunchedEffect(recordingState.value) {
        val recState = recordingState.value
        if (recState is AudioRecorderManager.RecordingState.Stopped || recState is AudioRecorderManager.RecordingState.Error) {
            viewModel.sendVoiceMessage(audioRecorder, recordingState)
        }
    }
    // Leaving the screen drops a recording in progress.
    DisposableEffect(audioRecorder) {
        onDispose { audioRecorder.cancelRecording() }
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            SessionDrawer(
                sessions = sessionsState.value.sessions,
                currentSessionId = sessionsState.value.currentSessionId,
                onSelect = {
                    viewModel.switchSession(it.sessionId)
                    scope.launch { drawerState.close() }
                },
                onDelete = { viewModel.deleteSession(it.sessionId) },
                onNewChat = {
                    viewModel.clearMessages()
                    scope.launch { drawerState.close() }
                }
            )
        }
    ) {
        ChatScreenContent(
            showIcon = skin.id == "cartoon",
            contentColor = MaterialTheme.colorScheme.background,
            navigator = navController,
            scope = scope,
            drawerState = drawerState,
            viewModel = viewModel,
            memberGate = memberGate,
            launcher = launcher,
            context = context,
            audioRecorder = audioRecorder,
            permissionLauncher = permissionLauncher,
            sessionsState = sessionsState,
            editingBill = editingBill,
            deletingBill = deletingBill,
            recording = recording,
            recordingState = recordingState
        )()
    }

    deletingBill.value?.let { (messageId, hgBillId) ->
        AlertDialog(
            onDismissRequest = { deletingBill.value = null },
            title = { Text("删除账单") },
            text = { Text("确定删除这笔账单吗？") },
            confirmButton = {
                TextButton(onClick = {
                    deletingBill.value = null
                    viewModel.deleteBill(messageId, hgBillId)
                }) { Text("确定删除") }
            },
            dismissButton = { TextButton(onClick = { deletingBill.value = null }) { Text("取消") } }
        )
    }
    editingBill.value?.let { target ->
        EditBillDialog(
            target = target,
            onDismiss = { editingBill.value = null },
            onConfirm = { amount, comment ->
                editingBill.value = null
                val item = target.event.getBillItem() ?: return@EditBillDialog
                viewModel.updateBill(target.hgBillId.orEmpty(), amount, item, null, null, comment, target.event, target.messageId)
            }
        )
    }
}

/** Copies a picked content uri into the cache; null when it cannot be read. */
private fun copyToCache(context: Context, uri: Uri): File? = try {
    val file = File(context.cacheDir, "chat_image_${System.currentTimeMillis()}.jpg")
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    file.takeIf { it.exists() }
} catch (e: Exception) {
    null
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChatTopBar(
    title: String,
    transparent: Boolean,
    color: Color,
    onBack: () -> Unit,
    onMenuClick: () -> Unit,
    onNewChat: () -> Unit
) {
    // Over the chat background the icons use a fixed dark tint.
    val tint = if (transparent) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
    TopAppBar(
        title = { Text(title, fontSize = 17.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = tint) }
        },
        actions = {
            IconButton(onClick = onMenuClick) { Icon(Icons.Filled.History, "历史会话", tint = tint) }
            IconButton(onClick = onNewChat) { Icon(Icons.Filled.Add, "新会话", tint = tint) }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = color)
    )
}

@Composable
internal fun ErrorBanner(message: String, onDismiss: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFEBEE))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(message, color = Color(0xFFD32F2F), fontSize = 13.sp, modifier = Modifier.weight(1f))
        IconButton(onClick = onDismiss, modifier = Modifier.size(24.dp)) {
            Icon(Icons.Filled.Close, "关闭", tint = Color(0xFFD32F2F))
        }
    }
}

/**
 * The conversation: user messages on the right, replies on the left with the bills they booked.
 * onCopy picks a bill for editing (message, bill id, bill), onDelete for deleting (message, bill id).
 */
@Composable
internal fun MessageList(
    messages: List<AiChatMessage>,
    isLoading: Boolean,
    isSending: Boolean,
    onCopy: (String, String?, AiChatBillEvent) -> Unit,
    onDelete: (String, String?) -> Unit
) {
    val listState = rememberLazyListState()
    // The empty check prevents scrolling to index -1.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1)
    }
    if (isLoading && messages.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    if (messages.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(
                "告诉我你花了什么、赚了什么，我来帮你记账\n例如：午饭 25 元，昨天打车 18 块",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        }
        return
    }
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(messages, key = { it.id }) { message ->
            ChatMessageItem(message, isSending, onCopy, onDelete)
        }
    }
}

@Composable
private fun ChatMessageItem(
    message: AiChatMessage,
    isSending: Boolean,
    onCopy: (String, String?, AiChatBillEvent) -> Unit,
    onDelete: (String, String?) -> Unit
) {
    val isUser = message.role == "user"
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalAlignment = if (isUser) Alignment.End else Alignment.Start
    ) {
        val text = when {
            message.imageOcrFailed -> "未能识别到账单信息，请换一张清晰的账单截图"
            message.content.isNotEmpty() -> message.content
            !message.imagePath.isNullOrEmpty() || !message.localImagePath.isNullOrEmpty() -> "📷 账单图片"
            message.isStreaming && isSending -> "AI 正在思考…"
            else -> ""
        }
        if (text.isNotEmpty()) {
            Text(
                text,
                color = if (isUser) Color.White else MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                modifier = Modifier
                    .widthIn(max = 260.dp)
                    .background(
                        if (isUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
        message.bills.forEachIndexed { i, bill ->
            Spacer(Modifier.size(6.dp))
            BillEventRow(
                bill.event,
                bill.status,
                if (message.bills.size > 1) i + 1 else null,
                onUpdate = { onCopy(message.id, bill.event.resolvedHgBillId, bill.event) },
                onDelete = { onDelete(message.id, bill.event.resolvedHgBillId) },
                modifier = Modifier.widthIn(max = 280.dp),
            )
        }
    }
}

/** Shown while the hold-to-talk button is held: the elapsed time and a cancel action. */
@Composable
internal fun RecordingOverlay(elapsedMs: Long, onCancel: () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .background(Color(0xCC000000), RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("正在录音 ${elapsedMs / 1000}s", color = Color.White, fontSize = 16.sp)
            Spacer(Modifier.size(8.dp))
            Text("上滑取消", color = Color(0xFFBBBBBB), fontSize = 12.sp, modifier = Modifier.clickable(onClick = onCancel))
        }
    }
}

/** Shown while an uploaded voice message is being recognised. */
@Composable
internal fun ProcessingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Row(
            modifier = Modifier.padding(12.dp).background(Color(0xCC000000), RoundedCornerShape(16.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
            Spacer(Modifier.size(8.dp))
            Text("语音识别中…", color = Color.White, fontSize = 13.sp)
        }
    }
}

/**
 * The input bar as the chat screen uses it: keeps the typed text and the voice/keyboard mode, and
 * clears the field after a send.
 */
@Composable
internal fun ChatInputBar(
    isSending: Boolean,
    isRecording: Boolean,
    onSend: (String) -> Unit,
    onStopSending: () -> Unit,
    onPickImage: () -> Unit,
    onStartRecording: () -> Unit,
    onFinishRecording: () -> Unit,
    onCancelRecording: () -> Unit,
    modifier: Modifier = Modifier
) {
    var inputText by remember { mutableStateOf("") }
    var voiceMode by remember { mutableStateOf(false) }
    val colors = MaterialTheme.colorScheme
    Box(modifier.background(colors.surface)) {
        ChatInputBar(
            inputText = inputText,
            voiceMode = voiceMode,
            loading = isSending,
            focused = isRecording,
            shape = RoundedCornerShape(20.dp),
            onInputChange = { inputText = it },
            onVoiceModeToggle = { voiceMode = !voiceMode },
            onSendClick = { text ->
                if (text.isNotBlank()) {
                    onSend(text)
                    inputText = ""
                }
            },
            onStopClick = onStopSending,
            onRecordClick = onPickImage,
            onRecordPress = onStartRecording,
            onRecordRelease = onFinishRecording,
            onRecordCancel = onCancelRecording,
            textColor = colors.onSurface,
            placeholderColor = Color(0xFF999999),
            textStyle = TextStyle(fontSize = 15.sp, color = colors.onSurface),
            containerColor = colors.surfaceVariant,
            borderColor = colors.outline
        )
    }
}

@Composable
private fun SessionDrawer(
    sessions: List<AiChatSession>,
    currentSessionId: String?,
    onSelect: (AiChatSession) -> Unit,
    onDelete: (AiChatSession) -> Unit,
    onNewChat: () -> Unit
) {
    ModalDrawerSheet(modifier = Modifier.widthIn(max = 280.dp)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("历史会话", fontSize = 17.sp, modifier = Modifier.weight(1f))
            TextButton(onClick = onNewChat) { Text("新会话") }
        }
        if (sessions.isEmpty()) {
            Text("暂无会话", color = Color(0xFF999999), modifier = Modifier.padding(16.dp))
        }
        LazyColumn {
            items(sessions, key = { it.sessionId }) { session ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (session.sessionId == currentSessionId) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent)
                        .clickable { onSelect(session) }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(session.title ?: "新会话", fontSize = 15.sp, maxLines = 1)
                        Text("${session.messageCount} 条消息  ${session.lastMessageAt.orEmpty()}", fontSize = 12.sp, color = Color(0xFF999999), maxLines = 1)
                    }
                    IconButton(onClick = { onDelete(session) }) { Icon(Icons.Filled.Delete, "删除会话", tint = Color(0xFF999999)) }
                }
            }
        }
    }
}

@Composable
private fun EditBillDialog(target: ChatBillTarget, onDismiss: () -> Unit, onConfirm: (Double?, String?) -> Unit) {
    val item = target.event.getBillItem()
    var amountText by remember { mutableStateOf(item?.amount?.let { String.format(Locale.ROOT, "%.2f", it) } ?: "") }
    var comment by remember { mutableStateOf(item?.comment.orEmpty()) }
    val amount = amountText.toDoubleOrNull()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("修改账单") },
        text = {
            Column {
                OutlinedTextField(
                    value = amountText,
                    onValueChange = { amountText = it },
                    label = { Text("金额") },
                    isError = amount == null || amount <= 0,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true
                )
                OutlinedTextField(value = comment, onValueChange = { comment = it }, label = { Text("备注") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(enabled = amount != null && amount > 0, onClick = { onConfirm(amount, comment.ifBlank { null }) }) { Text("修改") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
