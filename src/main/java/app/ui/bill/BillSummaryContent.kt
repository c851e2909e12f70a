/*
 * Draws the bill summary card at the top of a column, reading everything from BillUiState: a
 * year/month picker with an optional account-book chip, the total expenses, and a row with income
 * and average daily expenses. Month navigation is passed straight to the caller's callbacks.
 * Tapping the book chip only sets showBookSelector to true, so the caller must watch that state to
 * open a selector. isDarkTheme chooses between fixed colors with side insets and a transparent
 * background, or colors and gradients from LocalColorScheme.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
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
import app.compose.layout.LocalColorScheme
import app.data.state.AppSkin
import app.share.YearMonthPicker
import java.time.YearMonth

/**
 * Declared on ColumnScope, so it can only be called inside a Column, and its outer Column becomes
 * one child of the caller's column.
 */
@Composable
fun ColumnScope.BillSummaryContent(
    isDarkTheme: Boolean,
    billState: BillUiState,
    cardColors: AppSkin,
    onPreviousMonth: (YearMonth) -> Unit,
    onNextMonth: (YearMonth) -> Unit,
    showBookSelector: MutableState<Boolean>
) {
    val billTol = billState.billTol
    val dateType = billState.dateType
    val colorSchem = LocalColorScheme.current
    // In dark theme the card is inset 40dp on each side; in light theme it spans the full width.
    val horizontalPadding = if (isDarkTheme) 40.dp else 0.dp
    // The top block and the income row both use this background, so they read as one card. In dark
    // theme both gradient stops are transparent, so there is no visible fill.
    val cardModifier = if (isDarkTheme) {
        Modifier.background(
            Brush.verticalGradient(
                listOf(Color.Transparent, Color.Transparent)
            )
        )
    } else {
        Modifier.background(
            Brush.verticalGradient(
                listOf(colorSchem.gradientStart, colorSchem.gradientEnd)
            )
        )
    }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding)) {
        // Background comes before padding, so the gradient also covers the padded area. The 10dp
        // bottom padding matches the 10dp vertical padding of the income row below.
        Column(Modifier.fillMaxWidth().then(cardModifier).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp)) {
            // 头部：年月选择器 + 账本名称选择
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The picker gets dateType as well as selectedYearMonth, and whatever
                    // YearMonth it reports is forwarded unchanged.
                    YearMonthPicker(
                        yearMonth = billState.selectedYearMonth,
                        dateType = dateType,
                        onPreviousMonth = { onPreviousMonth(it) },
                        onNextMonth = { onNextMonth(it) }
                    )
                }
                // The book chip only appears when queryType is 1; otherwise the header holds just
                // the picker, pushed to the start by SpaceBetween.
                if (billState.queryType == 1) {
                    // Modifier order matters here: the background and border are applied before
                    // padding, so they surround the 8dp/2dp inset. The clickable comes after
                    // padding, so only the inner content area responds to taps.
                    Row(
                        modifier = Modifier
                            .background(
                                if (isDarkTheme) Color.White else Color(0x1AFFFFFF),
                                RoundedCornerShape(16.dp)
                            )
                            .then(
                                if (isDarkTheme) {
                                    // The outline appears only in dark theme and uses the skin's
                                    // palette border color; light theme relies on the translucent
                                    // white fill alone.
                                    Modifier.border(
                                        BorderStroke(1.dp, cardColors.palette.borderColor),
                                        RoundedCornerShape(16.dp)
                                    )
                                } else {
                                    Modifier
                                }
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                            .clickable(onClick = { showBookSelector.value = true }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(2.dp))

                        // The chip shows the name of billState.selectedBook, which must be
                        // non-null whenever queryType is 1.
                        Text(
                            text = billState.selectedBook.accountBookName,
                            fontSize = 14.sp,
                            color = if (isDarkTheme) Color.Black else Color.White
                        )

                        Spacer(modifier = Modifier.width(2.dp))

                        Icon(
                            imageVector = Icons.Filled.ArrowDropDown,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = if (isDarkTheme) Color.Black else Color.White
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column {
                    Spacer(modifier = Modifier.width(16.dp))
                    // 第二行：¥ + 金额
                    Row {
                        // The currency sign is a separate Text from the amount, so both share size
                        // and color but can differ in weight.
                        Text(
                            text = "¥",
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Medium,
                            color = if (isDarkTheme) Color.Black else colorSchem.text
                        )
                        // expenses is shown exactly as it is stored, so any number formatting must
                        // already be done in billTol.
                        Text(
                            text = (billTol.expenses),
                            fontSize = 28.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = if (isDarkTheme) Color.Black else colorSchem.text
                        )
                    }
                    // dateType 1 gives the monthly label; any other value falls back to the yearly
                    // one. The same check drives the income label below.
                    Text(
                        text = if (dateType == 1) "月支出" else "年支出",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = if (isDarkTheme) Color(0xFF816975) else colorSchem.text
                    )
                }
            }
        }

        // 第三行：收入 + 日均支出
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(cardModifier)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both columns have weight 1f, so each takes half the row, and SpaceBetween has no
            // spare width left to distribute.
            Column(modifier = Modifier.weight(1f)) {
                // Unlike the expense total, the sign and a space are joined into one string here.
                // For example, an income of "120.00" renders as "¥ 120.00".
                Text(
                    text = "¥ " + (billTol.income),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = if (isDarkTheme) Color(0xFFFF8F29) else colorSchem.text,
                    modifier = Modifier.padding(top = 4.dp)
                )
                Text(
                    text = if (dateType == 1) "月收入" else "年收入",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = if (isDarkTheme) Color(0xFF816975) else colorSchem.text
                )
            }

            Column(modifier = Modifier.weight(1f)) {
                // dayExpenses is also inserted as stored, with the same "¥ " prefix.
                Text(
                    text = "¥ " + billTol.dayExpenses,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = if (isDarkTheme) Color(0xFF4BC49D) else colorSchem.text,
                    modifier = Modifier.padding(top = 4.dp)
                )
                // This label stays fixed whether the card is showing a month or a year.
                Text(
                    text = "日均支出",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = if (isDarkTheme) Color(0xFF816975) else colorSchem.text
                )
            }
        }
    }
}
