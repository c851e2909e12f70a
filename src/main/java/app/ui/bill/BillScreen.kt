/*
 * Builds a bill screen with three parts: a top bar that switches between two book types and opens
 * a book picker, a month calendar that shows each day's income and expenses, and the bill rows for
 * the selected day. MainContent owns all the state in remembered holders. It hands plain values
 * down to the calendar, tab and row composables, and they report taps back through callbacks.
 * Loading runs on the IO dispatcher: loadData3 fills the month's calendar data and then calls
 * loadData, which turns the selected day's bill items into JsonObject rows with date, income and
 * expenses keys. Changing the month, book type or book list reloads both, as does picking a book,
 * while tapping a day reloads only that day's rows.
 */
package app.ui.bill

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.Preferences
import app.data.state.LocalAppSkin
import app.ui3.BookSelectionSheet
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.BillCalendarData
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

/**
 * Keeps every piece of screen state in remember so it survives recomposition. The holders
 * themselves, not their values, are passed into loadData and loadData3, and loadData writes the
 * day's rows straight back into dailyBills from its coroutine.
 */
@Composable
fun MainContent(mainNav: NavController) {
    // The skin id is compared with "cartoon". Here it only chooses the Scaffold container color,
    // and BookTypeTabs reads the same skin on its own.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    // 账本类型（1 个人，2 家庭）
    val bookType = remember { mutableIntStateOf(1) }
    // 日历
    val yearMonth = remember { mutableStateOf(YearMonth.now()) }
    // Starts on today's day of month, counted from 1, which is the same numbering that
    // CalendarGrid compares against when it marks the selected cell.
    val selectedDay = remember { mutableIntStateOf(LocalDate.now().dayOfMonth) }
    // 账单数据
    val billCalendarData = remember { mutableStateOf(BillCalendarData()) }
    // 日账单
    val dailyBills = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    // 账本列表
    val bookList = remember { mutableStateOf<List<Book>>(emptyList()) }
    // 账本信息
    val book = remember { mutableStateOf(Book(accountBookName = "全部账本")) }
    // 单选账本
    val showBookSheet = remember { mutableStateOf(false) }
    // This delegated property is read and written through Preferences under the key
    // selectedBookId, with an empty default, so assigning it in onBookSelect stores the choice.
    var selectedBookId by Preferences.StringPreference("selectedBookId", "")
    // The pager has three pages, and the page content below never reads the page index, so every
    // page composes the same calendar and rows.
    val pagerState = rememberPagerState { 3 }

    // Keyed on Unit, so the list is fetched once while this stays in composition. runCatching
    // turns a failed request into null, and a null body or null data also gives an empty list,
    // which leaves only the all-books entry.
    LaunchedEffect(Unit) {
        // The book choices: all books first, then the user's books.
        val books = runCatching { RetrofitManger.billApi.getUserBookList().body()?.data }.getOrNull() ?: emptyList()
        // Replacing the list is a key change for the effect below, so that effect runs again and
        // can restore the saved book.
        bookList.value = listOf(Book(accountBookName = "全部账本")) + books
    }
    // Runs on first composition and again each time the displayed month, book type or book list changes.
    LaunchedEffect(yearMonth.value, bookType.intValue, bookList.value) {
        // Restores the book whose id equals the saved id. If none matches, for example while the
        // list holds only the first entry, book keeps its current value.
        bookList.value.firstOrNull { it.id == selectedBookId }?.let { book.value = it }
        // The holders are passed rather than their values, so the loaders see the month, type, day
        // and book as they are when the loaders run.
        loadData3(yearMonth, bookType, selectedDay, billCalendarData, dailyBills, book)
    }

    // The sheet is composed only while showBookSheet is true. Every exit path sets it back to false,
    // and choosing a book also reloads the data.
    if (showBookSheet.value) {
        // Choosing a book reloads directly here, because book is not one of the effect's keys and
        // changing it would not rerun that effect.
        BookSelectionSheet(
            selectedBook = book.value,
            bookList = bookList.value,
            onDismiss = { showBookSheet.value = false },
            onBookSelect = { selectedBook ->
                book.value = selectedBook
                selectedBookId = selectedBook.id
                showBookSheet.value = false
                loadData3(yearMonth, bookType, selectedDay, billCalendarData, dailyBills, book)
            },
            onAddBook = { showBookSheet.value = false }
        )
    }

    // In the cartoon skin the background is a fixed color; otherwise it follows the theme's
    // background.
    val containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background

    Scaffold(
        topBar = {
            BookTypeTabs(
                bookType.intValue,
                book.value.accountBookName,
                { bookType.intValue = it },
                { showBookSheet.value = true }
            )
        },
        containerColor = containerColor
    ) { innerPadding ->
        HorizontalPager(state = pagerState, modifier = Modifier.padding(innerPadding)) {
            Column(modifier = Modifier.fillMaxSize()) {
                CalendarGrid(
                    yearMonth.value,
                    selectedDay.intValue,
                    billCalendarData.value.calendarData
                ) {
                    // CalendarGrid reports the tapped cell's zero-based index, and adding 1 turns
                    // it into the day of month: tapping the cell for day 5 passes 4 and stores 5.
                    selectedDay.intValue = it + 1
                    // Only the day's rows are reloaded here; the month's calendar data stays as it
                    // is.
                    loadData(selectedDay, yearMonth, book, dailyBills)
                }
                // Draws one row for each JsonObject that loadData built.
                dailyBills.value.forEach { BillDetailRow(it) }
            }
        }
    }
}

