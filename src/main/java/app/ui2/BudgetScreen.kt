/*
 * Builds the monthly budget screen in Jetpack Compose: a summary with a circular progress ring and
 * the remaining, total, spent, overspent and daily-average amounts, followed by a swipeable list
 * of category budgets. BudgetScreen keeps all screen state in remembered MutableState holders. It
 * hands these holders to top-level loaders, which fetch through the repository on an IO coroutine
 * and write the results back, and that write triggers recomposition. Dialogs open by setting
 * boolean flags. Adding a budget runs through the category picker, then the amount dialog, then
 * creation. Editing and deleting first store the target id in selectedBudgetId, and every change
 * is gated by requireMemberAccess.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.Preferences
import app.data.state.LocalAppSkin
import app.share.NumberType
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.capture.showMessage
import app.ui3.BookSelectionSheet
import app.ui3.ConfirmDialog
import app.ui3.FeatureIntroDialogs
import app.ui3.MemberPurchaseUtils
import app.ui3.SwipeAction
import app.ui3.showLabelDialog
import app.ui3.showTextInputDialog
import app.ui3.swipeAction
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.BudgetRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.BudgetItemData
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 单个预算卡片，带删除和编辑两个滑动操作
 */
@Composable
fun BudgetItemCard(
    budget: BudgetItemData,
    isCartoon: Boolean,
    delClick: (BudgetItemData) -> Unit,
    editClick: (BudgetItemData) -> Unit
) {
    // Both actions capture this budget, so the callbacks receive the swiped item; the icon and
    // colour are passed on for BudgetItemContent to draw behind the row.
    val deleteAction = swipeAction(
        { delClick(budget) },
        painterResource(2131231145),
        Color(0xFFED6A4C)
    )
    val editAction = swipeAction(
        { editClick(budget) },
        painterResource(2131231146),
        Color(0xFF5DBD51)
    )
    // The cartoon skin uses a fixed white card with larger corners and no elevation; other skins
    // take onPrimary from the theme and a 4dp shadow.
    val containerColor = if (isCartoon) Color(0xFFFFFFFF) else MaterialTheme.colorScheme.onPrimary
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = if (isCartoon) RoundedCornerShape(16.5.dp) else RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isCartoon) 0.dp else 4.dp)
    ) {
        // Passes both actions down, where edit is bound to a start-to-end swipe and delete to an
        // end-to-start swipe.
        BudgetItemContent(editAction, deleteAction, budget, isCartoon)
    }
}

/**
 * 月度预算概览：进度、剩余预算、总预算以及支出统计
 */
@Composable
fun BudgetSummaryCard(budgetSummary: BudgetData, showAmountDialog: () -> Unit) {
    Spacer(modifier = Modifier.height(8.dp))
    // First summary row holds the progress ring, the remaining balance and the tappable total
    // budget.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // darkText true fixes the percentage label to the same dark grey as the amounts.
        BudgetProgress(budgetSummary.progress, true)
        // The two weight(1f) columns split evenly the width left after the ring, which takes 80dp
        // (48dp plus 16dp padding on each side).
        Column(modifier = Modifier.weight(1f)) {
            // Amounts are interpolated after the yuan sign as they are, with no rounding or
            // formatting here, so their text form comes from BudgetData's field types.
            Text(
                text = "¥${budgetSummary.balance}",
                color = Color(0xFF3D3D3D),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Text(text = "剩余预算", color = Color(0xFF816975), fontSize = 15.sp)
        }
        Column(modifier = Modifier.weight(1f)) {
            // 点击总预算修改金额
            Row(
                modifier = Modifier.clickable { showAmountDialog() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = "¥${budgetSummary.totalAmount}",
                        color = Color(0xFFEB803E),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(text = "总预算", color = Color(0xFF816975), fontSize = 15.sp)
                }
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFFEB803E)
                )
            }
        }
    }
    // Second row spreads the spent, overspent and daily-average figures across the width; start,
    // centre and end alignment match each column to its position.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "¥${budgetSummary.consumAmount}",
                color = Color(0xFF3D3D3D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(text = "已支出", color = Color(0xFF816975), fontSize = 15.sp)
        }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "¥${budgetSummary.outAmount}",
                color = Color(0xFF3D3D3D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(text = "超额支出", color = Color(0xFF816975), fontSize = 15.sp)
        }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = "¥${budgetSummary.dayConsumAmount}",
                color = Color(0xFF3D3D3D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(text = "日均消费", color = Color(0xFF816975), fontSize = 15.sp)
        }
    }
}

