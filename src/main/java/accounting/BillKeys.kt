/*
 * Builds a bill-entry screen with four parts: a tab picks expense (0) or income (1), a five-column
 * grid picks a category, chips open sheets for the book, money account and reimbursement account,
 * and a calculator-style keypad builds the amount. On first composition BookListLoader fills the
 * lists and state, the stored book id picks the book, and fetchBookLabels loads that book's
 * categories on an IO coroutine. Keys feed appendDigit, which limits length and decimals. The
 * action key either evaluates a sum or difference, or saves through saveTransaction and leaves. A
 * save hands the state holders to CreateBillAction on an IO coroutine and clears the input at
 * once, while the small composables below draw the tabs, keys and chips, bordered and rounded when
 * the cartoon skin is active.
 */
package accounting

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.capture.Preferences.StringPreference
import app.capture.showMessage
import app.data.state.LocalAppSkin
import app.share.ReimburseComponents.AccountSelectionSheet
import app.ui3.BookSelectionSheet
import app.ui3.showAssetPicker
import java.time.LocalDateTime

/*账单记账页面*/

@Composable
fun BookEntryScreen(
    navController: NavHostController = rememberNavController()
) {
    // The cartoon skin switches backgrounds to the two colors below and passes highlight = true to
    // every keypad row, so each cell takes its bordered, rounded form.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val cartoonBackground = Color(0xFFFEFAE9)
    val cartoonAccent = Color(0xFFFEDE00)

    // 0 selects expense and 1 income; it decides which label list the grid shows, which label
    // getCurrentLabel falls back to, the action key's color and whether the reimbursement chip
    // appears.
    val currentTabIndex = remember { mutableIntStateOf(0) }
    // Holds the amount as typed, possibly an unevaluated expression such as "12+3.5"; appendDigit,
    // the delete key and evaluateExpression all edit it.
    val inputText = remember { mutableStateOf("") }
    val remarkInput = remember { mutableStateOf("") }
    val bookList = remember { mutableStateOf<List<Book>>(emptyList()) }
    //账本选中
    val selectedItem = remember { mutableStateOf<Book?>(null) }
    //账户选择
    val assetsList = remember { mutableStateOf<List<AssetsData>>(emptyList()) }
    val selectedAssets = remember { mutableStateOf(AssetsData("", "无账户")) }

    val reimburseAccounts = remember { mutableStateOf<List<ReimburseAccountItem>>(emptyList()) }
    // Stays as chosen on the income tab, where its chip is hidden, and is still handed to
    // CreateBillAction there.
    val selectedReimburseAccountItem = remember { mutableStateOf<ReimburseAccountItem?>(null) }
    val showReimburseSheet = remember { mutableStateOf(false) }

    // Both label lists are filled by BookListLoader and BillDataLoader; the grid and
    // getCurrentLabel choose between them by currentTabIndex.
    val expenseLabels = remember { mutableStateOf<List<BookLabel>>(emptyList()) }
    val currentLabel = remember { mutableStateOf<BookLabel?>(null) }
    val incomeLabels = remember { mutableStateOf<List<BookLabel>>(emptyList()) }

    val selectedDate = remember { mutableStateOf(LocalDateTime.now()) }
    // While true, saveTransaction overwrites selectedDate with the moment of saving, so the time
    // taken when the screen was composed is not the one passed on.
    val useCurrentTime = remember { mutableStateOf(true) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val showAssetsBtn = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Preference-backed stores: the delegated vars below read and write the stored value, and the
    // stores themselves are also given to BookListLoader and CreateBillAction.
    val bookIdStore = remember { StringPreference("selectedBookId", "") }
    val assetsIdStore = remember { StringPreference("selectedAssetsId", "") }
    var selectedBookId by bookIdStore
    var selectedAssetsId by assetsIdStore

    // Gives the first label of the current tab's list, or null when that list is empty; used to
    // reset the category after labels load or the tab changes.
    fun getCurrentLabel(): BookLabel? {
        return (if (currentTabIndex.intValue == 0) expenseLabels.value else incomeLabels.value).firstOrNull()
    }

    fun fetchBookLabels() {
        // Without a selected book that has an id, nothing is loaded and the current label stays as
        // it is.
        if (selectedItem.value?.id == null) return
        // The new scope is not bound to the composition, so the load carries on even if the screen
        // leaves; once loadLabels returns, the category resets to the first label of the current
        // tab.
        CoroutineScope(Dispatchers.IO).launch {
            BillDataLoader().loadLabels(currentTabIndex, selectedItem, expenseLabels, incomeLabels, currentLabel)
            currentLabel.value = getCurrentLabel()
        }
    }

    fun saveTransaction() {
        // An empty amount does nothing, not even a message.
        if (inputText.value.isEmpty()) return
        // Book and label are read once here, so changes made on screen while the coroutine runs do
        // not alter this save.
        val book = selectedItem.value
        val label = currentLabel.value
        if (book == null) {
            showMessage(context, "请先选择账本")
            return
        }
        if (label == null) {
            showMessage(context, "请先选择分类")
            return
        }
        // Text that is not a plain number, such as an unevaluated "1+2", ends the save here with
        // no message, so "再记" does nothing until "=" is pressed.
        val price = inputText.value.toFloatOrNull() ?: return
        // Captured before the fields are cleared below, since the coroutine may run after that.
        val remark = remarkInput.value
        CoroutineScope(Dispatchers.IO).launch {
            // Stores the book used, so the next entry to the screen preselects it in the
            // LaunchedEffect.
            book.id?.let { selectedBookId = it }
            if (useCurrentTime.value) {
                selectedDate.value = LocalDateTime.now()
            }
            // Receives state holders rather than their values, so CreateBillAction sees tab, date,
            // account and reimbursement account as they are whenever it reads them.
            CreateBillAction(
                book, label, price, remark, context, currentTabIndex, useCurrentTime, selectedDate, selectedAssets,
                selectedReimburseAccountItem, bookIdStore, assetsIdStore
            ).run()
        }
        // Runs right after launching, without waiting for the save to finish or succeed.
        inputText.value = ""  // 清空输入框
        remarkInput.value = ""    // 清空备注
    }

    // Empty input acts as a back key. An expression with an operand missing on either side, such
    // as "12+", is left unchanged. Every operand of a sum is added, only the first two of a
    // difference are used (a leading minus is the sign of the first), and "+" is checked
    // before "-".
    fun evaluateExpression() {
        val expression = inputText.value
        if (expression.isEmpty()) {
            navController.popBackStack()
            return
        }
        // Example: "1.5+2+3" splits into "1.5", "2" and "3" and becomes "6.5"; "-1+3" gives "2",
        // the minus staying part of its operand.
        if (expression.contains("+")) {
            val parts = expression.split("+")
            if (parts.all { it.toBigDecimalOrNull() != null }) {
                val result = parts.drop(1).fold(parts[0].toBigDecimal()) { acc, s -> acc + s.toBigDecimal() }
                // BigDecimal keeps decimal sums exact, so "0.1+0.2" shows "0.3".
                inputText.value = result.toString()
            }
        } else if (expression.contains("-") && expression.toBigDecimalOrNull() == null) {
            // The lookbehind skips a minus at the very start, so "-3-2" splits into "-3" and "2"
            // and gives "-5", while "5-3-1" gives "2".
            val parts = expression.split(Regex("(?<!^)-"))
            if (parts[0].toBigDecimalOrNull() != null && parts[1].toBigDecimalOrNull() != null) {
                val result = parts[0].toBigDecimal() - parts[1].toBigDecimal()
                inputText.value = result.toString()
            }
        } else {
            // A plain number, a negative result included, saves and then leaves the screen. The
            // save may stop early on a missing book or label, but the screen closes either way.
            saveTransaction()
            navController.popBackStack()
        }
    }

    /*处理输入*/
    fun appendDigit(digit: String) {
        // Digits, ".", "+" and "-" all come through here, so the length and decimal limits below
        // block operators as well as digits.
        val currentText = inputText.value
        // 当前运算数最多 10 位
        val tooLong = when {
            // Measures the piece right after the first "+", or after the first "-" when there is
            // no "+": for "-5" that piece is "5", and for "1234567890+" it is empty, so digits are
            // accepted again.
            currentText.contains("+") -> currentText.split("+")[1].length >= 10
            currentText.contains("-") -> currentText.split("-")[1].length >= 10
            else -> currentText.length >= 10
        }
        // A second point in the operand being typed is ignored: "1.5+2" still takes ".", "1.5+2."
        // does not.
        if (digit == "." && currentText.split("+", "-").last().contains(".")) return
        // A blocked key appends an empty string instead of returning, which leaves the text
        // unchanged all the same.
        val newText = if (!currentText.contains(".")) {
            if (tooLong) "" else digit
        } else {
            // 小数最多两位
            val decimals = currentText.split(".").last()
            if (decimals.length == 2 && !decimals.contains("+") && !decimals.contains("-") || tooLong) "" else digit
        }
        inputText.value = currentText + newText
    }

    // Runs once when the screen enters the composition. If bookList holds a book with the stored
    // id, that book becomes the selection; otherwise selectedItem stays as the loader left it, and
    // labels are fetched for whichever book is selected.
    LaunchedEffect(Unit) {
        BookListLoader(
            assetsList, assetsIdStore, selectedAssets, reimburseAccounts, bookList, bookIdStore, selectedItem,
            expenseLabels, incomeLabels, currentTabIndex, currentLabel
        ).load(this)
        bookList.value.firstOrNull { it.id == selectedBookId }?.let { selectedItem.value = it }
        fetchBookLabels()
    }

    //账本选择
    if (showBottomSheet.value && selectedItem.value != null) {
        // The sheet shows only when a book is already selected, which is what the !! here depends
        // on; tapping the book chip with no book sets the flag but draws nothing.
        BookSelectionSheet(
            selectedItem.value!!,
            bookList.value,
            onAddBook = { showBottomSheet.value = false },
            onBookSelect = { book ->
                selectedItem.value = book
                showBottomSheet.value = false
                fetchBookLabels()
            },
            onDismiss = { showBottomSheet.value = false }
        )
    }
    //账户选择
    if (showAssetsBtn.value) {
        // Picking an account closes the picker; the choice reaches the bill through
        // selectedAssets.
        showAssetPicker(
            selectedAssets.value,
            assetsList.value,
            { assets ->
                selectedAssets.value = assets
                showAssetsBtn.value = false
            },
            { showAssetsBtn.value = false }
        )
    }
    //报销账户选择
    if (showReimburseSheet.value) {
        AccountSelectionSheet(
            reimburseAccounts.value,
            selectedReimburseAccountItem.value?.id,
            { item ->
                selectedReimburseAccountItem.value = item
                showReimburseSheet.value = false
                // Reloading labels also resets the category to the first label of the current tab.
                fetchBookLabels()
            },
            { showReimburseSheet.value = false },
            { showReimburseSheet.value = false }
        )
    }

    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isCartoon) cartoonBackground else MaterialTheme.colorScheme.background)
                    .padding(vertical = 8.dp)
            ) {
                // Switching tabs drops the chosen category and takes the first label of the other
                // tab's list, or null if that list is empty.
                TransactionTypeTabs(currentTabIndex.intValue) { index ->
                    currentTabIndex.intValue = index
                    currentLabel.value = getCurrentLabel()
                }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isCartoon) cartoonBackground else MaterialTheme.colorScheme.background)
                .padding(innerPadding)
        ) {
            val labels = if (currentTabIndex.intValue == 0) expenseLabels.value else incomeLabels.value
            // weight(1f) lets the grid take whatever height the chips, amount line and keypad
            // leave over.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.weight(1f)
            ) {
                // Tapping a category only sets currentLabel; nothing is saved until a save key is
                // pressed.
                items(labels) { label ->
                    CategoryItem(label, label == currentLabel.value) { currentLabel.value = label }
                }
            }
            // The book, money account and (for expenses) reimbursement account of the bill; each
            // opens its sheet above.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                SheetChip(selectedItem.value?.accountBookName ?: "选择账本") { showBottomSheet.value = true }
                SheetChip(selectedAssets.value.assetsName) { showAssetsBtn.value = true }
                if (currentTabIndex.intValue == 0) {
                    SheetChip(selectedReimburseAccountItem.value?.accountName ?: "报销账户") { showReimburseSheet.value = true }
                }
            }
            Text(
                text = inputText.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isCartoon) cartoonAccent else MaterialTheme.colorScheme.background)
                    .padding(16.dp),
                fontSize = 24.sp
            )
            // Chosen by operator characters alone, so a negative result such as "-5" keeps the "="
            // label, though evaluateExpression treats it as a plain number and saves.
            val actionKey = if (inputText.value.contains("+") || inputText.value.contains("-")) "=" else "完成"
            KeypadRow(
                "7" to { appendDigit("7") },
                "8" to { appendDigit("8") },
                "9" to { appendDigit("9") },
                "删除" to { inputText.value = inputText.value.dropLast(1) },
                currentTabIndex = currentTabIndex.intValue,
                highlight = isCartoon
            )
            KeypadRow(
                "4" to { appendDigit("4") },
                "5" to { appendDigit("5") },
                "6" to { appendDigit("6") },
                "+" to { appendDigit("+") },
                currentTabIndex = currentTabIndex.intValue,
                highlight = isCartoon
            )
            KeypadRow(
                "1" to { appendDigit("1") },
                "2" to { appendDigit("2") },
                "3" to { appendDigit("3") },
                "-" to { appendDigit("-") },
                currentTabIndex = currentTabIndex.intValue,
                highlight = isCartoon
            )
            KeypadRow(
                "再记" to { saveTransaction() },
                "0" to { appendDigit("0") },
                "." to { appendDigit(".") },
                actionKey to { evaluateExpression() },
                currentTabIndex = currentTabIndex.intValue,
                highlight = isCartoon
            )
        }
    }
}

