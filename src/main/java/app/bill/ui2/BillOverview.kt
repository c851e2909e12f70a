package app.bill.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin
import app.ui3.BookSelectionSheet
import app.ui3.TabRow
import com.valnoto.monkeyai.data.remote.BillDateData
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.BillSummaryData
import com.valnoto.monkeyai.data.remote.BillTolData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.CakeChartData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber

/**
 * The 统计 tab of home: a book and a month, the 支出/收入 switch, and the month's statistics of that
 * book as the server computes them: the type summary and balance, the budget (tap for the budget
 * page), 分类排行, the daily trend, the largest bills and the days with bills.
 */
@Composable
fun BillOverview(navController: NavHostController, padding: PaddingValues) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val books = remember { mutableStateOf<List<Book>>(emptyList()) }
    val bookState = remember { mutableStateOf<Book?>(null) }
    val monthState = remember { mutableStateOf<YearMonth?>(YearMonth.now()) }
    val yearMonthState = remember { mutableStateOf(YearMonth.now()) }
    val typeTab = remember { mutableIntStateOf(0) }
    val summary = remember { mutableStateOf<BillSummaryData?>(null) }
    val balance = remember { mutableStateOf<BillSummaryData?>(null) }
    val budget = remember { mutableStateOf<BudgetData?>(null) }
    val cake = remember { mutableStateOf<List<CakeChartData>?>(null) }
    val trend = remember { mutableStateOf<List<BillDateData>?>(null) }
    val topBills = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    val days = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    val showBookPicker = remember { mutableStateOf(false) }

    // The user's books; the default one is shown first.
    LaunchedEffect(Unit) {
        try {
            val response = RetrofitManger.billApi.getUserBookList()
            books.value = response.body()?.data ?: emptyList()
            bookState.value = books.value.firstOrNull { it.isDefault == true } ?: books.value.firstOrNull()
        } catch (e: Exception) {
            Timber.e(e, "load books error")
        }
    }
    // Every statistic of the book, month and type; each request keeps its old value when it fails.
    LaunchedEffect(bookState.value, yearMonthState.value, typeTab.intValue) {
        val book = bookState.value ?: return@LaunchedEffect
        monthState.value = yearMonthState.value
        try {
            val api = RetrofitManger.billApi
            val type = typeTab.intValue + 1
            val month = yearMonthState.value.toString()
            api.billTypeSummary(book.id, type, month).let { if (it.isSuccessful && it.body() != null) summary.value = it.body()!!.data }
            BalanceSummaryLoader(bookState, yearMonthState, balance).run()
            api.getBudgetSummary(book.id, dateStr = month).let { if (it.isSuccessful && it.body() != null) budget.value = it.body()!!.data }
            api.billLabelCakeData(book.id, type, month).let { if (it.isSuccessful && it.body() != null) cake.value = it.body()!!.data }
            api.billBrokenLineData(book.id, type, month).let { if (it.isSuccessful && it.body() != null) trend.value = it.body()!!.data }
            fetchBookBillList(bookState, typeTab, yearMonthState, topBills)
            fetchBookDayBalance(bookState, typeTab, yearMonthState, days)
        } catch (e: Exception) {
            Timber.e(e, "load statistics error")
        }
    }
    if (showBookPicker.value && bookState.value != null) {
        BookSelectionSheet(
            bookState.value!!,
            books.value,
            false,
            onBookSelect = {
                bookState.value = it
                showBookPicker.value = false
            },
            onDismiss = { showBookPicker.value = false }
        )
    }
    val cardModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    val cardColors = CardDefaults.cardColors(containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary)
    val typeName = if (typeTab.intValue == 0) "支出" else "收入"
    Column(
        modifier = Modifier.padding(padding).fillMaxSize()
            .background(if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val month = yearMonthState.value
            Text("上个月", modifier = Modifier.clickable { yearMonthState.value = month.minusMonths(1) }, fontSize = 14.sp)
            Text("${month.year}年${month.monthValue}月", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text("下个月", modifier = Modifier.clickable { yearMonthState.value = month.plusMonths(1) }, fontSize = 14.sp)
            Text(
                bookState.value?.accountBookName ?: "",
                modifier = Modifier.clickable { showBookPicker.value = true },
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.primary
            )
        }
        Box(Modifier.padding(horizontal = 16.dp)) {
            TabRow(typeTab.intValue, listOf(0 to "支出", 1 to "收入"), true) { typeTab.intValue = it }
        }
        Card(cardModifier, shape = RoundedCornerShape(16.dp), colors = cardColors) {
            Column(Modifier.padding(16.dp)) {
                Text("本月$typeName", fontSize = 14.sp, color = Color(0xFF816975))
                Text("¥${summary.value?.totalAmount ?: "0.00"}", fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("日均$typeName ¥${summary.value?.dayAmount ?: "0.00"}", fontSize = 12.sp)
                    Text("共${summary.value?.billCount ?: 0}笔", fontSize = 12.sp)
                }
                Spacer(Modifier.height(8.dp))
                Text("本月结余 ¥${balance.value?.totalAmount ?: "0.00"}", fontSize = 13.sp)
            }
        }
        budget.value?.let { b ->
            if (typeTab.intValue == 0) BudgetCard(yearMonthState.value.monthValue, b, navController)
        }
        Card(cardModifier, shape = RoundedCornerShape(16.dp), colors = cardColors) {
            val items = cake.value.orEmpty()
            if (items.isEmpty()) BillRankCard(isCartoon, typeTab)() else CategoryRanking(items, typeTab.intValue)
        }
        Card(cardModifier, shape = RoundedCornerShape(16.dp), colors = cardColors) {
            Column(Modifier.padding(16.dp)) {
                Text("${typeName}趋势", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                val points = trend.value.orEmpty()
                drawBarChart(
                    typeTab.intValue,
                    points.map { it.amount.toFloatOrNull() ?: 0f },
                    points.map { it.billDate.takeLast(5) },
                    1,
                    Modifier.fillMaxWidth().height(200.dp)
                )
            }
        }
        Card(cardModifier, shape = RoundedCornerShape(16.dp), colors = cardColors) {
            val bills = topBills.value.filterIsInstance<BillItemData>()
            if (bills.isEmpty()) {
                DetailRankCard(isCartoon, typeTab)
            } else {
                Column(Modifier.padding(vertical = 8.dp)) {
                    Text("明细排行", modifier = Modifier.padding(horizontal = 16.dp), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    bills.take(10).forEach { bill ->
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text("${bill.iconName} ${bill.comment}", fontSize = 14.sp, maxLines = 1, modifier = Modifier.weight(1f))
                            Text(bill.amount, fontSize = 14.sp)
                        }
                    }
                }
            }
        }
        val dayList = days.value.filterIsInstance<BillTolData>()
        if (dayList.isNotEmpty()) {
            Card(cardModifier, shape = RoundedCornerShape(16.dp), colors = cardColors) {
                Column(Modifier.padding(16.dp)) {
                    dayList.forEach { day ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(day.date, fontSize = 13.sp)
                            Text("支 ${day.expenses}  收 ${day.income}", fontSize = 13.sp)
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

/** The month's expense budget; a tap opens the budget page ("budgetList"). */
@Composable
fun BudgetCard(month: Int, budget: BudgetData, navController: NavHostController) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { navController.navigate("budgetList") },
        shape = RoundedCornerShape(16.dp)
    ) {
        if ((budget.totalAmount.toFloatOrNull() ?: 0f) > 0f) {
            BudgetCardContent(month, budget)
        } else {
            Column(Modifier.padding(16.dp)) {
                Text("${month}月预算", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("暂未设置", fontSize = 12.sp, color = Color(0xFF999999))
            }
        }
    }
}

/** 分类排行: each category with its amount and its share of the period's total. */
@Composable
internal fun CategoryRanking(cake: List<CakeChartData>, typeTab: Int) {
    val total = cake.sumOf { it.amount }.takeIf { it > 0 } ?: 1.0
    val color = if (typeTab == 0) Color(0xFFED6A4C) else Color(0xFF5DBD51)
    Column(Modifier.padding(16.dp)) {
        Text("分类排行", fontSize = 15.sp, fontWeight = FontWeight.Bold)
        cake.forEach { item ->
            Spacer(Modifier.height(10.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("${item.IconName}(${String.format("%.2f", item.amount)})", fontSize = 14.sp)
                Text("${String.format("%.1f", item.amount * 100 / total)}%", fontSize = 12.sp, color = Color(0xFF999999))
            }
            Box(Modifier.padding(top = 4.dp).fillMaxWidth().height(6.dp).background(Color(0xFFEEEEEE), RoundedCornerShape(3.dp))) {
                Box(Modifier.fillMaxWidth((item.amount / total).toFloat().coerceIn(0f, 1f)).height(6.dp).background(color, RoundedCornerShape(3.dp)))
            }
        }
    }
}

