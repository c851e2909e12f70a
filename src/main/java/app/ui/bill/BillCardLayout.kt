package app.ui.bill

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.AppSkin

/**
 * The bill list page's card: the book (tap to change it), the period with its arrows and the
 * month/year switch, and the period's expenses, income and balance.
 */
@Composable
fun BillCardLayout(
    isCartoon: Boolean,
    uiState: AllBillViewModel.BillUiState,
    skin: AppSkin,
    onDateChange: (String) -> Unit,
    onTypeChange: (Int) -> Unit,
    onSelectClick: () -> Unit,
) {
    val textColor = if (isCartoon) Color.Black else MaterialTheme.colorScheme.onBackground
    val month = uiState.selectedYearMonth
    val byMonth = uiState.dateType == 1
    fun period(step: Long): String =
        if (byMonth) month.plusMonths(step).toString() else month.plusYears(step).year.toString()
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onDateChange(period(-1)) }) { Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = "上一期") }
            Text(
                if (byMonth) "${month.year}年${month.monthValue}月" else "${month.year}年",
                color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
            IconButton(onClick = { onDateChange(period(1)) }) { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = "下一期") }
            Spacer(Modifier.weight(1f))
            Text(
                if (byMonth) "按年" else "按月",
                modifier = Modifier.clickable { onDateChange(if (byMonth) month.year.toString() else month.toString()) },
                color = skin.colors.primary, fontSize = 13.sp
            )
            Spacer(Modifier.width(12.dp))
            Text(
                uiState.selectedBook.accountBookName,
                modifier = Modifier.clickable { onSelectClick() },
                color = skin.colors.primary, fontSize = 13.sp
            )
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Total("支出", uiState.billTol.expenses, textColor)
            Total("收入", uiState.billTol.income, textColor)
            Total("结余", uiState.billTol.balance, textColor)
        }
    }
}

@Composable
private fun Total(title: String, value: String, color: Color) {
    Column {
        Text(title, color = color.copy(alpha = 0.6f), fontSize = 12.sp)
        Text(value, color = color, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
