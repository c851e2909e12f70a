/*
 * Shows a paged, filterable list of on-chain asset groups and lets the user grant viewing rights
 * to, transfer or invalidate one asset through confirm dialogs. ChainAssetScreen keeps all state
 * in remembered holders and passes those holders to loadAssets. loadAssets fetches one page from
 * chainApi.getUserAssets on the IO dispatcher, filters it by the chosen category on the client,
 * and writes the list, page, hasMore and isLoading back. Tab, category and "load more" clicks go
 * through reloadAssets, which launches loadAssets in the screen's scope; the month toggle goes
 * through a LaunchedEffect keyed on a counter. Every dialog action that succeeds reloads from page
 * one, and a shared mutex makes these loads run one after another.
 */
package app.ui2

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.showMessage
import app.data.state.LocalAppSkin
import app.ui.common.DialogType
import app.ui3.showTextInputDialog
import com.valnoto.monkeyai.data.remote.ChainAssetGroup
import com.valnoto.monkeyai.data.remote.GrantAssetRequest
import com.valnoto.monkeyai.data.remote.InvalidateAssetRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TransferAssetRequest
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.ResponseData
import java.time.YearMonth
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * 链上资产页：顶部栏 + 类型筛选 + 分组列表，以及授权 / 转移 / 失效三个确认弹窗。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChainAssetScreen(mainNav: NavController) {
    // The skin name is compared with "cartoon"; in this file the flag only switches colors,
    // borders and card elevation.
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    val context = LocalContext.current
    // Loads and dialog requests are launched in this composition-bound scope, so they are
    // cancelled when the screen leaves composition; that is why each catch block rethrows
    // CancellationException.
    val coroutineScope = rememberCoroutineScope()

    // Set just before navigating to a certificate's detail page, and cleared again by the
    // first-entry effect.
    val selectedItem = remember { mutableStateOf<ChainAssetItem?>(null) }
    // Category code from the filter menu, 0 to 3. loadAssets uses it as an index into its status
    // list, so any value outside 0..3 would fail there.
    val category = remember { mutableIntStateOf(0) }
    // Type code from the tabs: 0 all, 1 expense, 2 income. loadAssets sends 0 as null, so "all"
    // puts no type filter on the request.
    val type = remember { mutableIntStateOf(0) }
    // Starts at the current YearMonth. In this file only the top-bar label and loadAssets' month
    // parameter read it.
    val month = remember { mutableStateOf(YearMonth.now()) }
    val filterByMonth = remember { mutableStateOf(false) }
    // Counter that the date button increments. It starts at 0 so the keyed effect below skips the
    // first composition, where the Unit effect already does the first load.
    val reloadTrigger = remember { mutableIntStateOf(0) }
    val assets = remember { mutableStateOf<List<ChainAssetGroup>>(emptyList()) }
    val isLoading = remember { mutableStateOf(false) }
    // Starts true so the "load more" button can show before the first response. loadAssets sets it
    // false once a page comes back with no groups, counted before category filtering.
    val hasMore = remember { mutableStateOf(true) }
    // One-based page number. A refresh resets it to 1. "Load more" increments it before the
    // request, and a failed load-more steps it back.
    val page = remember { mutableIntStateOf(1) }
    // Each dialog has its own visibility flag and item holder. The text fields' values are never
    // reset, so a target typed once is still there the next time a dialog opens.
    val showAuthorize = remember { mutableStateOf(false) }
    val authorizeItem = remember { mutableStateOf<ChainAssetItem?>(null) }
    val authorizeTarget = remember { mutableStateOf("") }
    // Duration in seconds as typed text; it is parsed only when the grant is confirmed.
    val authorizeDuration = remember { mutableStateOf("3600") }
    val showTransfer = remember { mutableStateOf(false) }
    val transferItem = remember { mutableStateOf<ChainAssetItem?>(null) }
    val transferTarget = remember { mutableStateOf("") }
    val showExpire = remember { mutableStateOf(false) }
    val expireItem = remember { mutableStateOf<ChainAssetItem?>(null) }

    // 首次进入加载第一页
    LaunchedEffect(Unit) {
        // Runs once per entry into composition, since the effect key is Unit.
        selectedItem.value = null
        // refresh = true resets the page to 1 and empties the list before the request.
        loadAssets(context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, true)
    }

    // The same color is repeated in the top bar below, so the bar and the body match in both
    // skins.
    val containerColor = if (isCartoon) Color(0xFFFEFBE9) else MaterialTheme.colorScheme.background

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("链上资产") },
                navigationIcon = {
                    IconButton(onClick = { mainNav.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (filterByMonth.value) {
                        // The month is not padded here, so month 3 shows as "3", while the request
                        // parameter uses "03".
                        Text("${month.value.year}.${month.value.monthValue}")
                    }
                    IconButton(onClick = {
                        filterByMonth.value = !filterByMonth.value
                        reloadTrigger.intValue++
                    }) {
                        Icon(Icons.Default.DateRange, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (isCartoon) Color(0xFFFEFBE9) else MaterialTheme.colorScheme.background
                )
            )
        },
        containerColor = containerColor
    ) { padding ->
        // 顶部栏切换月份筛选后重新加载
        LaunchedEffect(reloadTrigger.intValue) {
            // Guards against the initial value 0, which would otherwise repeat the first load.
            if (reloadTrigger.intValue > 0) {
                // A toggle always reloads from page one, because rows from the other month mode
                // would not belong in the list.
                loadAssets(context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, true)
            }
        }
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Each callback writes the new code into state before calling reloadAssets, so the
            // launched load reads the updated value.
            FilterRow(
                type = type.intValue,
                onTypeChange = {
                    type.intValue = it
                    reloadAssets(coroutineScope, context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, true)
                },
                category = category.intValue,
                onCategoryChange = {
                    category.intValue = it
                    reloadAssets(coroutineScope, context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, true)
                },
                isCartoon = isCartoon
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // One card per group. The list goes blank during a refresh, because loadAssets
                // empties it before the request.
                items(assets.value) { group ->
                    ChainAssetGroupCard(
                        group = group,
                        isCartoon = isCartoon,
                        onAuthorize = { item ->
                            authorizeItem.value = item
                            showAuthorize.value = true
                        },
                        onTransfer = { item ->
                            transferItem.value = item
                            showTransfer.value = true
                        },
                        onExpire = { item ->
                            expireItem.value = item
                            showExpire.value = true
                        },
                        onItemClick = { item ->
                            selectedItem.value = item
                            mainNav.navigate("certificateDetail/" + item.billId)
                        }
                    )
                }
                // Hidden while a load is in flight, so repeated taps cannot stack page increments
                // during a request.
                if (hasMore.value && !isLoading.value) {
                    item {
                        TextButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                page.intValue += 1
                                reloadAssets(coroutineScope, context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, false)
                            }
                        ) { Text("加载更多") }
                    }
                }
            }
        }
    }

    // 授权查看 confirm
    if (showAuthorize.value) {
        // Read at composition; the confirm lambda captures this item.
        val item = authorizeItem.value
        showTextInputDialog(
            title = "授权查看",
            dialogType = DialogType.Confirm,
            onDismiss = { showAuthorize.value = false },
            onConfirm = { _ ->
                showAuthorize.value = false
                coroutineScope.launch {
                    try {
                        val response = withContext(Dispatchers.IO) {
                            // The duration text is parsed leniently: "3600" becomes 3600L, while
                            // "" or "abc" become 0L instead of throwing.
                            RetrofitManger.chainApi.grantAsset(GrantAssetRequest(item!!.billId, authorizeTarget.value, authorizeDuration.value.toLongOrNull() ?: 0L))
                        }
                        // Success needs both an HTTP success and a body code of 0. A null body
                        // gives null, which is not 0, so it shows the failure toast.
                        if (response.isSuccessful && response.body()?.code == 0) {
                            // The reload runs in this same coroutine and, because of the mutex,
                            // waits for any load already running.
                            loadAssets(context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, true)
                        } else {
                            showMessage(context, "操作失败")
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        showMessage(context, "网络错误，请稍后重试")
                    }
                }
            },
            confirmText = "确认授权",
            cancelText = "取消"
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Header shows the asset's comment, then its id, then empty text.
                Text(item?.comment ?: item?.assetId?.toString() ?: "")
                OutlinedTextField(
                    value = authorizeTarget.value,
                    onValueChange = { authorizeTarget.value = it },
                    label = { Text("授权对象") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = authorizeDuration.value,
                    onValueChange = { authorizeDuration.value = it },
                    label = { Text("授权时长（秒）") },
                    singleLine = true
                )
            }
        }
    }

    // 资产转移 confirm
    if (showTransfer.value) {
        // The transfer dialog follows the same steps as the grant dialog: it captures the item,
        // closes itself on confirm, sends the request off the main thread and reloads page one on
        // code 0.
        val item = transferItem.value
        showTextInputDialog(
            title = "资产转移",
            dialogType = DialogType.Confirm,
            onDismiss = { showTransfer.value = false },
            onConfirm = { _ ->
                showTransfer.value = false
                coroutineScope.launch {
                    try {
                        val response = withContext(Dispatchers.IO) {
                            // The request carries only the bill id and the typed receiver.
                            RetrofitManger.chainApi.transferAsset(TransferAssetRequest(item!!.billId, transferTarget.value))
                        }
                        if (response.isSuccessful && response.body()?.code == 0) {
                            loadAssets(context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, true)
                        } else {
                            showMessage(context, "操作失败")
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        showMessage(context, "网络错误，请稍后重试")
                    }
                }
            },
            confirmText = "确认转移",
            cancelText = "取消"
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(item?.comment ?: item?.assetId?.toString() ?: "")
                OutlinedTextField(
                    value = transferTarget.value,
                    onValueChange = { transferTarget.value = it },
                    label = { Text("接收方") },
                    singleLine = true
                )
            }
        }
    }

    // 资产失效 confirm
    if (showExpire.value) {
        // The invalidate dialog has no input fields; its body is just the warning text.
        val item = expireItem.value
        showTextInputDialog(
            title = "资产失效",
            dialogType = DialogType.Confirm,
            onDismiss = { showExpire.value = false },
            onConfirm = { _ ->
                showExpire.value = false
                coroutineScope.launch {
                    try {
                        val response = withContext(Dispatchers.IO) {
                            // Only the bill id is sent.
                            RetrofitManger.chainApi.invalidateAsset(InvalidateAssetRequest(item!!.billId))
                        }
                        if (response.isSuccessful && response.body()?.code == 0) {
                            loadAssets(context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, true)
                        } else {
                            showMessage(context, "操作失败")
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        showMessage(context, "网络错误，请稍后重试")
                    }
                }
            },
            confirmText = "确认失效",
            cancelText = "取消"
        ) {
            // The name falls back to assetId, and it prints "null" if both are null.
            Text(
                text = "确定要将资产【${item?.comment ?: item?.assetId}】设为失效吗？\n失效后所有关联授权也将作废，需要重新创建并上链。",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

// =============================================================================
// 分组卡片 / 资产卡片
// =============================================================================

@Composable
private fun ChainAssetGroupCard(
    group: ChainAssetGroup,
    isCartoon: Boolean,
    onAuthorize: (ChainAssetItem) -> Unit,
    onTransfer: (ChainAssetItem) -> Unit,
    onExpire: (ChainAssetItem) -> Unit,
    onItemClick: (ChainAssetItem) -> Unit
) {
    // Groups one bill date's assets. Each item's no-argument callbacks are bound to that item
    // here, so the screen learns which asset was acted on.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color(0x11000000))
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The group heading is billDate exactly as the server sends it.
            Text(group.billDate, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            group.list.forEach { item ->
                ChainAssetItemCard(
                    item = item,
                    isCartoon = isCartoon,
                    onAuthorize = { onAuthorize(item) },
                    onTransfer = { onTransfer(item) },
                    onExpire = { onExpire(item) },
                    onClick = { onItemClick(item) }
                )
            }
        }
    }
}

/**
 * Shows one asset's comment, status, copyable id and date, plus three action buttons. A click
 * anywhere on the card opens the detail page through onClick.
 */
@Composable
internal fun ChainAssetItemCard(
    item: ChainAssetItem,
    isCartoon: Boolean,
    onAuthorize: () -> Unit,
    onTransfer: () -> Unit,
    onExpire: () -> Unit,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 1.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = item.comment,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold
                )
                // Maps the raw status string to a colored label; unknown values are shown as they
                // are.
                StatusBadge(item.upChainDataStatus)
            }
            // The id is turned into a string so it can be copied.
            CopyableText(item.assetId.toString(), isCartoon)
            DateText(item.billTime, isCartoon)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onAuthorize) { Text("授权") }
                TextButton(onClick = onTransfer) { Text("转移") }
                TextButton(onClick = onExpire) { Text("失效") }
            }
        }
    }
}

