/*
 * Draws one card for a recurring bookkeeping task from a TimerTaskData value, inside a Box that
 * can layer a decorative background under the text. The class only holds its inputs, and
 * renderTaskCard reads every one of them on each composition without changing them. isDark picks
 * between a patterned, fixed-color style with overlaid image buttons and a theme-colored style
 * with inline icon buttons. viewMode decides whether edit and delete controls appear (1) and
 * whether extra vertical gaps are added (2). A tap only calls onEdit or onDelete with the same
 * task, and the caller acts on it.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.TimerTaskData

/**
 * taskCycleTypes is indexed with a 1-based cycle number taken from the task, so its order must
 * match the numbering used in task.taskCycleType.
 */
class TaskCardRenderer(
    val isDark: Boolean,
    val viewMode: Int,
    val task: TimerTaskData,
    val onEdit: (TimerTaskData) -> Unit,
    val onDelete: (TimerTaskData) -> Unit,
    val taskCycleTypes: List<String>
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be called inside a Column's content
     * lambda; the card then fills the width that Column gives it.
     */
    @Composable
    fun ColumnScope.renderTaskCard() {
        Box(Modifier.fillMaxWidth()) {
            // 显示装饰图
            if (isDark) {
                // In dark mode this image is the first child of the Box, so the text Column below
                // is drawn on top of it; Crop scales it to fill the width and trims whatever
                // overflows.
                Image(
                    painter = painterResource(R.drawable.theme_blue_pattern),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
            // 36dp matches the end and bottom padding of the overlaid button column further down,
            // so in dark mode those buttons line up with the edge of the text.
            val paddingAll = if (isDark) 36.dp else 16.dp
            Column(
                modifier = Modifier.padding(paddingAll)
                    .fillMaxWidth()
            ) {
                // 顶部：用户图标名称(左) + 金额(右)
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // In dark mode every text on the card uses the fixed color 0xFF3D3D3D,
                    // independent of MaterialTheme, with alpha 0.6 or 0.7 on secondary rows; the
                    // light style uses the theme's onBackground or secondary instead.
                    Text(
                        text = task.userIconName,
                        fontSize = 16.sp,
                        color = if (isDark) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
                    )

                    // The amount is interpolated as-is after the yuan sign, so decimal places and
                    // formatting come from the value's own toString.
                    Text(
                        text = "¥${task.amount}",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (isDark) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
                    )
                }
                // 中部：备注 + 账本名称
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // An empty comment is replaced by a dash pair, so the left slot of this row is
                    // never blank.
                    Text(
                        text = task.comment.ifEmpty { "--" },
                        fontSize = 13.sp,
                        color = if (isDark) Color(0xFF3D3D3D).copy(alpha = 0.6f) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    )
                    Text(
                        text = task.AccountBookName,
                        fontSize = 13.sp,
                        color = if (isDark) Color(0xFF3D3D3D).copy(alpha = 0.6f) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    )
                }

                // In light mode the divider takes the theme background color, so it is visible
                // only where the card surface differs from that color.
                HorizontalDivider(
                    Modifier.padding(top = 10.dp).fillMaxWidth(),
                    color = if (isDark) Color(0xFF3D3D3D).copy(alpha = 0.1f) else MaterialTheme.colorScheme.background
                )
                // viewMode 2 adds a 12dp gap before and after the next-date row; viewMode 1 and
                // any other value leave these rows without that gap.
                if (viewMode == 2)
                    Spacer(modifier = Modifier.height(12.dp))
                // 下次记账时间
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "下次记账时间：${task.nextExecuteDate}",
                        fontSize = 13.sp,
                        color = if (isDark)
                            Color(0xFF3D3D3D).copy(alpha = 0.7f)
                        else
                            MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
                    )
                    // Inline edit and delete icons appear only in viewMode 1 with the light style;
                    // in dark mode the same two actions are drawn by the overlay column at the end
                    // of the Box instead.
                    if (viewMode == 1 && !isDark) {
                        Row(
                            modifier = Modifier.padding(vertical = 8.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Edit,
                                contentDescription = "",
                                modifier = Modifier.size(22.dp).clickable { onEdit(task) },
                                tint = Color.Gray
                            )
                            Spacer(Modifier.width(12.dp))
                            Icon(
                                imageVector = Icons.Filled.Delete,
                                contentDescription = "",
                                modifier = Modifier.size(22.dp).clickable { onDelete(task) },
                                tint = Color.Gray
                            )
                        }
                    }
                }
                if (viewMode == 2)
                    Spacer(modifier = Modifier.height(12.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 重复周期
                    Text(
                        text = "重复周期：",
                        fontSize = 13.sp,
                        color = if (isDark) Color(0xFF3D3D3D).copy(alpha = 0.7f) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    )
                    // taskCycleType is 1-based: a value of 1 reads taskCycleTypes[0] and 3 reads
                    // [2]; a value of 0, or one above the list size, throws
                    // IndexOutOfBoundsException during composition.
                    Text(
                        text = taskCycleTypes[task.taskCycleType - 1],
                        fontSize = 13.sp,
                        color = if (isDark) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.secondary,
                    )
                    VerticalDivider(
                        Modifier
                            .padding(horizontal = 10.dp)
                            .height(16.dp),
                        thickness = 1.dp,
                        color = if (isDark) Color(0xFF3D3D3D).copy(alpha = 0.3f) else Color.Gray
                    )

                    // 类型
                    Text(
                        text = "类型：",
                        fontSize = 13.sp,
                        color = if (isDark) Color(0xFF3D3D3D).copy(alpha = 0.7f) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    )
                    // Only billType 1 maps to the expense label; every other value, including 0 or
                    // unknown codes, shows the income label.
                    Text(
                        text = if (task.billType == 1) "支出" else "收入",
                        fontSize = 13.sp,
                        color = if (isDark) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.secondary,
                    )
                }
                Spacer(
                    Modifier
                        .height(10.dp)
                )

                // 结束时间
                Text(
                    text = "结束时间：${task.endDate}",
                    fontSize = 13.sp,
                    color = if (isDark) Color(0xFF3D3D3D).copy(alpha = 0.7f) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                )
            }
            // As a later child of the Box, this column is drawn over the card's text at the
            // bottom-end corner; tapping its images calls the same callbacks as the light-mode
            // icons.
            if (isDark && viewMode == 1) {
                Column(
                    Modifier.align(Alignment.BottomEnd).padding(end = 36.dp, bottom = 36.dp),
                    verticalArrangement = Arrangement.spacedBy(1.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = "编辑",
                        modifier = Modifier.size(28.dp).clickable { onEdit(task) },
                        contentScale = ContentScale.Fit
                    )
                    // spacedBy(1.dp) also applies around this Spacer, so the two buttons end up 1
                    // + 12 + 1 = 14dp apart.
                    Spacer(Modifier.height(12.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = "删除",
                        modifier = Modifier.size(28.dp).clickable { onDelete(task) },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