/**
 * 圆形预算进度，超支时显示为红色
 */
@Composable
fun BudgetProgress(progress: Double, darkText: Boolean) {
    // Padding is applied before size, so the Box takes 80dp overall with a 48dp drawing area
    // centred inside it.
    Box(
        modifier = Modifier.padding(16.dp).size(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only progress strictly above 1.0 turns red; exactly 100% still uses the theme's primary
        // colour.
        val progressColor = if (progress > 1.0) {
            Color(0xFFED6A4C)
        } else {
            MaterialTheme.colorScheme.primary
        }
        Canvas(modifier = Modifier.size(48.dp)) {
            // The arc starts at the top (-90 degrees) and sweeps clockwise. Progress is clamped to
            // 0..1, so an overspend draws a full circle: 1.3 gives 360 degrees while the label
            // still reads 130%.
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = 360f * progress.coerceIn(0.0, 1.0).toFloat(),
                useCenter = false,
                style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round)
            )
        }
        // The label uses the unclamped value truncated toward zero, so 0.456 shows 45%.
        // Color.Unspecified lets the text inherit its colour when darkText is false.
        Text(
            text = "${(100 * progress).toInt()}%",
            color = if (darkText) Color(0xFF3D3D3D) else Color.Unspecified,
            fontSize = 12.sp
        )
    }
}

