/*
 * Draws one month cell of a year–month picker grid, given the month labels, the selected label,
 * the year being shown and the list of months already done. It works out whether the cell may be
 * picked, fades and blocks it when it may not, and reports its label through the callback when
 * tapped. The caller must pass an index that lies inside the month list.
 */
package com.valnoto.monkeyai.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth

internal class MonthGridItem(
    private val months: List<String>,
    private val selectedMonth: String,
    private val colors: YearMonthPickerColors,
    private val curYear: Int,
    private val doneBillDate: List<String>,
    private val onMonthSelected: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val month = months[index]
        // Selection is matched by label text, not by index, so two equal labels would both show as
        // selected.
        val isSelected = selectedMonth == month
        val backgroundColor = if (isSelected) colors.selectedBorderColor else Color.White
        val textColor = when {
            isSelected -> Color.White
            else -> colors.unselectedContentColor
        }
        // 判断是否可用（早于当前月份且不在已完成列表中的月份可用）
        val now = YearMonth.now()
        var enable = true
        // A cell can only be enabled in a year before the current one, or at an index below the
        // current month. In May (monthValue 5), indexes 0 to 3 pass this test.
        if (curYear < now.year || index < now.monthValue - 1) {
            // Builds a "year-MM" key to look up in the done list. In 2023, index 2 gives "2023-03"
            // and index 10 gives "2023-11".
            val date = if (index < 9) {
                "$curYear-0${index + 1}" // 1-9 月补0
            } else {
                "$curYear-${index + 1}"
            }
            val result = doneBillDate.indexOf(date)
            // A month that is already in the done list stays visible but cannot be picked.
            if (result != -1) {
                enable = false
            }
        } else {
            enable = false
        }
        // 构建Modifier
        val baseModifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .then(
                if (enable.not()) {
                    // Disabled cells are drawn at 30% opacity; the clickable below is turned off
                    // as well.
                    Modifier.alpha(0.3f)
                } else {
                    Modifier
                }
            )
        // Keyed on the callback, the list and the index, so a reused cell never reports a stale
        // label.
        val onClick = remember(onMonthSelected, months, index) {
            {
                onMonthSelected(months[index])
            }
        }
        Box(
            modifier = baseModifier
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor, RoundedCornerShape(8.dp))
                .clickable(
                    enabled = enable,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = month,
                color = textColor,
                fontSize = 16.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