/**
 * Draws two equal-width pill tabs, expense (index 0) and income (1), and reports the tapped index;
 * the selected tab is white, the other blue.
 */
@Composable
fun TransactionTypeTabs(
    currentTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    val types = listOf(0 to "支出", 1 to "收入")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        types.forEach { (index, name) ->
            val shape = RoundedCornerShape(68.5.dp)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
                    .height(36.dp)
                    .clip(shape)
                    .background(if (index == currentTabIndex) Color.White else Color.Blue, shape)
                    .border(1.84.dp, Color.Black, shape)
                    .clickable { onTabSelected(index) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = name,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Draws the backspace key: with highlight, a white, rounded, bordered tile inset 4dp in its cell;
 * otherwise a plain white cell. The caller's modifier applies to the outer box.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    highlight: Boolean
) {
    if (highlight) {
        val shape = RoundedCornerShape(12.dp)
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(Color.White)
                    .border(1.84.dp, Color.Black, shape)
                    .clickable { onClick() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_backspace),
                    "",
                    Modifier.size(24.dp),
                    tint = Color.Black
                )
            }
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                ImageVector.vectorResource(R.drawable.ic_backspace),
                "",
                Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Lays out one keypad row in which each button gets an equal-width cell 1.6 times as wide as it is
 * tall, and picks how to draw it by its label.
 */
@Composable
fun KeypadRow(
    vararg buttons: Pair<String, () -> Unit>,
    currentTabIndex: Int = 0,
    highlight: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for ((text, onClick) in buttons) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1.6f)
            ) {
                // Labels are checked in order, so anything not matched above, digits and operators
                // alike, falls through to KeypadKey.
                when {
                    // "完成" and "=" share the action style: blue in the cartoon skin, otherwise the
                    // theme primary on expense and a green on income; outside the cartoon skin "="
                    // gets a larger 24sp font.
                    text == "完成" || text == "=" -> {
                        val textColor = if (highlight) Color.Black else MaterialTheme.colorScheme.onSecondary
                        val backgroundColor = if (highlight) {
                            Color.Blue
                        } else if (currentTabIndex == 0) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            Color(0xFF42C86D)
                        }
                        ClickableText(
                            textColor,
                            text,
                            Modifier.background(backgroundColor),
                            onClick,
                            if (highlight) 18.38.sp else if (text == "=") 24.sp else 18.sp,
                            highlight
                        )
                    }

                    text == "再记" -> {
                        val textColor = if (highlight) Color.Black else MaterialTheme.colorScheme.onBackground
                        val backgroundColor =
                            if (highlight) Color(0xFFFEDE00) else MaterialTheme.colorScheme.background
                        ClickableText(
                            textColor,
                            text,
                            Modifier.background(backgroundColor),
                            onClick,
                            highlight = highlight
                        )
                    }

                    // The "删除" label itself is never shown; the cell draws the backspace icon
                    // instead.
                    listOf("删除").contains(text) -> IconButton(onClick = onClick, highlight = highlight)

                    else -> KeypadKey(text, onClick, highlight)
                }
            }
        }
    }
}