/**
 * 预算管理页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BudgetScreen(navController: NavHostController){
    // darkMode is true only for the skin whose id is "cartoon"; it drives the card styling and the
    // scaffold background below.
    val darkMode = LocalAppSkin.current.id == "cartoon"
    val isMember = MemberPurchaseUtils.rememberMemberPurchaseState(navController)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Each holder is remembered once for this composition. The holders themselves, not their
    // values, go to the loaders, so a background coroutine can write results back.
    val budgetSummary = remember { mutableStateOf(BudgetData()) }
    val budgetItems = remember { mutableStateOf(emptyList<BudgetItemData>()) }
    // pageIndex starts at 1, and nothing on this screen changes it; it is forwarded to every load
    // call.
    val pageIndex = remember { mutableIntStateOf(1) }
    val selectedDate = remember { mutableStateOf(YearMonth.now()) }
    val showEditDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // An empty string means no single category budget is targeted, and saveBudgetAmount then
    // treats the edit as the total budget.
    val selectedBudgetId = remember { mutableStateOf("") }
    val bookList = remember { mutableStateOf(emptyList<Book>()) }
    val selectedBook = remember { mutableStateOf<Book?>(null) }
    val showBookPicker = remember { mutableStateOf(false) }
    val showAddDialog = remember { mutableStateOf(false) }
    val showCategoryPicker = remember { mutableStateOf(false) }
    // Categories are held as Any and cast to BookLabel when the amount dialog confirms.
    val categoryList = remember { mutableStateOf(emptyList<Any>()) }
    val selectedCategory = remember { mutableStateOf<Any?>(null) }
    val showIntro = remember { mutableStateOf(false) }

    // 功能介绍弹窗
    val introContent by Preferences.StringPreference("funDesc_11", "")
    // This dialog is reachable only through the info button, which appears only when the stored
    // description text is non-empty.
    if (showIntro.value) {
        FeatureIntroDialogs.showFeatureIntro(introContent) { showIntro.value = false }
    }

    // Runs once when the screen enters composition: it loads the current month's summary and
    // items, then the books, the selected book and the categories.
    LaunchedEffect(Unit){
        reloadData(pageIndex, selectedDate, budgetSummary, budgetItems)
        repository.loadBooksAndCategories(bookList, selectedBook, categoryList, mutableStateOf(true))
    }
    // This is the second step of adding a budget; the flag is raised only after a category is
    // chosen in the picker below.
    if(showAddDialog.value) {
        showTextInputDialog(
            "设置预算",
            subtitle = "请输入预算金额",
            inputMode = NumberType,
            onDismiss = {
                showAddDialog.value = false
                selectedCategory.value = null
            },
            onConfirm = { text ->
                showAddDialog.value = false
                val label = selectedCategory.value as BookLabel?
                val amount = text.trim().toFloatOrNull()
                if (label == null || amount == null || amount <= 0f) {
                    // Reached for a missing category, non-numeric text, or a zero or negative
                    // amount: " 12.5 " is trimmed and accepted, while "0" and "abc" show this
                    // message.
                    context.showMessage("请输入正确的预算金额")
                } else {
                    scope.launch {
                        // Creation runs in the screen's coroutine scope, so it is cancelled if the
                        // screen leaves composition; the action receives the book, date and state
                        // holders it needs.
                        with(CreateBudgetItemAction(label.id, amount, selectedBook, selectedDate, pageIndex, budgetSummary, budgetItems)) { invoke() }
                    }
                }
            }
        )
    }
    // 先选择分类，再输入该分类的预算金额
    if(showCategoryPicker.value) {
        // Confirming stores the category, closes the picker and opens the amount dialog, in that
        // order, so the amount dialog reads the new category.
        showLabelDialog(
            labelList = categoryList.value,
            onConfirm = { category ->
                selectedCategory.value = category
                showCategoryPicker.value = false
                showAddDialog.value = true
            },
            onDismiss = { showCategoryPicker.value = false }
        )
    }
    // One dialog serves both the total and a single category budget; which one depends on
    // selectedBudgetId, set by the caller before it raises the flag.
    if(showEditDialog.value) {
        showTextInputDialog(
            "修改预算金额",
            subtitle = "请输入金额",
            inputMode = NumberType,
            onDismiss = { showEditDialog.value = false },
            onConfirm = { text ->
                showEditDialog.value = false
                saveBudgetAmount(context, text, selectedBudgetId.value, pageIndex, budgetSummary, selectedDate, budgetItems, selectedBook)
            }
        )
    }
    // The id is copied before the launch, so the request uses the budget that was confirmed even
    // if selectedBudgetId changes while it runs.
    if(showDeleteDialog.value) {
        ConfirmDialog(
            title = "⚠️ 提示",
            text = "确认要删除该预算吗？",
            onDismiss = { showDeleteDialog.value = false },
            onConfirmation = {
                showDeleteDialog.value = false
                val id = selectedBudgetId.value
                scope.launch {
                    // Reloading starts only after the delete call returns, so the fetched list no
                    // longer holds the removed budget.
                    RetrofitManger.billApi.delBudget(id)
                    loadData(pageIndex, budgetSummary, selectedDate, budgetItems, selectedBook)
                }
            }
        )
    }
    // The Menu button that raises this flag is shown only when a book is selected, and the
    // non-null assertion on selectedBook below relies on that.
    if(showBookPicker.value) {
        BookSelectionSheet(
            selectedBook.value!!,
            bookList.value,
            onAddBook = { showBookPicker.value = false },
            onBookSelect = { book ->
                selectedBook.value = book
                showBookPicker.value = false
                loadData(pageIndex, budgetSummary, selectedDate, budgetItems, selectedBook)
                scope.launch { repository.loadCategories(book, categoryList) }
            },
            onDismiss = { showBookPicker.value = false }
        )
    }
    // In the cartoon skin a transparent container lets whatever is drawn behind the scaffold show
    // through.
    val contentColor = if (darkMode) Color.Transparent else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (introContent.isNotEmpty()) {
                        IconButton(onClick = { showIntro.value = true }) {
                            Icon(Icons.Outlined.Info, contentDescription = null)
                        }
                    }
                }
            )
        },
        containerColor = contentColor
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (selectedBook.value != null) {
                    IconButton(onClick = { showBookPicker.value = true }) {
                        Icon(Icons.Default.Menu, contentDescription = null)
                    }
                }
                // Every action that changes data on this screen runs inside requireMemberAccess,
                // which receives the opening step as a lambda.
                IconButton(onClick = { isMember.requireMemberAccess { showCategoryPicker.value = true } }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
            BudgetSummaryCard(budgetSummary.value) {
                // selectedBudgetId is cleared first, so the shared edit dialog saves the total
                // rather than the category edited last.
                isMember.requireMemberAccess {
                    selectedBudgetId.value = ""
                    showEditDialog.value = true
                }
            }
            // weight(1f) gives the list the height left below the header and summary, so the list
            // scrolls on its own.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(budgetItems.value) { budget ->
                    BudgetItemCard(
                        budget = budget,
                        isCartoon = darkMode,
                        delClick = { item ->
                            isMember.requireMemberAccess {
                                // Ids are stored as strings in the same slot that the delete
                                // dialog and saveBudgetAmount read.
                                selectedBudgetId.value = item.id.toString()
                                showDeleteDialog.value = true
                            }
                        },
                        editClick = { item ->
                            isMember.requireMemberAccess {
                                selectedBudgetId.value = item.id.toString()
                                showEditDialog.value = true
                            }
                        }
                    )
                }
            }
        }
    }

}




/**
 * Fetches the summary and category budgets for the selected month and book on a new IO coroutine,
 * then replaces both state values. It returns at once, before the data arrives.
 */