// 点击复制文本
@Composable
private fun CopyableText(text: String, isCartoon: Boolean) {
    // Tapping copies the text to the system clipboard as plain text and shows a "copied" toast.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = text.isNotEmpty()) {
                    // The class-based getSystemService may return null, so the copy goes through a
                    // safe call.
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("text", text))
                    showMessage(context, "已复制")
                },
            shape = RoundedCornerShape(24.dp),
            color = Color(0xFFFFDE5F),
            border = if (isCartoon) BorderStroke(1.dp, Color.Black) else null
        ) {
            Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp))
        }
    }
}

// 日期以 "." 分隔显示
@Composable
internal fun DateText(date: String, isCartoon: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Text(
            text = date.replace("-", "."),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// =============================================================================
// FilterRow：类型 Tab + 筛选下拉
// =============================================================================

@Composable
private fun FilterRow(
    type: Int,
    onTypeChange: (Int) -> Unit,
    category: Int,
    onCategoryChange: (Int) -> Unit,
    isCartoon: Boolean
) {
    // The menu's open state is local to this row and is lost when the row leaves composition.
    var menuExpanded by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The three tabs share the width equally; the filter icon after them takes only the width
        // it needs.
        FilterTab("全部", type == 0, { onTypeChange(0) }, isCartoon, Modifier.weight(1f))
        FilterTab("支出", type == 1, { onTypeChange(1) }, isCartoon, Modifier.weight(1f))
        FilterTab("收入", type == 2, { onTypeChange(2) }, isCartoon, Modifier.weight(1f))
        Box {
            Surface(
                modifier = Modifier.clickable { menuExpanded = true },
                shape = RoundedCornerShape(16.dp),
                color = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface,
                border = BorderStroke(1.dp, if (isCartoon) Color.Black else Color.LightGray)
            ) {
                Icon(
                    imageVector = Icons.Default.FilterList,
                    contentDescription = "筛选",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    tint = if (category != 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Each menu item reports its code and closes the menu in the same click.
            DropdownMenu(
                expanded = menuExpanded,
                onDismissRequest = { menuExpanded = false },
                modifier = Modifier.background(if (isCartoon) Color(0xFFFEFBE9) else MaterialTheme.colorScheme.surface)
            ) {
                // Category codes 0 to 3 pick the status loadAssets keeps: all, UP_WAITING, SUCCESS
                // or FAILED.
                DropdownMenuItem(
                    text = { Text("全部") },
                    onClick = {
                        onCategoryChange(0)
                        menuExpanded = false
                    }
                )
                DropdownMenuItem(
                    text = { Text("待上链") },
                    onClick = {
                        onCategoryChange(1)
                        menuExpanded = false
                    }
                )
                DropdownMenuItem(
                    text = { Text("已上链") },
                    onClick = {
                        onCategoryChange(2)
                        menuExpanded = false
                    }
                )
                DropdownMenuItem(
                    text = { Text("已失败") },
                    onClick = {
                        onCategoryChange(3)
                        menuExpanded = false
                    }
                )
            }
        }
    }
}

@Composable
private fun FilterTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    isCartoon: Boolean,
    modifier: Modifier
) {
    // A selected tab is yellow in both skins; only unselected tabs follow the skin.
    val bg = if (selected) {
        Color(0xFFFFDE5F)
    } else if (isCartoon) {
        Color.White
    } else {
        MaterialTheme.colorScheme.surface
    }
    // Only the cartoon skin draws borders, black for the selected tab and light gray for the
    // others.
    val border = if (isCartoon) BorderStroke(1.dp, if (selected) Color.Black else Color.LightGray) else null
    Surface(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(16.dp),
        color = bg,
        border = border
    ) {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

// =============================================================================
// 状态标签
// =============================================================================

@Composable
private fun StatusBadge(status: String) {
    // PENDING and PROCESSING share the blue colors. Any other status is shown as its raw text in
    // gray, and an empty status is shown as "unknown".
    val (label, background, foreground) = when (status) {
        "SUCCESS" -> Triple("已上链", Color(0xFFE8F5E9), Color(0xFF4CAF50))
        "PENDING" -> Triple("待处理", Color(0xFFE3F2FD), Color(0xFF2196F3))
        "PROCESSING" -> Triple("处理中", Color(0xFFE3F2FD), Color(0xFF2196F3))
        "UP_WAITING" -> Triple("待上链", Color(0xFFFFF3E0), Color(0xFFFF9800))
        "FAILED" -> Triple("已失败", Color(0xFFFFEBEE), Color(0xFFFF5252))
        else -> Triple(if (status.isEmpty()) "未知" else status, Color(0xFFF5F5F5), Color(0xFF9E9E9E))
    }
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = background
    ) {
        Text(
            text = label,
            color = foreground,
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        )
    }
}

// =============================================================================
// 数据加载
// =============================================================================

// Loads run one at a time, so a later load always applies its result after an earlier one.
private val assetLoadMutex = Mutex()

/**
 * Loads one page into the screen's state holders. A refresh replaces the list starting at page 1;
 * otherwise the page is appended. The caller sets page before the call.
 */
private suspend fun loadAssets(
    context: Context,
    page: MutableIntState,
    assets: MutableState<List<ChainAssetGroup>>,
    isLoading: MutableState<Boolean>,
    filterByMonth: MutableState<Boolean>,
    month: MutableState<YearMonth>,
    type: MutableIntState,
    category: MutableIntState,
    hasMore: MutableState<Boolean>,
    refresh: Boolean
) {
    // The lock is taken before the refresh reset, so one load's clearing of the list and page
    // cannot interleave with another load that is in flight. The finally block releases it.
    assetLoadMutex.lock()
    if (refresh) {
        page.intValue = 1
        assets.value = emptyList()
    }
    // Set inside the lock, so it also hides "load more" while a queued load is waiting its turn.
    isLoading.value = true
    try {
        // 按月筛选时传 "yyyy-MM"，否则不限月份
        val monthParam = if (filterByMonth.value) {
            // The month is zero-padded to two digits, so month 3 becomes "03" and the parameter
            // has the year, a dash, then "03".
            month.value.year.toString() + "-" + month.value.monthValue.toString().padStart(2, '0')
        } else {
            null
        }
        val response: Response<ResponseData<List<ChainAssetGroup>>> = withContext(Dispatchers.IO) {
            // Page size is 10. The first argument is always null, and type 0 becomes null, so
            // "all" puts no type filter on the request.
            RetrofitManger.chainApi.getUserAssets(null, page.intValue, 10, monthParam, type.intValue.takeIf { it != 0 })
        }
        // On an unsuccessful response or a null body, the list and hasMore are left as they are,
        // a load-more page number is stepped back, and a toast is shown.
        if (response.isSuccessful && response.body() != null) {
            // A null data field counts as an empty page, which sets hasMore to false below.
            val data = response.body()!!.data ?: emptyList()
            // The request has no status filter, so a chosen category keeps only its status's items
            // (1 UP_WAITING, 2 SUCCESS, 3 FAILED) and drops the groups it leaves empty.
            val status = listOf("", "UP_WAITING", "SUCCESS", "FAILED")[category.intValue]
            // Example with category 2 (SUCCESS): a group with items [SUCCESS, FAILED] keeps one
            // item, and a group with only FAILED items is dropped. Groups are copied, so the
            // response objects stay unchanged.
            val shown = if (status.isEmpty()) data else data.map { g -> g.copy(list = g.list.filter { it.upChainDataStatus == status }) }.filter { it.list.isNotEmpty() }
            assets.value = if (refresh) shown else assets.value + shown
            // hasMore follows the unfiltered data, so a page whose groups are all filtered out
            // still keeps "load more" visible.
            hasMore.value = data.isNotEmpty()
        } else {
            if (!refresh) page.intValue -= 1
            showMessage(context, "获取数据失败")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Only this network-error path is logged; the unsuccessful-response path above just shows
        // a toast.
        Timber.e(e, "获取链上资产列表失败")
        if (!refresh) page.intValue -= 1
        showMessage(context, "网络错误，请稍后重试")
    } finally {
        // isLoading is cleared before the unlock, so the flag is false by the time the next queued
        // load sets it true again.
        isLoading.value = false
        assetLoadMutex.unlock()
    }
}

/**
 * Click callbacks cannot suspend, so this wrapper launches loadAssets in the given scope and
 * returns at once. Overlapping launches are put in order by the mutex.
 */
private fun reloadAssets(
    scope: CoroutineScope,
    context: Context,
    page: MutableIntState,
    assets: MutableState<List<ChainAssetGroup>>,
    isLoading: MutableState<Boolean>,
    filterByMonth: MutableState<Boolean>,
    month: MutableState<YearMonth>,
    type: MutableIntState,
    category: MutableIntState,
    hasMore: MutableState<Boolean>,
    refresh: Boolean
) {
    scope.launch {
        loadAssets(context, page, assets, isLoading, filterByMonth, month, type, category, hasMore, refresh)
    }
}

/**
 * Gives the same labels as StatusBadge, except that the caller supplies the SUCCESS text.
 */
private fun statusLabel(status: String, successLabel: String): String {
    when (status) {
        "SUCCESS" -> return successLabel
        "PENDING" -> return "待处理"
        "PROCESSING" -> return "处理中"
        "UP_WAITING" -> return "待上链"
        "FAILED" -> return "已失败"
    }
    // Any status not matched above is returned as it is, and an empty one becomes "unknown".
    return if (status.isEmpty()) "未知" else status
}