/**
 * Draws one category: its icon loaded from iconUrl on a circle, with the name below; selection
 * changes the circle and text colors.
 */
@Composable
fun CategoryItem(
    label: BookLabel,
    selected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(6.dp))
        Box(contentAlignment = Alignment.BottomEnd) {
            AsyncImage(
                model = label.iconUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .background(
                        if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.onPrimary,
                        CircleShape
                    )
                    .padding(2.dp)
            )
        }
        Text(
            text = label.userIconName,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp
        )
    }
}

/**
 * Draws a digit or operator key; highlight gives the bordered, rounded tile, otherwise a white
 * Surface fills the cell.
 */
@Composable
fun KeypadKey(text: String, onClick: () -> Unit, highlight: Boolean) {
    if (highlight) {
        val shape = RoundedCornerShape(12.dp)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(Color.White)
                    .border(1.84.dp, Color.Black, shape)
                    .clickable { onClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    color = Color.Black,
                    fontSize = 18.38.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    } else {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.5.dp)
                .clickable { onClick() },
            color = Color.White
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    fontSize = 18.sp
                )
            }
        }
    }
}

/**
 * Draws a text key whose background the caller supplies inside modifier.
 */
@Composable
fun ClickableText(
    color: Color,
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    fontSize: TextUnit = 18.sp,
    highlight: Boolean
) {
    if (highlight) {
        val shape = RoundedCornerShape(12.dp)
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(4.dp)
                .clip(shape)
                .border(1.84.dp, Color.Black, shape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = color,
                fontSize = fontSize
            )
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(0.5.dp)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = color,
                fontSize = fontSize
            )
        }
    }
}

/**
 * Draws a small rounded chip; background and clickable come before padding, so the tinted,
 * tappable area includes the 10dp by 4dp padding around the text.
 */
@Composable
private fun SheetChip(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp))
            .clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 13.sp
    )
}
