package ui.emailbill

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.capture.showToast
import app.capture.urlEncode
import app.data.state.LocalAppSkin
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.EmailBillGroup
import com.valnoto.monkeyai.data.remote.EmailBillItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Hint text under the copy row and on the item cards. */
val HintTextColor = Color(0xFF999999)

/** Secondary text of the password dialog. */
val SubtitleTextColor = Color(0xFF888888)

/** The list's status tabs: the tab value is the status the list is asked for (0 = all). */
private val statusTabs = listOf(0 to "全部", 10 to "待解压", 30 to "已入库")

/**
 * Route "emailImport" (邮箱记账): the user's own mailbox address to forward bank/payment statements
 * to, the import tutorials, and the received statements by date. A statement waiting for its zip
 * password is opened through the member gate; a tap on a statement opens emailImportDetail/{id}.
 */
@Composable
fun EmailBillScreen(navController: NavController, viewModel: EmailImportViewModel = viewModel()) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val memberGate = MemberPurchaseUtils.rememberMemberPurchaseState(navController)
    val failReason = remember { mutableStateOf("") }
    val showFailReason = remember { mutableStateOf(false) }
    val showChannelMenu = remember { mutableStateOf(false) }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }

    // A toast set by the view model is shown once, then cleared.
    LaunchedEffect(uiState.toastMessage) {
        val message = uiState.toastMessage ?: return@LaunchedEffect
        showToast(context, message)
        viewModel.uiState.update { it.copy(toastMessage = null) }
    }

    if (showFailReason.value) {
        AlertDialog(
            onDismissRequest = { showFailReason.value = false },
            confirmButton = { TextButton(onClick = { showFailReason.value = false }) { Text("知道了") } },
            title = { Text("失败原因") },
            text = { Text(failReason.value) },
        )
    }

    if (uiState.showPasswordDialog) {
        val focusRequester = remember { FocusRequester() }
        val closeDialog = { viewModel.uiState.update { it.copy(showPasswordDialog = false, decryptError = null) } }
        Dialog(onDismissRequest = { if (!uiState.isDecrypting) closeDialog() }) {
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color(0xFFFFFBF0) else Color.White),
                border = if (isCartoon) BorderStroke(1.5.dp, Color.Black) else null,
            ) {
                BillCardContent(
                    iconBackgroundColor = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primaryContainer,
                    isOutlinedStyle = isCartoon,
                    inputBackgroundColor = Color(0xFFF7F7F7),
                    errorMessage = uiState.decryptError,
                    inputBorderColor = Color(0xFFE5E5E5),
                    iconTint = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.primary,
                    focusRequester = focusRequester,
                    isLoading = uiState.isDecrypting,
                    confirmColor = if (isCartoon) Color(0xFFFF7043) else MaterialTheme.colorScheme.primary,
                    password = password,
                    passwordVisible = passwordVisible,
                    onCancel = closeDialog,
                    onConfirm = { text ->
                        val billId = viewModel.uiState.value.selectedBillId
                        viewModel.viewModelScope.launch { SubmitDecryptLambda(viewModel, billId, text) }
                    },
                )
            }
        }
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
    // A closed dialog forgets the typed password.
    LaunchedEffect(uiState.showPasswordDialog) {
        if (!uiState.showPasswordDialog) password.value = ""
    }

    val background = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = { EmailBillTopBar(isCartoon) { navController.popBackStack() } },
        containerColor = background,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = uiState.isLoading,
            onRefresh = { viewModel.loadBills(uiState.currentTab) },
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(background),
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                item {
                    SectionCard(isCartoon) {
                        with(
                            AuthEmailCard(
                                textColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
                                backgroundColor = if (isCartoon) Color(0xFFFFF8E1) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                                title = uiState.pageConfig?.safeBoxTitle.orEmpty(),
                                subtitle = uiState.pageConfig?.safeBoxDesc.orEmpty(),
                                labelSize = 12.sp,
                                valueSize = 18.sp,
                                isCartoon = isCartoon,
                                borderColor = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primaryContainer,
                                onClick = { address -> copyEmail(context, address) },
                                buttonLabel = uiState.emailAccount?.email.orEmpty(),
                                iconTint = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.primary,
                                buttonTextColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
                            )
                        ) { RenderSlot() }
                    }
                }
                if (uiState.tutorialItems.isNotEmpty() || uiState.pageConfig?.tipsTitle.orEmpty().isNotEmpty()) {
                    item {
                        SectionCard(isCartoon) {
                            with(
                                CardTitleRow(
                                    titleColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
                                    title = uiState.pageConfig?.tipsTitle.orEmpty(),
                                    subtitleColor = HintTextColor,
                                    subtitle = uiState.pageConfig?.tipsContent.orEmpty(),
                                )
                            ) { RenderSlot() }
                            uiState.tutorialItems.forEach { tutorial ->
                                ToggleLink(tutorial.label, MaterialTheme.colorScheme.primary, true) {
                                    navController.navigate("webPage/${urlEncode(tutorial.label)}/${urlEncode(tutorial.url)}")
                                }
                            }
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                }
                item {
                    StatusTabs(
                        currentTab = uiState.currentTab,
                        currentChannel = uiState.currentChannel,
                        channelName = PlatformType.displayNameForChannel(uiState.currentChannel),
                        isCartoon = isCartoon,
                        showMenu = showChannelMenu.value,
                        onTabChange = { tab -> if (tab != uiState.currentTab) viewModel.loadBills(tab) },
                        onChannelSelect = { channel ->
                            // The channel is stored before the reload, which reads it from state.
                            if (channel != viewModel.uiState.value.currentChannel) {
                                viewModel.uiState.update { it.copy(currentChannel = channel) }
                                viewModel.loadBills(viewModel.uiState.value.currentTab)
                            }
                        },
                        onMenuToggle = { showChannelMenu.value = it },
                    )
                }
                if (uiState.billGroups.isEmpty() && !uiState.isLoading) {
                    item {
                        Text(
                            uiState.error ?: "---暂无数据---",
                            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                            color = Color.Gray.copy(alpha = 0.6f),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                BillList(
                    groups = uiState.billGroups,
                    isCartoon = isCartoon,
                    onAction = { item ->
                        // Opening the password dialog needs a membership.
                        memberGate.requireMemberAccess {
                            viewModel.uiState.update {
                                it.copy(decryptError = null, showPasswordDialog = true, selectedBillId = item.id)
                            }
                        }
                    },
                    onOpen = { item -> navController.navigate("emailImportDetail/${item.id}") },
                    onShowReason = { item ->
                        failReason.value = item.failReason.ifEmpty { "未知失败原因" }
                        showFailReason.value = true
                    },
                )
            }
        }
    }
}

private fun copyEmail(context: Context, address: String) {
    if (address.isEmpty()) return
    val clipboard = context.getSystemService(ClipboardManager::class.java)
    clipboard.setPrimaryClip(ClipData.newPlainText("email", address))
    showToast(context, "邮箱已复制到剪贴板")
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EmailBillTopBar(isCartoon: Boolean, onBack: () -> Unit) {
    val contentColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimary
    TopAppBar(
        title = { Text("邮箱记账", fontSize = 17.sp, fontWeight = FontWeight.SemiBold) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary,
            titleContentColor = contentColor,
            navigationIconContentColor = contentColor,
        ),
    )
}

/** A full-width card of the list; the cartoon skin draws it with a 1.5dp primary border. */
@Composable
private fun SectionCard(isCartoon: Boolean, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = if (isCartoon) BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary) else null,
        content = content,
    )
}

