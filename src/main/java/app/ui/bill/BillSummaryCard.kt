/*
 * Renders a bill summary header. The card object is built from the query state, a skin, a dark
 * flag and callbacks, and calling it as a function draws the content. invoke reads the total, date
 * type and selected month from billState, then lays out a top block with a month picker, an
 * optional account-book chip and the large expense figure. Below that is a strip with income and
 * daily average expense. Month navigation goes out through the two callbacks, and tapping the chip
 * writes true into the shared onAddClick state.
 */
package app.ui.bill

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.share.YearMonthPicker
import app.data.state.AppSkin
import app.common.IconPainter
import java.time.YearMonth

/**
 * The card keeps no state of its own: the constructor values are plain fields read during invoke,
 * and the only write it performs is setting onAddClick to true.
 */
class BillSummaryCard(
    val isDark: Boolean,
    val billState: BillListViewModel.BillQueryParams,
    val style: AppSkin,
    val onPrevMonth: (YearMonth) -> Unit,
    val onNextMonth: (YearMonth) -> Unit,
    val onAddClick: MutableState<Boolean>
) {
    /**
     * Declared as an invoke operator so an instance can be called like a composable function, for
     * example card(this) from inside a Column block.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        // These are read into locals at the start of composition, so every Text below uses the
        // same values from billState.
        val billTol = billState.billTol
        val dateType = billState.dateType
        val yearMonth = billState.selectedYearMonth

        // The outer column stacks the top block and the income strip. When isDark is true it is
        // inset by 40dp on each side; otherwise it spans the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = if (isDark) 40.dp else 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            Column(
                Modifier
                    .fillMaxWidth(1f)
                    .background(
                        if (isDark) {
                            // Both stops are the same colour, so the dark variant draws a uniform
                            // fill rather than a visible gradient.
                            Brush.linearGradient(
                                listOf(
                                    Color.Blue,
                                    Color.Blue
                                )
                            )
                        } else {
                            // The light variant blends the theme secondary colour into
                            // onPrimaryContainer. The income strip below uses the same pair, so
                            // both blocks share one background treatment.
                            Brush.linearGradient(
                                listOf(
                                    MaterialTheme.colorScheme.secondary,
                                    MaterialTheme.colorScheme.onPrimaryContainer
                                )
                            )
                        }
                    )
                    .padding(16.dp, 16.dp, 16.dp, 10.dp)
            ) {
                // SpaceBetween pushes the picker to the start and the chip to the end; when the
                // chip is absent, the picker sits alone at the start.
                Row(
                    Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) { // 日历
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The picker receives the selected month and dateType. Whatever YearMonth
                        // it reports is passed unchanged to the matching constructor callback.
                        YearMonthPicker(
                            select = yearMonth,
                            selectType = dateType,
                            onPrevMonth = { onPrevMonth(it) },
                            onNextMonth = { onNextMonth(it) }
                        )
                    }
                    // 账本名称
                    if (billState.queryType == 1) {
                        // This chip is shown only when queryType is 1. Background and border come
                        // before padding, so they cover the whole chip, while clickable comes
                        // after padding, so taps register only on the inner content area. A tap
                        // just sets onAddClick to true, and nothing here sets it back to false.
                        // With the default structural equality policy, writing true again while it
                        // is still true is not seen as a change.
                        Row(
                            modifier = Modifier
                                .background(
                                    if (isDark) Color.White else Color(0x1AFFFFFF),
                                    RoundedCornerShape(16.dp)
                                )
                                .then(
                                    if (isDark) {
                                        // The border is added only in dark mode; the light branch
                                        // passes an empty Modifier, so the chain continues
                                        // unchanged.
                                        Modifier.border(
                                            BorderStroke(1.dp, style.colors.borderColor),
                                            RoundedCornerShape(16.dp)
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(
                                    horizontal = 8.dp,
                                    vertical = 2.dp
                                )
                                .clickable(
                                    onClick = {
                                        onAddClick.value = true
                                    }
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(2.dp))
                            // The name comes from billState.accountBook, and the text and icon
                            // share one tint chosen by isDark.
                            Text(
                                text = billState.accountBook.accountBookName,
                                color = if (isDark) Color.Black else Color(0xFFFFFFFF),
                                fontSize = 14.sp
                            )
                            Spacer(Modifier.width(2.dp))
                            // contentDescription is null, so accessibility services get only the
                            // name text for this chip.
                            Icon(
                                imageVector = IconPainter.fromTheme(),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = if (isDark) Color.Black else Color(0xFFFFFFFF)
                            )
                        }
                    }
                }

                Spacer(Modifier.height(12.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Spacer(Modifier.width(16.dp))
                        // The sign is Medium weight and the figure SemiBold, both at 28sp.
                        // expenses is placed as-is, so any number formatting must already be in
                        // the string.
                        Row {
                            Text(
                                text = "¥",
                                color = if (isDark) {
                                    Color.Black
                                } else {
                                    MaterialTheme.colorScheme.onSecondary
                                },
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Text(
                                text = billTol.expenses,
                                color = if (isDark) {
                                    Color.Black
                                } else {
                                    MaterialTheme.colorScheme.onSecondary
                                },
                                fontSize = 28.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // A dateType of 1 labels the figure as monthly, giving 月支出. Any other
                        // value, for example 2, gives 年支出, so the label reads as yearly.
                        Text(
                            text = "${
                                when (dateType) {
                                    1 -> '月'
                                    else -> '年'
                                }
                            }支出",
                            color = if (isDark) Color(0xFF816975) else MaterialTheme.colorScheme.onSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }

            // The bottom strip repeats the top block's background choice and splits its width
            // between two columns.
            Row(
                Modifier
                    .fillMaxWidth(1f)
                    .background(
                        if (isDark) {
                            Brush.linearGradient(
                                listOf(
                                    Color.Blue,
                                    Color.Blue
                                )
                            )
                        } else {
                            Brush.linearGradient(
                                listOf(
                                    MaterialTheme.colorScheme.secondary,
                                    MaterialTheme.colorScheme.onPrimaryContainer
                                )
                            )
                        }
                    )
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) on both columns gives each one half of the strip, so income sits on
                // the left half and the daily average on the right.
                Column(Modifier.weight(1f)) {
                    // Here the sign and amount share one string separated by a space, unlike the
                    // top figure, which uses two Texts.
                    Text(
                        text = "¥ ${billTol.income}",
                        modifier = Modifier.padding(top = 4.dp),
                        color = if (isDark) Color(0xFFFF8F29) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // This follows the same dateType rule as the expense label: 1 gives 月收入, and
                    // anything else gives 年收入.
                    Text(
                        text = "${
                            when (dateType) {
                                1 -> '月'
                                else -> '年'
                            }
                        }收入",
                        color = if (isDark) Color(0xFF816975) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                Column(Modifier.weight(1f)) {
                    // dayExpenses is shown as given; the card does no division itself, so the
                    // average must already be present in billTol.
                    Text(
                        text = "¥ ${billTol.dayExpenses}",
                        modifier = Modifier.padding(top = 4.dp),
                        color = if (isDark) Color(0xFF4BC49D) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // This label is fixed text and, unlike the other two labels, does not switch
                    // on dateType.
                    Text(
                        text = "日均支出",
                        color = if (isDark) Color(0xFF816975) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
