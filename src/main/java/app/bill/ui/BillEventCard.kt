/*
 * Renders one AI-chat bill event as a rounded, bordered Compose card and formats its amounts.
 * BillEventRow reads the bill item once and picks a border and background pair from the status. It
 * then stacks a title row, a label-amount-comment row, a total row, a status-specific bottom
 * section and a footer note. The card keeps no state: edits and removals leave only through the
 * onUpdate and onDelete callbacks.
 */
package app.bill.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatBillStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Card for a single bill recorded by the AI chat.
 *
 * Border and background colors follow [status]; the bottom section shows the
 * actions or notice for that status. Nothing is drawn when the event carries
 * no bill item.
 *
 * [index1Based] adds "第N笔 · " to the title when not null.
 */
@Composable
fun BillEventRow(
    billEvent: AiChatBillEvent,
    status: AiChatBillStatus,
    index1Based: Int?,
    onUpdate: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before the Column means the passed modifier is never applied for an item-less
    // event, and everything below can use item without null checks.
    val item = billEvent.getBillItem() ?: return
    val scheme = MaterialTheme.colorScheme
    // border color to background color
    val (accent, surfaceColor) = when (status) {
        // Being an expression that feeds the destructuring, this when must cover every status, so
        // a new status needs a color pair here and a branch in the bottom section. Only Recorded
        // takes its colors from the theme; the other three are fixed and do not follow the color
        // scheme.
        AiChatBillStatus.Recorded -> scheme.primary to scheme.surface
        AiChatBillStatus.Duplicate -> Color(0xFFFFA726) to Color(0xFFFFF8E1)
        AiChatBillStatus.ProxyFailed -> Color(0xFFEF5350) to Color(0xFFFFEBEE)
        AiChatBillStatus.Deleted -> Color(0xFFBDBDBD) to Color(0xFFF5F5F5)
    }

    // The background is drawn before the border with the same 12dp corner, so the fill stays
    // inside the outline. Padding comes last, so the 12dp inset lies inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(surfaceColor, RoundedCornerShape(12.dp))
            .border(1.dp, accent, RoundedCornerShape(12.dp))
            .padding(12.dp),
    ) {
        // Title row with the bill time on the right
        val typeText = if (item.billType == 2) "收入" else "支出"
        // Only billType 2 counts as income; any other value is shown as expense. With index1Based
        // = 3 and billType 1 the title reads "📋 第3笔 · 支出账单".
        val countInfo = if (index1Based != null) "第${index1Based}笔 · " else ""
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "📋 ${countInfo}${typeText}账单",
                color = scheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // The weighted spacer takes all free width, pushing the time text to the right edge.
            Spacer(Modifier.weight(1f))
            // A zero or negative timestamp hides the time text entirely rather than showing an
            // epoch date.
            if (item.billTimeUnix > 0L) {
                val timeText = try {
                    // billTimeUnix holds seconds and is scaled to the milliseconds Date expects,
                    // e.g. 90 becomes 90000. A formatter is built on every recomposition, and any
                    // exception yields an empty text instead of a crash.
                    SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(item.billTimeUnix * 1000))
                } catch (e: Exception) {
                    ""
                }
                Text(
                    text = timeText,
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // Label, amount and comment
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 72dp and 80dp widths keep label and amount columns aligned between cards.
            // A null label falls back to "其他".
            Text(
                text = item.labelName ?: "其他",
                modifier = Modifier.width(72.dp),
                color = scheme.onSurface,
                fontSize = 13.sp,
            )
            Text(
                text = "¥${formatAmount(item.amount)}",
                modifier = Modifier.width(80.dp),
                color = scheme.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            // With no weight, the comment takes what width is left, and a null comment shows as
            // empty text.
            Text(
                text = item.comment ?: "",
                color = Color(0xFF666666),
                fontSize = 12.sp,
            )
        }
        // Divider
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE0E0E0)))
        Spacer(Modifier.height(8.dp))
        // Total
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "总计",
                color = Color(0xFF666666),
                fontSize = 13.sp,
            )
            Spacer(Modifier.weight(1f))
            // The card holds a single item, so the total repeats the line amount, only styled
            // larger.
            Text(
                text = "¥${formatAmount(item.amount)}",
                color = scheme.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(12.dp))

        // Actions branched by status
        when (status) {
            // Only Recorded offers editing; weight(1f) splits the width equally between the two
            // buttons.
            AiChatBillStatus.Recorded -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    OutlinedButton(
                        onClick = onUpdate,
                        modifier = Modifier.weight(1f),
                        content = ButtonLabel.editButton,
                    )
                    OutlinedButton(
                        onClick = onDelete,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFE57373)),
                        content = ButtonLabel.cancelButton,
                    )
                }
            }
            // Duplicate and Deleted show a notice only, so neither callback can be triggered in
            // those states.
            AiChatBillStatus.Duplicate ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFFFF3E0), RoundedCornerShape(8.dp))
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("⚠ 重复账单（已记过）", color = Color(0xFFE65100), fontSize = 13.sp, fontWeight = FontWeight.Medium)
                }
            AiChatBillStatus.ProxyFailed -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "✗ 入账失败：${billEvent.resolvedProxyError ?: "未知错误"}",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = Color(0xFFC62828),
                        fontSize = 12.sp,
                    )
                    // Ignoring a failed bill uses the same onDelete callback as removing a
                    // recorded one.
                    OutlinedButton(onClick = onDelete, content = ButtonLabel.ignoreButton)
                }
            }
            AiChatBillStatus.Deleted ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFEEEEEE), RoundedCornerShape(8.dp))
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("已删除", color = Color(0xFF9E9E9E), fontSize = 13.sp)
                }
        }

        // Footer note
        Spacer(Modifier.height(8.dp))
        // Shown under every status, centered through the Column's align.
        Text(
            text = "回复由数有所属AI生成",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFFBDBDBD),
            fontSize = 10.sp,
        )
    }
}

/** Whole amounts without decimals, others with two. */
fun formatAmount(amount: Double): String {
    // Whole values give a zero remainder, including negatives: -3.0 % 1.0 is -0.0, which equals
    // 0.0, so the result is "-3". 12.5 fails the test and becomes "12.50" in the default locale's
    // format.
    return if (amount % 1.0 == 0.0) amount.toLong().toString() else String.format("%.2f", amount)
}