/**
 * Declared at file level, so it is shared by every call to loadData, and each new call can cancel
 * the load that the previous call started.
 */
private var dayBillsJob: Job? = null

private fun loadData(
    selectedDay: MutableIntState,
    yearMonth: MutableState<YearMonth>,
    bookState: MutableState<Book>,
    dayBillsState: MutableState<List<JsonObject>>,
) {
    // Cancelling before starting means that after a quick series of day taps, only the last
    // request can still write its results.
    dayBillsJob?.cancel()
    dayBillsJob = CoroutineScope(Dispatchers.IO).async {
        // The day's bills, each shown as one row: time and category, and its amount on the side of
        // its sign.
        val items = mutableStateOf<List<BillItemData>>(emptyList())
        // A fresh state holding 1 goes in the third position. The results are read from items once
        // this call returns.
        DayBillLoader(yearMonth, selectedDay, mutableIntStateOf(1), bookState, items)
        // If a newer loadData call cancelled this job during the load, this throws, so the older
        // list is never written over the newer one.
        ensureActive()
        dayBillsState.value = items.value.map { item ->
            JsonObject().apply {
                // Keeps at most the first 16 characters of billTime, then adds a space and the
                // icon name.
                addProperty("date", item.billTime.take(16) + " " + item.iconName)
                // The sign chooses the column: "-12.50" gives income "0.00" and expenses "12.50",
                // while "30.00" gives income "30.00" and expenses "0.00".
                addProperty("income", if (item.amount.startsWith("-")) "0.00" else item.amount)
                addProperty("expenses", if (item.amount.startsWith("-")) item.amount.removePrefix("-") else "0.00")
            }
        }
    }
}

/**
 * Reloads the month inside one coroutine on the IO dispatcher. The calendar data is loaded first,
 * then the selected day's rows, so the day request starts only after the calendar load returns.
 * settingsState carries the book type.
 */
private fun loadData3(
    yearMonth: MutableState<YearMonth>,
    settingsState: MutableIntState,
    selectedDay: MutableIntState,
    billCalendarState: MutableState<BillCalendarData>,
    dayBillsState: MutableState<List<JsonObject>>,
    bookState: MutableState<Book>,
) {
    CoroutineScope(Dispatchers.IO).async {
        BillCalendarLoader(settingsState, yearMonth, bookState, billCalendarState).load()
        loadData(selectedDay, yearMonth, bookState, dayBillsState)
    }
}

/**
 * Draws one calendar day: the day number and, below it, the income and expense strings. The whole
 * cell is clickable, and only the selected day gets a rounded primaryContainer background.
 */