fun loadData(
    pageIndex: MutableIntState,
    budgetSummary: MutableState<BudgetData>,
    selectedDate: MutableState<YearMonth>,
    budgetItems: MutableState<List<BudgetItemData>>,
    selectedBook: MutableState<Book?>
) {
    CoroutineScope(Dispatchers.IO).launch {
        val result = repository.loadBudgetData(
            pageIndex = pageIndex.intValue,
            selectedDate = selectedDate.value,
            book = selectedBook.value
        )
        budgetSummary.value = result.summary
        budgetItems.value = result.budgetItems
    }
}


fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}



/**
 * Works like loadData but passes no book to loadBudgetData; the first load uses it, before books
 * are fetched.
 */
fun reloadData(
    pageIndex: MutableIntState,
    selectedDate: MutableState<YearMonth>,
    budgetSummary: MutableState<BudgetData>,
    budgetItems: MutableState<List<BudgetItemData>>
) {
    CoroutineScope(Dispatchers.IO).launch {
        val result = repository.loadBudgetData(
            pageIndex = pageIndex.intValue,
            selectedDate = selectedDate.value
        )
        budgetSummary.value = result.summary
        budgetItems.value = result.budgetItems
    }
}

/**
 * The card body of one category budget: [BudgetItemRow], swiped from the end to delete and from the
 * start to edit; the row springs back after the action runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BudgetItemContent(editAction: SwipeAction, deleteAction: SwipeAction, budget: BudgetItemData, isCartoon: Boolean) {
    // confirmValueChange runs the matching action and then returns false, so the box never stays
    // dismissed and the row springs back after each swipe.
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            when (value) {
                SwipeToDismissBoxValue.StartToEnd -> editAction.onSwipe()
                SwipeToDismissBoxValue.EndToStart -> deleteAction.onSwipe()
                SwipeToDismissBoxValue.Settled -> Unit
            }
            false
        }
    )
    // The background picks its action from the current drag direction; any direction other than
    // start-to-end, including none, shows the delete style.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            val action = if (state.dismissDirection == SwipeToDismissBoxValue.StartToEnd) editAction else deleteAction
            Box(
                modifier = Modifier.fillMaxWidth().height(72.dp).background(action.background).padding(horizontal = 24.dp),
                contentAlignment = if (action === editAction) Alignment.CenterStart else Alignment.CenterEnd
            ) {
                Icon(action.icon, contentDescription = null, tint = Color.White)
            }
        }
    ) {
        // The opaque foreground hides the coloured background, which shows only where the row has
        // moved aside.
        Box(modifier = Modifier.fillMaxWidth().background(if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary)) {
            BudgetItemRow(budget, isCartoon)
        }
    }
}

/**
 * Saves an amount typed into the edit dialog: a category budget when [budgetItemId] names one,
 * otherwise the period's total budget (created when there is none yet); then reloads.
 */
private fun saveBudgetAmount(
    context: android.content.Context,
    text: String,
    budgetItemId: String,
    pageIndex: MutableIntState,
    budgetSummary: MutableState<BudgetData>,
    selectedDate: MutableState<YearMonth>,
    budgetItems: MutableState<List<BudgetItemData>>,
    selectedBook: MutableState<Book?>,
) {
    // Validation matches the add dialog: the trimmed text must parse to a float greater than zero.
    val amount = text.trim().toFloatOrNull()
    if (amount == null || amount <= 0f) {
        context.showMessage("请输入正确的预算金额")
        return
    }
    CoroutineScope(Dispatchers.IO).launch {
        // Branch order decides the target. A category id wins; otherwise an existing total budget
        // is updated; otherwise a new total is created if a book is selected. If none of these
        // holds, nothing is saved.
        when {
            budgetItemId.isNotEmpty() -> {
                RetrofitManger.billApi.updateBudgetItem(BudgetRepose(amount = amount, id = budgetItemId))
                // The reload starts only after the update call returns, so it fetches the saved
                // amount.
                loadData(pageIndex, budgetSummary, selectedDate, budgetItems, selectedBook)
            }
            // This branch passes the trimmed text rather than the parsed amount, unlike the other
            // two branches.
            budgetSummary.value.budgetId.isNotEmpty() ->
                updateBudgetCoroutine(text.trim(), budgetSummary, selectedDate, pageIndex, selectedBook, budgetItems)
            selectedBook.value != null ->
                CreateBudgetCoroutine(amount, selectedDate, pageIndex, selectedBook, budgetSummary, budgetItems)
        }
    }
}
