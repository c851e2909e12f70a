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
import androidx.navigation.NavController
import app.capture.TextResources
import app.capture.showMessage
import app.data.state.LocalAppSkin
import app.ui3.AppDialog
import app.ui3.DatePickerDialog
import app.ui3.FeatureIntroDialogs
import app.ui3.LoadingOverlay
import app.ui3.MemberPurchaseUtils
import app.ui3.VideoLoadingScreens
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BillExportRecord
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Holds all screen state and passes it down as values and setter callbacks. The pickers keep
 * startDate no later than endDate.
 */
@Composable
fun BillExportScreen(navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val memberPurchaseState = MemberPurchaseUtils.rememberMemberPurchaseState(navController)
    // Only the "cartoon" skin id switches the container colour. Any other id uses the theme
    // background.
    val cartoonSkin = LocalAppSkin.current.id == "cartoon"

    // Both dates start at today, so the first range covers a single day.
    var startDate by remember { mutableStateOf(LocalDate.now()) }
    var endDate by remember { mutableStateOf(LocalDate.now()) }
    var showStartDatePicker by remember { mutableStateOf(false) }
    var showEndDatePicker by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    // Stays empty until an export reports its URL through onExported, which also opens the
    // download dialog.
    var downloadUrl by remember { mutableStateOf("") }
    var showDownloadDialog by remember { mutableStateOf(false) }
    // Shown as text until loadBillExportData reports a balance.
    var balance by remember { mutableStateOf("0.00") }
    var showIntroDialog by remember { mutableStateOf(false) }
    var showVideoDialog by remember { mutableStateOf(false) }

    // 佣金列表相关状态
    var commissionList by remember { mutableStateOf<List<BillExportRecord>>(emptyList()) }
    var showDetailDialog by remember { mutableStateOf(false) }
    var dialogContent by remember { mutableStateOf<BillExportRecord?>(null) }
    // Paging starts at 1. The load callbacks move it forward.
    var page by remember { mutableStateOf(1) }
    var total by remember { mutableStateOf(0) }
    var loadingMore by remember { mutableStateOf(false) }
    // Starts true so that the first load-more request is allowed before any page has arrived.
    var hasMore by remember { mutableStateOf(true) }

    // The intro text comes from the "funDesc_15" resource key and falls back to an empty string.
    val introContent by TextResources.Delegate("funDesc_15", "")
    // Formats as a four-digit year with a two-digit month and day, separated by hyphens.
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    if (showIntroDialog) {
        FeatureIntroDialogs.showFeatureIntro(
            content = introContent,
            onDismiss = { showIntroDialog = false }
        )
    }

    if (showVideoDialog) {
        VideoLoadingScreens.showVideoLoadingDialog(
            remoteKeyPrefix = "billExportVideo",
            onDismiss = { showVideoDialog = false }
        )
    }

    // Keyed on Unit, so the initial load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        loadBillExportData(
            scope,
            loadBalance = { balance = it },
            loadingMoreState = { loadingMore = it },
            totalState = { total = it },
            commissionList = { commissionList = it },
            pageState = { page = it },
            hasMoreState = { hasMore = it }
        )
    }

    // The !! below depends on the null check in this condition. Dismissing clears both the flag
    // and the record.
    if (showDetailDialog && dialogContent != null) {
        BillExportDetailDialog(
            record = dialogContent!!,
            onDismiss = {
                showDetailDialog = false
                dialogContent = null
            }
        )
    }

    // The overlay follows onExportingChange and covers the screen while an export is running.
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

    // maxDate is the current end date, so the start date cannot be picked after it.
    if (showStartDatePicker) {
        DatePickerDialog(
            selectedDate = startDate.atStartOfDay(),
            maxDate = endDate.atStartOfDay(),
            onDismiss = { showStartDatePicker = false },
            onDateSelected = { dateTime ->
                startDate = dateTime.toLocalDate()
                showStartDatePicker = false
            }
        )
    }
    // minDate is the current start date, so the end date cannot be picked before it.
    if (showEndDatePicker) {
        DatePickerDialog(
            selectedDate = endDate.atStartOfDay(),
            minDate = startDate.atStartOfDay(),
            onDismiss = { showEndDatePicker = false },
            onDateSelected = { dateTime ->
                endDate = dateTime.toLocalDate()
                showEndDatePicker = false
            }
        )
    }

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
    // Needed only to resolve the start and end date labels from string resources.
    val context = LocalContext.current
    val themeColor = MaterialTheme.colorScheme.background
    AppDialog(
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
                // 游戏名称
                Row {
                    // Only the game name passes a hex colour string as the third argument.
                    WithdrawButtonsContent("游戏名称：", record.gameName, "#666666")
                }
                Spacer(modifier = Modifier.height(8.dp))
                WithdrawButtonsContent("任务名：", record.taskName)
                Spacer(modifier = Modifier.height(8.dp))
                Row {
                    WithdrawButtonsContent(context.getString(R.string.task_list_content_start_date), record.startDate)
                    Spacer(modifier = Modifier.width(6.dp))
                    // The empty value makes this an "至" separator between the two dates.
                    WithdrawButtonsContent("至", "")
                    Spacer(modifier = Modifier.width(6.dp))
                    WithdrawButtonsContent(context.getString(R.string.task_list_content_end_date), record.endDate)
                }
                Spacer(modifier = Modifier.height(8.dp))
                WithdrawButtonsContent("数量：",  "${record.rowCount} 行")
                Spacer(modifier = Modifier.height(8.dp))
                // The embedded newlines put the start time, end time and duration on three lines
                // in one value.
                WithdrawButtonsContent("任务初始化：",  "开始时间：${record.taskStartedAt} \n结束时间：${record.taskEndAt} \n耗费时间：${record.maxCostSeconds}秒")
                Spacer(modifier = Modifier.height(8.dp))
                WithdrawButtonsContent("开始时间",  "${record.firstExportedAt}")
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
    AppDialog(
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
            Text(text = "提示", color = Color.White)
        },
        text = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(8.dp)
            ) {
                Row {
                    // The prompt is passed as a label with an empty value.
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

                    // Opens the export URL in a browser. Any message the helper reports is shown
                    // to the user.
                    Button(
                        onClick = {
                            SystemUtils.downloadUrlInBrowser(context, downloadUrl) { message ->
                                showMessage(context, message)
                            }
                        },
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                    ) {
                        Text(text = "去下载", color = Color.White)
                    }

                    Spacer(modifier = Modifier.width(6.dp))
                    // Shares the same URL the download button uses.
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
