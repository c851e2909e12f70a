/*
 * Runs the bill export screen. The user picks a start and end day, starts an export behind a
 * membership gate, gets a download URL to open in a browser or share, and browses a paged list of
 * past exports. BillExportScreen keeps all of the screen's state in remembered variables. It
 * passes values and setter lambdas down to BillExportContent, BillExportTopBar and the dialogs.
 * Network work goes through loadBillExportData on first composition and through loadExportRecords
 * for paging and for the refresh after an export. Both report only through callbacks, so the
 * screen recomposes when those setters write state.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.Image
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.coupon.MemberAccessGate
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.navigation.NavController
import app.capture.Preferences
import app.capture.showMessage
import app.data.state.LocalAppSkin
import androidx.compose.material3.AlertDialog
import app.ui3.DatePickerDialog
import app.ui3.FeatureIntroDialogs
import app.ui3.LoadingOverlay
import app.ui3.MemberPurchaseUtils
import app.ui3.VideoLoadingScreens
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BillExportRecord
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun BillExportScreen(navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Passed to BillExportContent, where its requireMemberAccess wraps the export request.
    val memberPurchaseState = MemberPurchaseUtils.rememberMemberPurchaseState(navController)
    // True switches the top bar, background, card and export button to the fixed cartoon colours
    // and image.
    val cartoonSkin = LocalAppSkin.current.id == "cartoon"

    // Both days start at today, so an export with no picker use covers a single day; they are sent
    // as yyyy-MM-dd strings through dateFormatter.
    var startDate by remember { mutableStateOf(LocalDate.now()) }
    var endDate by remember { mutableStateOf(LocalDate.now()) }
    var showStartDatePicker by remember { mutableStateOf(false) }
    var showEndDatePicker by remember { mutableStateOf(false) }
    // Only the export request raises and lowers this flag, through onExportingChange, and it
    // drives the loading overlay below.
    var isLoading by remember { mutableStateOf(false) }
    // Holds the URL from the last successful export; onExported sets it together with
    // showDownloadDialog.
    var downloadUrl by remember { mutableStateOf("") }
    var showDownloadDialog by remember { mutableStateOf(false) }
    // Shown as the per-export cost; it stays "0.00" if the cost request throws, fails or returns a
    // non-zero code.
    var balance by remember { mutableStateOf("0.00") }
    var showIntroDialog by remember { mutableStateOf(false) }
    var showVideoDialog by remember { mutableStateOf(false) }

    // 佣金列表相关状态
    var commissionList by remember { mutableStateOf<List<BillExportRecord>>(emptyList()) }
    // The detail dialog needs both this flag and a non-null dialogContent; onRecordClick sets both
    // and dismissing clears both.
    var showDetailDialog by remember { mutableStateOf(false) }
    var dialogContent by remember { mutableStateOf<BillExportRecord?>(null) }
    // Holds the next page to request, not the last one loaded: loadExportRecords writes page + 1
    // after each successful load, so after the first page it is 2.
    var page by remember { mutableStateOf(1) }
    // Record count in the list header; the first load and the refresh after an export set it, and
    // load-more leaves it unchanged.
    var total by remember { mutableStateOf(0) }
    var loadingMore by remember { mutableStateOf(false) }
    // Starts true so the load-more button shows before anything arrives; it turns false once a
    // page returns fewer than 10 records.
    var hasMore by remember { mutableStateOf(true) }

    // Read by delegation from the funDesc_15 preference with an empty default; while it is empty
    // the top bar hides the intro icon.
    val introContent by Preferences.StringPreference("funDesc_15", "")
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    if (showIntroDialog) {
        FeatureIntroDialogs.showFeatureIntro(
            content = introContent,
            onDismiss = { showIntroDialog = false }
        )
    }

    if (showVideoDialog) {
        VideoLoadingScreens.showVideoLoadingDialog(
            "billExportVideo",
            onDismiss = { showVideoDialog = false }
        )
    }

    // Keyed on Unit, so it runs when the screen enters composition, not on recomposition. The cost
    // lookup runs in a separate coroutine on scope while this effect waits for the first page.
    LaunchedEffect(Unit) {
        loadBillExportData(
            scope,
            loadBalance = { balance = it },
            onLoadingMore = { loadingMore = it },
            onTotal = { total = it },
            onList = { commissionList = it },
            onPage = { page = it },
            onHasMore = { hasMore = it }
        )
    }

    if (showDetailDialog && dialogContent != null) {
        BillExportDetailDialog(
            record = dialogContent!!,
            onDismiss = {
                showDetailDialog = false
                dialogContent = null
            }
        )
    }

    // Shown from the start of the export coroutine until a response arrives or the request throws.
    if (isLoading) {
        LoadingOverlay(
            message = "导出中..."
        )
    }
    if (showDownloadDialog) {
        DownloadDialog(
            downloadUrl = downloadUrl,
            onDismiss = { showDownloadDialog = false }
        )
    }

    // Each picker receives the other day as a bound, endDate here and startDate below. On confirm
    // only the day part of the chosen LocalDateTime is kept.
    if (showStartDatePicker) {
        DatePickerDialog(
            initialDate = startDate.atStartOfDay(),
            endDate = endDate.atStartOfDay(),
            onDismiss = { showStartDatePicker = false },
            onConfirm = { dateTime ->
                startDate = dateTime.toLocalDate()
                showStartDatePicker = false
            }
        )
    }
    if (showEndDatePicker) {
        DatePickerDialog(
            initialDate = endDate.atStartOfDay(),
            startDate = startDate.atStartOfDay(),
            onDismiss = { showEndDatePicker = false },
            onConfirm = { dateTime ->
                endDate = dateTime.toLocalDate()
                showEndDatePicker = false
            }
        )
    }

    // The Scaffold's inner padding is passed to BillExportContent, which applies it before its own
    // 16 dp inset.
    Scaffold(
        topBar = {
            BillExportTopBar(
                cartoonSkin = cartoonSkin,
                navController = navController,
                introContent = introContent,
                onVideoClick = { showVideoDialog = true },
                onIntroClick = { showIntroDialog = true }
            )
        },
        containerColor = if (cartoonSkin) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    ) { paddingValues ->
        BillExportContent(
            paddingValues = paddingValues,
            scope = scope,
            cartoonSkin = cartoonSkin,
            memberPurchaseState = memberPurchaseState,
            context = context,
            dateFormatter = dateFormatter,
            startDate = startDate,
            endDate = endDate,
            balance = balance,
            commissionList = commissionList,
            total = total,
            page = page,
            loadingMore = loadingMore,
            hasMore = hasMore,
            onPageChange = { page = it },
            onLoadingMoreChange = { loadingMore = it },
            onHasMoreChange = { hasMore = it },
            onTotalChange = { total = it },
            onCommissionListChange = { commissionList = it },
            onStartDateClick = { showStartDatePicker = true },
            onEndDateClick = { showEndDatePicker = true },
            onExportingChange = { isLoading = it },
            onExported = { url ->
                downloadUrl = url
                showDownloadDialog = true
            },
            onRecordClick = { record ->
                dialogContent = record
                showDetailDialog = true
            }
        )
    }
}



// 详情弹窗
@Composable
fun BillExportDetailDialog(
    record: BillExportRecord,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val themeColor = MaterialTheme.colorScheme.background
    // Shows one export record read-only; both the confirm button and an outside tap call
    // onDismiss, which in the screen also clears the selected record.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick =
                    {
                        onDismiss()
                    },
                modifier =
                    Modifier.padding(vertical = 2.dp)
            ) {
                Text(text = "确定", color = Color.White)
            }
        },
        title = {
            Text(text = "导出详情")
        },
        text = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp)
            ) {
                // 文件名称
                Row {
                    // Only the file name passes a hex colour string as the third argument.
                    WithdrawButtonsContent("文件名称：", record.fileName.ifEmpty { "未命名文件" }, "#666666")
                }
                Spacer(modifier = Modifier.height(8.dp))
                // createdAt and fileUrl are shown exactly as the server sent them, with no date
                // formatting or link handling.
                WithdrawButtonsContent("导出时间：", record.createdAt)
                Spacer(modifier = Modifier.height(8.dp))
                WithdrawButtonsContent("下载地址：", record.fileUrl)
                Spacer(modifier = Modifier.height(8.dp))
            }
        },
        containerColor = themeColor
    )
}

@Composable
fun DownloadDialog(
    downloadUrl: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val themeColor = MaterialTheme.colorScheme.background
    // Shown after a successful export. Closing it only hides it; downloadUrl stays in screen state
    // until the next export overwrites it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            // 确定按钮
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .padding(8.dp)
            ) {
                Text(text = "确定", color = Color.White)
            }
        },
        icon = {
            Icon(Icons.Filled.CheckCircle, contentDescription = null)
        },
        title = {
            Text(
                text = "导出成功！",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        },
        text = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp)
            ) {
                Row {
                    WithdrawButtonsContent("导出成功，是否选择下载或者分享", "")
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Spacer(modifier = Modifier.width(6.dp))

                    // Hands the URL to a browser through SystemUtils; if no app can open it, the
                    // error text appears as a message instead.
                    Button(
                        onClick = {
                            SystemUtils.downloadUrlInBrowser(context, downloadUrl) { message ->
                                context.showMessage(message)
                            }
                        },
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                    ) {
                        Text(text = "去下载", color = Color.White)
                    }

                    Spacer(modifier = Modifier.width(6.dp))
                    // Opens the system share chooser with the URL as plain text.
                    Button(
                        onClick = {
                            shareUrl(context, downloadUrl)
                        },
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                    ) {
                        Text(text = "分享", color = Color.White)
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
            }
        },
        containerColor = themeColor
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillExportTopBar(
    cartoonSkin: Boolean,
    navController: NavController,
    introContent: String,
    onVideoClick: () -> Unit,
    onIntroClick: () -> Unit,
) {
    // Back pops the navigation stack. The video tutorial button is always present, and the intro
    // icon appears only when introContent is non-empty.
    TopAppBar(
        title = { Text("账单导出", color = if (cartoonSkin) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground) },
        navigationIcon = { CartoonBackIcon(cartoonSkin) { navController.popBackStack() } },
        actions = {
            TextButton(onClick = onVideoClick) { Text("视频教程") }
            if (introContent.isNotEmpty()) CartoonIntroIcon(cartoonSkin, onIntroClick)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (cartoonSkin) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}

/**
 * The export form (start and end day, 点击导出 behind the membership check) and the export records
 * (tap one for its details; more are loaded page by page).
 */
