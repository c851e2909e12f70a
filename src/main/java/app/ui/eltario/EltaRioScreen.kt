package app.ui.eltario

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.capture.showMessage
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The log of payments the auto-billing service captured ("采集元数据"): counts, a 全部/成功/失败 filter,
 * one card per record (tap for all its fields, delete one), delete all, and the CSV export shared through
 * the FileProvider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EltaRioScreen(onBack: () -> Unit, vm: MetadataViewModel? = null) {
    val context = LocalContext.current
    val viewModel = vm ?: viewModel { MetadataViewModel(context.applicationContext as Application) }
    val records by viewModel.records.collectAsState()
    val statistics by viewModel.statistics.collectAsState()
    val message by viewModel.message.collectAsState()
    val exportEvent by viewModel.exportEvent.collectAsState()
    val scope = rememberCoroutineScope()
    // 0 全部, 1 成功, 2 失败
    val filter = remember { mutableIntStateOf(0) }
    val detail = remember { mutableStateOf<EltaRioMetadataEntity?>(null) }
    // The record to delete; null with showDelete set means all of them.
    val toDelete = remember { mutableStateOf<EltaRioMetadataEntity?>(null) }
    val showDelete = remember { mutableStateOf(false) }
    val showExport = remember { mutableStateOf(false) }

    LaunchedEffect(message) {
        if (message.isNotEmpty()) context.showMessage(message)
    }
    LaunchedEffect(exportEvent) {
        exportEvent?.let { context.startActivity(it) }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("采集元数据") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
                },
                actions = {
                    IconButton(onClick = { showExport.value = true }) { Icon(Icons.Filled.Share, "导出数据") }
                    IconButton(onClick = {
                        toDelete.value = null
                        showDelete.value = true
                    }) { Icon(Icons.Filled.Delete, "删除全部") }
                },
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Text(
                "共 ${statistics.total} 条，成功 ${statistics.success} 条，失败 ${statistics.failed} 条",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                fontSize = 13.sp,
                color = Color.Gray,
            )
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("全部", "成功", "失败").forEachIndexed { index, label ->
                    FilterChip(
                        selected = filter.intValue == index,
                        onClick = {
                            filter.intValue = index
                            if (index == 2) viewModel.filterFailedRecords() else viewModel.loadRecords()
                        },
                        label = { Text(label) },
                    )
                }
            }
            val shown = if (filter.intValue == 1) records.filter { it.isSuccess } else records
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(shown, key = { it.id }) { record ->
                    MetadataCard(record, onClick = { detail.value = record }, onDelete = {
                        toDelete.value = record
                        showDelete.value = true
                    })
                }
            }
        }
    }

    detail.value?.let { record ->
        AlertDialog(
            onDismissRequest = { detail.value = null },
            confirmButton = { TextButton(onClick = { detail.value = null }) { Text("关闭") } },
            title = { Text("元数据详情") },
            text = {
                Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                    detailLines(record).forEach { Text(it, fontSize = 13.sp) }
                }
            },
        )
    }
    if (showDelete.value) {
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDelete.value = false
                    val one = toDelete.value
                    if (one == null) {
                        viewModel.deleteAllRecords()
                    } else {
                        scope.launch {
                            EltaRioMetadataRepository.getInstance(context).deleteById(one.id)
                            viewModel.loadStatistics()
                        }
                    }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text("取消") } },
            title = { Text("确认删除") },
            text = { Text(if (toDelete.value != null) "确定要删除这条元数据吗?" else "确定要删除所有元数据吗?") },
        )
    }
    if (showExport.value) {
        AlertDialog(
            onDismissRequest = { showExport.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showExport.value = false
                    viewModel.exportRecords()
                }) { Text("确定", color = MaterialTheme.colorScheme.primary) }
            },
            dismissButton = { TextButton(onClick = { showExport.value = false }) { Text("取消") } },
            title = { Text("导出数据") },
            text = { Text("将全部采集元数据导出为CSV文件并分享") },
        )
    }
}

private fun time(millis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

/** 账单卡片：渠道名、金额、备注、原始识别数据、流水号、时间与状态标签，右侧为删除按钮 */
@Composable
private fun MetadataCard(record: EltaRioMetadataEntity, onClick: () -> Unit, onDelete: () -> Unit) {
    val secondaryColor = Color.Gray
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = onClick)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(record.channelName + "  ¥" + record.amount, fontSize = 16.sp)
                if (record.comment.isNotEmpty()) Text(record.comment, fontSize = 13.sp)
                if (record.rawRecognitionData.isNotEmpty()) {
                    Text("原始识别: " + record.rawRecognitionData.take(50), fontSize = 12.sp, color = secondaryColor, maxLines = 2)
                }
                Text("流水号: " + record.transactionNo, fontSize = 12.sp, color = secondaryColor)
                Text(time(record.collectTime), fontSize = 12.sp, color = secondaryColor)
                Text(
                    if (record.isSuccess) "成功" else "失败",
                    fontSize = 12.sp,
                    color = if (record.isSuccess) Color(0xFF42C86D) else Color(0xFFE53935),
                )
            }
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, "删除") }
        }
    }
}

private fun detailLines(r: EltaRioMetadataEntity): List<String> = buildList {
    add("平台: " + r.channelName)
    add("金额: ¥" + r.amount)
    add("类型: " + if (r.billType == 1) "支出" else "收入")
    add("账单时间: " + r.billTime)
    add("商户: " + r.merchantName)
    add("备注: " + r.comment)
    add("流水号: " + r.transactionNo)
    add("采集时间: " + time(r.collectTime))
    add("OCR: " + (if (r.isOCR) "是" else "否") + " 次数:" + r.ocrNum)
    add("成功: " + if (r.isSuccess) "是" else "否")
    if (r.errorMsg.isNotEmpty()) add("错误: " + r.errorMsg)
    if (r.rawRecognitionData.isNotEmpty()) add("原始识别:\n" + r.rawRecognitionData)
    if (r.detailString.isNotEmpty()) add("页面文本:\n" + r.detailString)
    if (r.detailJson.isNotEmpty()) add("详情JSON:\n" + r.detailJson)
    if (r.detailJsonStr.isNotEmpty()) add("详情字符串:\n" + r.detailJsonStr)
    if (r.ocrTexts.isNotEmpty()) add("OCR文本:\n" + r.ocrTexts)
    if (r.ocrPaths.isNotEmpty()) add("OCR图片路径:\n" + r.ocrPaths)
    add("Activity: " + r.activityName)
    add("包名: " + r.packageName)
    if (r.windowId != null) add("窗口ID: " + r.windowId)
    add("年月: " + r.yearMonth)
    add("状态: " + r.autoState)
    if (r.extraData.isNotEmpty()) add("扩展数据:\n" + r.extraData)
}
