/*
 * Backs a metadata screen: it keeps a record list, statistics, a loading flag, a message and a
 * pending share Intent as state flows for the UI to observe. One job collects a repository flow
 * into the record list, and loadRecords and filterFailedRecords each cancel that job before
 * starting their own, so the list follows whichever ran last. Statistics are read once per call
 * rather than observed, so anything that changes the data has to reload them itself. Export takes
 * a fresh snapshot of all records, writes a CSV into the cache directory and publishes a share
 * chooser through exportEvent.
 */
package app.ui.eltario

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataRepository
import com.valnoto.monkeyai.data.local.database.MetadataStatistics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 元数据页面 ViewModel
 */
class MetadataViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = EltaRioMetadataRepository.getInstance(application)

    // 元数据列表
    private val _records = MutableStateFlow<List<EltaRioMetadataEntity>>(emptyList())
    val records: StateFlow<List<EltaRioMetadataEntity>> = _records.asStateFlow()

    // 统计信息
    private val _statistics = MutableStateFlow(MetadataStatistics(0, 0, 0))
    /**
     * Holds zero counts until the first getStatistics call completes.
     */
    val statistics = _statistics.asStateFlow()

    // 加载状态
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    // 提示消息
    private val _message = MutableStateFlow("")
    val message: StateFlow<String> = _message.asStateFlow()

    // 导出事件
    private val _exportEvent = MutableStateFlow<Intent?>(null)
    /**
     * Null means no export is waiting for the UI to launch.
     */
    val exportEvent: StateFlow<Intent?> = _exportEvent.asStateFlow()

    // 当前记录收集任务
    private var recordsJob: Job? = null

    /**
     * Both loads start as soon as the ViewModel is created, so the screen fills without an
     * explicit call.
     */
    init {
        loadRecords()
        loadStatistics()
    }

    /**
     * 加载所有元数据
     */
    fun loadRecords() {
        // Cancelling first keeps a stale collector from overwriting the list after a new load
        // starts.
        recordsJob?.cancel()
        recordsJob = viewModelScope.launch {
            _loading.value = true
            try {
                // collect suspends for as long as the flow lives, so this job stays active until
                // it is cancelled or the scope ends.
                repository.getAllFlow().collect { list ->
                    _records.value = list
                    // The loading flag clears on the first emission, and each later emission only
                    // sets it to false again.
                    _loading.value = false
                }
            } catch (e: Exception) {
                Timber.e(e, "加载元数据失败")
                _loading.value = false
            }
        }
    }

    /**
     * 加载统计信息
     */
    fun loadStatistics() {
        viewModelScope.launch {
            try {
                // This is a one-shot read, so later data changes appear only after another call.
                val stats = repository.getStatistics()
                _statistics.value = stats
            } catch (e: Exception) {
                Timber.e(e, "加载统计信息失败")
            }
        }
    }

    /**
     * 删除所有元数据
     */
    fun deleteAllRecords() {
        viewModelScope.launch {
            try {
                repository.deleteAll()
                // This runs in a separate coroutine, started only after deleteAll returns.
                loadStatistics()
            } catch (e: Exception) {
                Timber.e(e, "删除所有元数据失败")
            }
        }
    }

    /**
     * 导出为CSV
     */
    fun exportRecords() {
        // The application context is captured for the cache directory, the FileProvider and the
        // package name.
        val context = getApplication<Application>()
        viewModelScope.launch {
            try {
                // The export reads every record, whatever the list currently shows, including
                // after filterFailedRecords.
                val allRecords = repository.getAll()

                // 生成CSV内容
                val csvContent = buildString {
                    val headers = listOf(
                        "ID", "平台", "平台名称", "金额", "账单类型", "账单时间",
                        "商户", "备注", "流水号", "采集时间", "是否OCR",
                        "OCR次数", "成功状态", "错误信息", "年月", "Activity",
                        "包名", "窗口ID", "状态", "原始识别数据",
                        "页面文本", "详情JSON", "详情字符串", "OCR文本",
                        "OCR图片路径", "标签名称"
                    )
                    // There are 26 header columns, and each row below must list its values in the
                    // same order.
                    append(headers.joinToString(","))
                    append('\n')

                    // A billType of 1 becomes the expense label and any other value becomes
                    // income. id, channel, amount, ocrNum and windowId are written without
                    // escaping, and a null windowId becomes an empty cell.
                    allRecords.forEach { record ->
                        val row = listOf(
                            record.id,
                            record.channel,
                            escapeCsv(record.channelName),
                            record.amount,
                            if (record.billType == 1) "支出" else "收入",
                            escapeCsv(record.billTime),
                            escapeCsv(record.merchantName),
                            escapeCsv(record.comment),
                            escapeCsv(record.transactionNo),
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(record.collectTime)),
                            if (record.isOCR) "是" else "否",
                            record.ocrNum,
                            if (record.isSuccess) "成功" else "失败",
                            escapeCsv(record.errorMsg),
                            escapeCsv(record.yearMonth),
                            escapeCsv(record.activityName),
                            escapeCsv(record.packageName),
                            record.windowId ?: "",
                            escapeCsv(record.autoState),
                            escapeCsv(record.rawRecognitionData),
                            escapeCsv(record.detailString),
                            escapeCsv(record.detailJson),
                            escapeCsv(record.detailJsonStr),
                            escapeCsv(record.ocrTexts),
                            escapeCsv(record.ocrPaths),
                            escapeCsv(record.labelName)
                        ).joinToString(",")
                        append(row)
                        append('\n')
                    }
                }

                // 保存到缓存目录
                val cacheDir = context.cacheDir
                // A millisecond timestamp in the name gives each export its own file.
                val csvFile = File(cacheDir, "metadata_export_${System.currentTimeMillis()}.csv")
                csvFile.writeText(csvContent, Charsets.UTF_8)

                // 生成FileProvider URI
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    csvFile
                )

                // 创建分享Intent
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/csv"
                    // The authority must match a FileProvider declared in the app, and the file
                    // must lie under a path it shares. Otherwise getUriForFile throws and the
                    // catch reports the failure.
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // This lets the receiving app read the content URI without any storage
                    // permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                val chooserIntent = Intent.createChooser(shareIntent, "导出元数据")
                // The chooser also needs its own NEW_TASK flag, because it may be started from a
                // non-Activity context.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // compareAndSet stores the chooser only while no Intent is pending, so an earlier
                // unconsumed one is kept instead.
                _exportEvent.compareAndSet(null, chooserIntent)
                _message.value = "已生成CSV文件,共 ${allRecords.size} 条记录"
                Timber.i("元数据导出成功: ${csvFile.absolutePath}, 记录数: ${allRecords.size}")
            } catch (e: Exception) {
                Timber.e(e, "导出元数据失败")
                // If the exception has no message, the text ends in "null".
                _message.value = "导出失败: ${e.message}"
            }
        }
    }

    /**
     * CSV字段转义
     */
    private fun escapeCsv(value: String): String {
        // Fields are quoted only when they contain a comma, a double quote or a line feed, and
        // inner quotes are doubled. For example, a"b,c becomes "a""b,c".
        return if (value.contains(",") || value.contains("\"") || value.contains("\n")) {
            "\"${value.replace("\"", "\"\"")}\""
        } else {
            value
        }
    }

    /**
     * 过滤失败记录
     */
    fun filterFailedRecords() {
        recordsJob?.cancel()
        recordsJob = viewModelScope.launch {
            _loading.value = true
            try {
                // Writes the same records state as loadRecords; the previous collector is
                // cancelled first, so only one updates the list.
                repository.getFailedRecords().collect { list ->
                    _records.value = list
                    _loading.value = false
                }
            } catch (e: Exception) {
                Timber.e(e, "加载失败记录失败")
                _loading.value = false
            }
        }
    }
}