@Composable
fun BillExportContent(
    paddingValues: PaddingValues,
    scope: CoroutineScope,
    cartoonSkin: Boolean,
    memberPurchaseState: MemberAccessGate,
    context: Context,
    dateFormatter: DateTimeFormatter,
    startDate: LocalDate,
    endDate: LocalDate,
    balance: String,
    commissionList: List<BillExportRecord>,
    total: Int,
    page: Int,
    loadingMore: Boolean,
    hasMore: Boolean,
    onPageChange: (Int) -> Unit,
    onLoadingMoreChange: (Boolean) -> Unit,
    onHasMoreChange: (Boolean) -> Unit,
    onTotalChange: (Int) -> Unit,
    onCommissionListChange: (List<BillExportRecord>) -> Unit,
    onStartDateClick: () -> Unit,
    onEndDateClick: () -> Unit,
    onExportingChange: (Boolean) -> Unit,
    onExported: (String) -> Unit,
    onRecordClick: (BillExportRecord) -> Unit,
) {
    val textColor = if (cartoonSkin) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
    // The whole request is started from inside the block given to requireMemberAccess, so whether
    // anything is sent depends on that gate. The chosen days go out as yyyy-MM-dd strings.
    val onExport = {
        memberPurchaseState.requireMemberAccess {
            scope.launch {
                onExportingChange(true)
                try {
                    val response = RetrofitManger.billApi.exportBills(-1, startDate.format(dateFormatter), endDate.format(dateFormatter), 1)
                    // The overlay is lowered as soon as a response arrives, before the body is
                    // checked, so each failure message below shows without it.
                    onExportingChange(false)
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // Success needs HTTP success, a body, code 0 and a non-empty data string,
                        // which is used as the download URL. Example: code 0 with data "" goes to
                        // the else branch and shows body.message or 导出失败.
                        if (body.code == 0 && !body.data.isNullOrEmpty()) {
                            onExported(body.data!!)
                            // Reloads page 1 with an empty current list, so the list is replaced
                            // by a fresh first page and page and total are reset from that
                            // response.
                            loadExportRecords(1, emptyList(), onCommissionListChange, onPageChange, onHasMoreChange, onTotalChange)
                        } else {
                            context.showMessage(body.message.ifEmpty { "导出失败" })
                        }
                    } else {
                        context.showMessage("导出失败: ${response.message()}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Export bills error")
                    // Thrown network or parsing errors skip the lowering after the request, so the
                    // overlay has to be lowered here as well.
                    onExportingChange(false)
                    context.showMessage("导出失败: ${e.message}")
                }
            }
        }
    }
    Column(modifier = Modifier.padding(paddingValues).fillMaxSize().padding(16.dp)) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = if (cartoonSkin) Color.White else MaterialTheme.colorScheme.onPrimary)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onStartDateClick).padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text("开始日期", color = textColor)
                    Text(startDate.format(dateFormatter), color = textColor)
                }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onEndDateClick).padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text("结束日期", color = textColor)
                    Text(endDate.format(dateFormatter), color = textColor)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // The cartoon skin draws a clickable image with the label on top, and the default skin
        // uses a Material Button; both call the same onExport.
        if (cartoonSkin) {
            Box(
                modifier = Modifier.height(54.dp).fillMaxWidth().clickable { onExport() },
                contentAlignment = Alignment.Center
            ) {
                Image(painterResource(2131230993), null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                Text("点击导出", color = Color(0xFF3D3D3D), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        } else {
            Button(onClick = onExport, modifier = Modifier.fillMaxWidth().height(54.dp)) {
                Text("点击导出", fontSize = 16.sp)
            }
        }
        Spacer(Modifier.height(8.dp))
        // balance is the cost text from loadBillExportData, shown without parsing.
        Text("每次导出消耗 $balance 花花", color = textColor, fontSize = 13.sp)
        Spacer(Modifier.height(16.dp))
        Text("导出记录（$total）", color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        // weight(1f) gives the list the space left under the form, so only the records scroll.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(commissionList) { record ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onRecordClick(record) }.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        record.fileName.ifEmpty { "未命名文件" },
                        modifier = Modifier.weight(1f),
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1
                    )
                    Text(record.createdAt, color = textColor.copy(alpha = 0.6f), fontSize = 12.sp)
                }
            }
            // Footer item. It shows a load-more button while hasMore is true, and an end note when
            // paging is done and records exist. It shows nothing when the list is empty and
            // hasMore is false.
            item {
                if (hasMore) {
                    TextButton(
                        onClick = {
                            if (!loadingMore) {
                                // The flag is set before launching, so taps during the request are
                                // ignored by the check above.
                                onLoadingMoreChange(true)
                                scope.launch {
                                    // Requests the stored next page and appends to the shown list.
                                    // An empty lambda is passed as onTotal, so the header count
                                    // keeps its value from the last page-1 load.
                                    loadExportRecords(page, commissionList, onCommissionListChange, onPageChange, onHasMoreChange) {}
                                    // Runs after loadExportRecords returns; that function catches
                                    // its own exceptions, so the flag is cleared after a failed
                                    // request too.
                                    onLoadingMoreChange(false)
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("加载更多") }
                } else if (commissionList.isNotEmpty()) {
                    Text(
                        "没有更多记录了",
                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                        color = Color(0xFF999999),
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/** Page [page] (10 records) of bill/billExportRecordList, appended to [current] (page 1 replaces it). */
private suspend fun loadExportRecords(
    page: Int,
    current: List<BillExportRecord>,
    onList: (List<BillExportRecord>) -> Unit,
    onPage: (Int) -> Unit,
    onHasMore: (Boolean) -> Unit,
    onTotal: (Int) -> Unit,
) {
    try {
        val response = RetrofitManger.billApi.getBillExportRecordList(page, 10)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // A null data list counts as empty, which also turns hasMore off below.
            val list = body.data ?: emptyList()
            // Page 1 replaces the list and later pages append to current. Example: 10 records
            // shown and page 2 returns 4, so 14 are shown.
            onList(if (page == 1) list else current + list)
            // total arrives as a string; empty or non-numeric text falls back to this page's size.
            // Example: "37" gives 37, and "" with 4 records gives 4.
            onTotal(body.total.toIntOrNull() ?: list.size)
            onPage(page + 1)
            // A full page of 10 means more may exist. If the last page has exactly 10, hasMore
            // stays true, and the next request returns fewer and turns it off.
            onHasMore(list.size >= 10)
        } else {
            // On HTTP failure or a missing body nothing is updated, so list, page and hasMore keep
            // their values and the same page is requested next time.
            Timber.e("response: ${response.message()}")
        }
    } catch (e: Exception) {
        Timber.e(e, "Get export record list error")
    }
}

/** The first page of export records; [loadBalance] gets the 花花 an export costs (hair/getExportBillHairNum). */
suspend fun loadBillExportData(
    scope: CoroutineScope,
    loadBalance: (String) -> Unit,
    onLoadingMore: (Boolean) -> Unit,
    onTotal: (Int) -> Unit,
    onList: (List<BillExportRecord>) -> Unit,
    onPage: (Int) -> Unit,
    onHasMore: (Boolean) -> Unit,
) {
    // The cost lookup runs in its own coroutine and does not hold up the record load; the two can
    // finish in either order.
    scope.launch {
        try {
            val response = RetrofitManger.userApi.getExportBillHairNum()
            val body = response.body()
            // Only a successful response with code 0 updates the cost text.
            if (response.isSuccessful && body != null && body.code == 0) loadBalance(body.data)
        } catch (e: Exception) {
            Timber.e(e, "getExportBillHairNum error")
        }
    }
    // The first page load is wrapped in this flag; loadExportRecords catches its own errors, so
    // false is written after success and failure alike.
    onLoadingMore(true)
    loadExportRecords(1, emptyList(), onList, onPage, onHasMore, onTotal)
    onLoadingMore(false)
}

/** A caption and its value on one line; [color] (e.g. "#666666") tints the value. */
@Composable
private fun WithdrawButtonsContent(label: String, value: String, color: String? = null) {
    Row {
        Text(label, fontSize = 14.sp)
        Text(
            value,
            fontSize = 14.sp,
            color = color?.let { Color(android.graphics.Color.parseColor(it)) } ?: MaterialTheme.colorScheme.onBackground
        )
    }
}

/** Opens a URL in the browser; [onError] gets the message when no app can open it. */
private object SystemUtils {
    fun downloadUrlInBrowser(context: Context, url: String, onError: (String) -> Unit) {
        try {
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context. Any exception,
            // such as no app handling ACTION_VIEW, is turned into the onError message.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            onError("未找到可打开链接的应用")
        }
    }
}

/** Shares a URL as text through the system share sheet. */
private fun shareUrl(context: Context, url: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    // createChooser shows the picker titled 分享; NEW_TASK again allows a non-activity Context.
    context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