/** The safe-box notice under the copy row ("标题：说明"). */
@Composable
fun InfoNotice(text: String, labelSize: TextUnit, valueSize: TextUnit, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(color.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
        Spacer(Modifier.width(6.dp))
        Text(text, color = color, fontSize = labelSize, lineHeight = valueSize)
    }
}

/** One certification tag under the mailbox: a check mark and the tag text in [color]. */
@Composable
fun CertificationTag(color: Color, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
        Spacer(Modifier.width(4.dp))
        Text(text, color = color, fontSize = 11.sp)
    }
}

/** A tutorial link: the label and an arrow; disabled links do not react. */
@Composable
fun ToggleLink(text: String, color: Color, enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, modifier = Modifier.weight(1f), color = color, fontSize = 13.sp)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
    }
}

/** Status tabs (all / waiting for the password / imported) and the channel filter on the right. */
@Composable
fun StatusTabs(
    currentTab: Int,
    currentChannel: Int,
    channelName: String,
    isCartoon: Boolean,
    showMenu: Boolean,
    onTabChange: (Int) -> Unit,
    onChannelSelect: (Int) -> Unit,
    onMenuToggle: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        statusTabs.forEach { (tab, label) -> FilterTab(label, tab == currentTab, isCartoon) { onTabChange(tab) } }
        Spacer(Modifier.weight(1f))
        Box {
            Box(modifier = Modifier.clickable { onMenuToggle(true) }) {
                ChannelSelectContent(currentChannel != PlatformType.CHANNEL_FILTER_ALL, channelName)
            }
            DropdownMenu(expanded = showMenu, onDismissRequest = { onMenuToggle(false) }) {
                ChannelFilterMenuContent({ option -> onChannelSelect(option.channel) }, onMenuToggle)
            }
        }
    }
}