@Composable
fun DayCell(day: Int, calendarData: JsonObject?, selectedDay: Boolean, onSelected: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable { onSelected() }
            .then(
                if (selectedDay) {
                    Modifier.background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
                } else {
                    Modifier
                }
            )
    ) {
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            day.toString(),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        if (calendarData != null) {
            // Both values are read as strings from the day's entry, which CalendarGrid found by
            // date key.
            val expenses = calendarData.get("expenses").asString
            val income = calendarData.get("income").asString
            // Both lines are shown when either amount is non-zero. A day whose income and expenses
            // are both "0.00" shows only its number.
            if (expenses?.toFloat() != 0f || income?.toFloat() != 0f) {
                // take(8) shortens long amounts to 8 characters, so "123456.789" is shown as
                // "123456.7".
                Text(
                    income.take(8),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF5DBD51),
                    fontSize = 9.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
                Text(
                    expenses.take(8),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFFED6A4C),
                    fontSize = 9.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp
                )
            }
        }
    }
}

/**
 * Lays out the month Sunday-first in rows of seven. It leaves blank cells before day 1 and after
 * the last day, and gives each day's DayCell the calendarData entry keyed by its yyyy-MM-dd date,
 * or null when there is none.
 */
@Composable
fun CalendarGrid(
    yearMonth: YearMonth,
    selectedDay: Int,
    calendarData: JsonObject,
    onSelected: (Int) -> Unit
) {
    // 本月第一天
    val firstDay = yearMonth.atDay(1)
    // 第一天是星期几（0=周日）
    val firstDayOfWeek = firstDay.dayOfWeek.value % 7
    // 本月天数
    val daysInMonth = yearMonth.lengthOfMonth()
    // 总共需要的行数
    val totalRows = Math.ceil((firstDayOfWeek + daysInMonth) / 7.0).toInt()

    // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, and % 7 turns Sunday into 0. With
    // firstDayOfWeek 3 and 31 days, totalRows is ceil(34 / 7) = 5; with firstDayOfWeek 6 and 31
    // days it is ceil(37 / 7) = 6.
    Column(modifier = Modifier.fillMaxWidth()) {
        // 星期标题行
        Row(modifier = Modifier.fillMaxWidth()) {
            // The header starts on Sunday, which matches firstDayOfWeek using 0 for Sunday.
            val weekDays = listOf("日", "一", "二", "三", "四", "五", "六")
            weekDays.forEach { day ->
                Text(
                    text = day,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    color = Color.Gray,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp
                )
            }
        }

        // Puts a small gap between the weekday header and the first row of days.
        Spacer(modifier = Modifier.height(4.dp))

        // 生成每一天
        for (row in 0 until totalRows) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // With firstDayOfWeek 3, row 0 columns 0 to 2 give dayNumber -3 to -1, which are
                // blank cells. Column 3 gives 0, which is day 1, and in a 30-day month any index
                // of 30 or more is also blank.
                for (col in 0 until 7) {
                    // 这个格子对应的日期索引（从0开始，超出范围为空白格）
                    val dayNumber = row * 7 + col - firstDayOfWeek

                    // 判断这个格子是否包含日期
                    val hasDate = dayNumber >= 0 && dayNumber < daysInMonth

                    // 每个格子占一份宽度
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(54.dp)
                            .padding(2.dp)
                    ) {
                        // 只有包含日期的格子才显示内容
                        if (hasDate) {
                            // 转换成对应日期对象
                            val date = yearMonth.atDay(dayNumber + 1)
                            // 查数据里有没有账单
                            val data = calendarData.get(date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))) as JsonObject?
                            // 显示这个格子
                            DayCell(
                                day = dayNumber + 1,
                                calendarData = data,
                                selectedDay = selectedDay == dayNumber + 1,
                                onSelected = { onSelected(dayNumber) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws two tabs that report 1 or 2 through onBookTypeChange. The selected tab is larger and
 * darker and has an image, above its label in the cartoon skin and below it otherwise. A book chip
 * on the right, shown only for type 1, calls onBookChipClick.
 */
@Composable
fun BookTypeTabs(bookType: Int, bookName: String, onBookTypeChange: (Int) -> Unit, onBookChipClick: () -> Unit) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val background = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
    Row(
        modifier = Modifier
            .background(background)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {
            // With indication set to null, tapping the tab shows no press feedback.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onBookTypeChange(1)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (bookType == 1 && isCartoon) {
                    Image(painter = painterResource(2131230979), contentDescription = null)
                } else {
                    // Stands in where the cartoon image would be, taking 15dp in the cartoon skin
                    // and 1dp otherwise.
                    Spacer(modifier = Modifier.height(if (isCartoon) 15.dp else 1.dp))
                }
                Text(
                    text = "个人账本",
                    color = Color(if (bookType == 1) 0xFF373737 else 0xFF757575),
                    fontSize = if (bookType == 1) 18.sp else 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                if (bookType == 1 && !isCartoon) {
                    Image(painter = painterResource(2131230944), contentDescription = null)
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onBookTypeChange(2)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (bookType == 2 && isCartoon) {
                    Image(painter = painterResource(2131230979), contentDescription = null)
                } else {
                    Spacer(modifier = Modifier.height(if (isCartoon) 15.dp else 1.dp))
                }
                Text(
                    text = "家庭账本",
                    color = Color(if (bookType == 2) 0xFF373737 else 0xFF757575),
                    fontSize = if (bookType == 2) 18.sp else 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                if (bookType == 2 && !isCartoon) {
                    Image(painter = painterResource(2131230944), contentDescription = null)
                }
            }
        }
        // The chip exists only for type 1, so the book picker can be opened only from that tab.
        if (bookType == 1) {
            // clickable comes after padding in the chain, so taps register only inside the padded
            // content, while the background and the cartoon border are drawn around the padding.
            Row(
                modifier = Modifier
                    .background(
                        if (isCartoon) Color.White else MaterialTheme.colorScheme.primaryContainer,
                        RoundedCornerShape(16.dp)
                    )
                    .then(
                        if (isCartoon) {
                            Modifier.border(BorderStroke(0.5.dp, Color.Black), RoundedCornerShape(16.dp))
                        } else {
                            Modifier
                        }
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .clickable {
                        onBookChipClick()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = bookName,
                    color = if (isCartoon) Color.Black else MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.width(2.dp))
                Icon(
                    Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (isCartoon) Color.Black else MaterialTheme.colorScheme.onPrimaryContainer
                )
            }
        }
    }
}

/**
 * Shows an item's income and expenses right-aligned on one line. A missing key is shown as "0.0".
 */
@Composable
fun IncomeExpenseSummary(item: JsonObject) {
    val income = item.get("income")?.asString ?: "0.0"
    val expenses = item.get("expenses")?.asString ?: "0.0"
    val balance = item.get("balance")?.asString
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "收 ", fontSize = 12.sp)
        Text(text = income, color = Color(0xFF5DBD51), fontSize = 12.sp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "支 ", fontSize = 12.sp)
        Text(text = expenses, color = Color(0xFFED6A4C), fontSize = 12.sp)
    }
}

/**
 * Draws one bill row: the date text takes the remaining width, followed by income and expenses. A
 * null item or a missing key falls back to an empty date and "0.00".
 */
@Composable
fun BillDetailRow(item: JsonObject?) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Row {
            // The date string is the billTime prefix and icon name that loadData joined together.
            val date = item?.get("date")?.asString ?: ""
            Text(text = date, modifier = Modifier.weight(1f), fontSize = 12.sp)
            // 收入显示
            Text(text = "收 ", fontSize = 12.sp)
            val income = item?.get("income")?.asString ?: "0.00"
            Text(text = income, color = Color(0xFF5DBD51), fontSize = 12.sp)
            Spacer(modifier = Modifier.width(8.dp))
            // 支出显示
            Text(text = "支 ", fontSize = 12.sp)
            val expenses = item?.get("expenses")?.asString ?: "0.00"
            Text(text = expenses, color = Color(0xFFED6A4C), fontSize = 12.sp)
        }
    }
}
