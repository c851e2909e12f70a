package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.share.channelLabel
import com.valnoto.monkeyai.data.remote.AssetAuthorizationRecord
import com.valnoto.monkeyai.data.remote.AssetInvalidationRecord
import com.valnoto.monkeyai.data.remote.AssetTransferRecord
import java.time.YearMonth

private val Dark = Color(0xFF333333)
private val Grey = Color(0xFF999999)

/** Header row shared by the record cards: the channel chip and the asset id. */
@Composable
private fun RecordHeader(channel: Int, assetId: Long) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        channelLabel(channel)
        Spacer(Modifier.width(8.dp))
        Text("资产ID: $assetId", color = Dark, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

/** Three equal columns; the last is aligned to the end. */
@Composable
private fun RecordRow(first: String, second: String, third: String, thirdColor: Color, size: Int, color: Color) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(first, modifier = Modifier.weight(1f), color = color, fontSize = size.sp, maxLines = 1)
        Text(second, modifier = Modifier.weight(1f), color = color, fontSize = size.sp)
        Text(third, modifier = Modifier.weight(1f), color = thirdColor, fontSize = if (thirdColor == color) size.sp else 14.sp, textAlign = TextAlign.End, maxLines = 1)
    }
}

/** Card body of one asset invalidation: channel and asset id, then when and in which state. */
@Composable
fun ColumnScope.AssetInvalidationCardContent(record: AssetInvalidationRecord) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        RecordHeader(record.channel, record.assetId)
        Spacer(Modifier.height(8.dp))
        RecordRow("失效时间", "", "处理状态", Grey, 12, Grey)
        Spacer(Modifier.height(4.dp))
        val statusText = when (record.status) {
            "SUCCESS" -> "已失效"
            "PENDING" -> "待处理"
            "PROCESSING" -> "处理中"
            "FAILED" -> "已失败"
            else -> if (record.status.isNotEmpty()) record.status else "待处理"
        }
        // The colour follows the untranslated status.
        val statusColor = when (record.status) {
            "SUCCESS" -> Color(0xFFFF5252)
            "PENDING", "PROCESSING" -> Color(0xFF2196F3)
            "FAILED" -> Color(0xFFFF5252)
            else -> Color(0xFFFF9800)
        }
        RecordRow(record.createdAt, "", statusText, statusColor, 12, Dark)
    }
}

/** Card body of one asset transfer: channel and asset id, then to whom, when and its state. */
@Composable
fun ColumnScope.AssetTransferCard(record: AssetTransferRecord) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        RecordHeader(record.channel, record.assetId)
        Spacer(Modifier.height(12.dp))
        RecordRow("转移用户", "转移时间", "转移状态", Grey, 12, Grey)
        Spacer(Modifier.height(4.dp))
        // A phone of 7 or more digits is masked in the middle; with no phone the user name is shown.
        var phone = record.newOwnerUserPhone
        if (phone.length >= 7) phone = phone.take(3) + "**" + phone.takeLast(minOf(4, phone.length - 5))
        val owner = if (phone.isEmpty()) record.newOwnerUserName else phone
        val statusText = when (record.status) {
            "SUCCESS" -> "已转移"
            "PENDING" -> "待处理"
            "PROCESSING" -> "处理中"
            "FAILED" -> "已失败"
            else -> "待处理"
        }
        val statusColor = when (record.status) {
            "SUCCESS" -> Color(0xFF4CAF50)
            "PENDING", "PROCESSING" -> Color(0xFF2196F3)
            "FAILED" -> Color(0xFFFF5252)
            else -> Color(0xFFFF9800)
        }
        RecordRow(owner, record.createdAt, statusText, statusColor, 12, Dark)
    }
}

/** Card body of one authorization record. */
@Composable
fun ColumnScope.AssetRecordContent(record: AssetAuthorizationRecord) {
    AssetAuthorizationCard(record)(this)
}