@Composable
fun FilterTab(label: String, selected: Boolean, isCartoon: Boolean, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = when {
            selected && isCartoon -> Color(0xFFFFDE5F)
            selected -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        },
        border = if (isCartoon && selected) BorderStroke(1.dp, Color(0xFF333333)) else null,
    ) {
        Text(
            label,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            color = when {
                selected && isCartoon -> Color(0xFF333333)
                selected -> MaterialTheme.colorScheme.onPrimary
                else -> MaterialTheme.colorScheme.onSurfaceVariant
            },
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

/** The statements grouped by the day they arrived: a date line, then one card per statement. */
fun LazyListScope.BillList(
    groups: List<EmailBillGroup>,
    isCartoon: Boolean,
    onAction: (EmailBillItem) -> Unit,
    onOpen: (EmailBillItem) -> Unit,
    onShowReason: (EmailBillItem) -> Unit,
) {
    for (group in groups) {
        item {
            Text(
                group.date,
                modifier = Modifier.padding(horizontal = 20.dp),
                color = HintTextColor,
                fontSize = 12.sp,
            )
        }
        items(group.items) { item ->
            BillItemCard(item, isCartoon, { onAction(item) }, { onOpen(item) }, { onShowReason(item) })
        }
    }
}

/**
 * One received statement: its title, channel and arrival time, the status, the counts once parsed,
 * the failure reason of a failed one and the server's action button (e.g. the zip password).
 */
@Composable
fun BillItemCard(item: EmailBillItem, isCartoon: Boolean, onAction: () -> Unit, onClick: () -> Unit, onShowReason: () -> Unit) {
    val statusColor = when (item.status) {
        10 -> Color(0xFFFF9800)
        20 -> Color(0xFF2196F3)
        30 -> Color(0xFF4CAF50)
        else -> Color(0xFFE53935)
    }
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(if (isCartoon) 16.dp else 12.dp),
        colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface),
        border = if (isCartoon) BorderStroke(1.dp, Color.Black.copy(alpha = 0.1f)) else null,
    ) {
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    item.displayTitle(),
                    modifier = Modifier.weight(1f),
                    color = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.width(8.dp))
                Text(item.statusText, color = statusColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(Modifier.height(4.dp))
            val received = if (item.receivedAt > 0) {
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.receivedAt * 1000))
            } else ""
            Text(listOf(item.channelName, received).filter { it.isNotEmpty() }.joinToString(" · "), color = HintTextColor, fontSize = 12.sp)
            if (item.status == 30) {
                Spacer(Modifier.height(4.dp))
                Text("解析 ${item.parseCount} 笔，入库 ${item.importCount} 笔", color = SubtitleTextColor, fontSize = 12.sp)
            }
            val failed = item.status != 10 && item.status != 20 && item.status != 30
            if (failed || item.buttonText.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Spacer(Modifier.weight(1f))
                    if (failed) ActionChip("失败原因", onShowReason, true)
                    if (item.buttonText.isNotEmpty()) ActionChip(item.buttonText, onAction, true)
                }
            }
        }
    }
}

@Composable
fun ActionChip(label: String, onClick: () -> Unit, enabled: Boolean) {
    Surface(
        modifier = Modifier.clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = if (enabled) 0.12f else 0.05f),
    ) {
        Text(
            label,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
