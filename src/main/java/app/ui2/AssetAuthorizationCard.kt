/*
 * Renders one asset authorization record as a card with four parts: a row with the channel label
 * and asset ID, a three-column header, a data row for viewer, creation time and status, and a line
 * with the granted duration when the record has a positive one. The class only holds the record.
 * Every shown value (masked phone, status label, status color, duration text) is derived from that
 * record inside invoke each time it composes. invoke takes a ColumnScope argument but lays
 * everything out in its own padded Column.
 */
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

/**
 * 资产授权卡片内容
 * 显示单条资产授权记录信息
 */
class AssetAuthorizationCard(
    private val record: AssetAuthorizationRecord
) {

    /**
     * Because invoke is an operator, the card is drawn by calling the instance like a function,
     * for example AssetAuthorizationCard(record)(this) from inside a column.
     */
    @Composable
    operator fun invoke(card: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 渠道 + 资产ID
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 渠道
                channelLabel(record.channel)

                Spacer(modifier = Modifier.width(8.dp))

                // 资产ID
                Text(
                    text = "资产ID: ${record.assetId}",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 表头：授权用户 / 授权时间 / 授权状态
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f on each of the three labels splits the header width equally. The
                // status label is end-aligned so it sits above the end-aligned status value.
                Text(
                    text = "授权用户",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                Text(
                    text = "授权时间",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                Text(
                    text = "授权状态",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    textAlign = TextAlign.End
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // 手机号 + 授权时间 + 状态
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // 手机号（模糊显示）
                // 过滤中间4位手机号码
                var maskedPhone = record.viewerUserPhone
                // Only an 11-character value is masked: characters 0–2 and 7–10 are kept and
                // characters 3–6 become two asterisks, so 13812345678 shows as 138**5678. Any
                // other length, including empty, is left unchanged.
                val isValid = maskedPhone.length == 11
                if (isValid) {
                    val firstPart = maskedPhone.substring(0, 3)
                    val lastPart = maskedPhone.substring(7)
                    maskedPhone = "$firstPart**$lastPart"
                }
                var phoneDisplay = maskedPhone
                // An empty phone falls back to viewerUserName, while a non-empty phone of another
                // length is shown as it is. maxLines = 1 keeps either one on a single line.
                val phoneIsEmpty = phoneDisplay.isEmpty()
                if (phoneIsEmpty) {
                    phoneDisplay = record.viewerUserName
                }
                Text(
                    text = phoneDisplay,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    maxLines = 1
                )

                // 授权时间
                Text(
                    text = record.createdAt,
                    modifier = Modifier.weight(1.5f),
                    color = Color(0xFF333333),
                    fontSize = 12.sp
                )

                // 映射状态
                var displayStatus = record.status
                // The four known codes map to Chinese labels. Any other non-empty code is shown
                // raw, and an empty code is shown with the pending label.
                when (record.status) {
                    "SUCCESS" -> {
                        displayStatus = "已授权"
                    }
                    "PENDING" -> {
                        displayStatus = "待处理"
                    }
                    "PROCESSING" -> {
                        displayStatus = "处理中"
                    }
                    "FAILED" -> {
                        displayStatus = "已失败"
                    }
                    else -> {
                        // This branch runs for unknown codes. An empty status becomes 待处理, so it
                        // reads like PENDING but still gets the else color below.
                        val statusIsNotEmpty = displayStatus.isNotEmpty()
                        if (!statusIsNotEmpty) {
                            displayStatus = "待处理"
                        }
                    }
                }

                // 状态颜色
                val statusColor = when (record.status) {
                    "SUCCESS" -> Color(0xFF4CAF50)
                    "PENDING" -> Color(0xFF2196F3)
                    "PROCESSING" -> Color(0xFF2196F3)
                    "FAILED" -> Color(0xFFFF5252)
                    else -> Color(0xFFFF9800)
                }

                // This row splits its width 1 : 1.5 : 0.8 among phone, time and status, while the
                // header above uses 1 : 1 : 1.
                Text(
                    text = displayStatus,
                    modifier = Modifier.weight(0.8f),
                    color = statusColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }

            // 授权时长
            var expireInfo = ""
            // The spacer and duration line are emitted only when durationSeconds is positive. With
            // zero or a negative value the card ends at the data row.
            val hasDuration = record.durationSeconds > 0L
            if (hasDuration) {
                Spacer(modifier = Modifier.height(8.dp))

                // 创建时间（读取后未使用）
                record.createdAt
                val totalSeconds = record.durationSeconds
                // Integer division truncates: 5400 s gives 1 hour and 0 days, and 90000 s gives 25
                // hours and 1 day.
                val totalHours = totalSeconds / 3600
                val totalDays = totalHours / 24

                // The largest whole unit wins: 90000 s shows 1天, 5400 s shows 1小时, and anything
                // under 3600 s shows raw seconds, such as 1800秒. Remainders are dropped.
                if (totalDays > 0L) {
                    expireInfo = "授权" + totalDays + "天"
                } else {
                    if (totalHours > 0L) {
                        expireInfo = "授权" + totalHours + "小时"
                    } else {
                        expireInfo = "授权" + totalSeconds + "秒"
                    }
                }

                // With this prefix the final text reads, for example, 授权时长：授权1天.
                expireInfo = "授权时长：" + expireInfo

                Text(
                    text = expireInfo,
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            }
        }
    }
}
