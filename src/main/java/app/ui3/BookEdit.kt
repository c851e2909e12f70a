/*
 * Shows a Compose screen that creates a scheduled bookkeeping entry when id is empty and edits one
 * otherwise. The task, the book and label lists, the chosen book and label, the two date pickers
 * and one visibility flag per dialog are remembered states. All of them go to BillActionCoroutine
 * together with id when the screen first appears. Each dialog writes its result into taskState or
 * a selection state and then clears its own flag. Choosing a bill type or a book runs label
 * loading again through submitBook. validateAndSubmit checks the dates and the amount, builds the
 * request from these states, and creates or updates the task, going back on success.
 */
package app.ui3

import android.content.Context
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog as MaterialDatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.TimerTaskRepose
import app.ui2.BillActionCoroutine
import app.ui2.EditScreenContent
import app.ui2.loadTaskLabels
import app.data.state.LocalAppSkin
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import app.ui2.CartoonBackIcon
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.withContext
import app.share.GenderOption
import app.share.NumberType
import app.share.TextType
import app.capture.showMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.NavController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookEditScreen(navController: NavController,id: String) {
    // The cartoon skin is chosen when the skin id equals "cartoon", and it switches this screen
    // and the top bar to fixed colors.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val taskState = remember { mutableStateOf(TimerTaskRepose()) }
    val context = LocalContext.current
    val cycleOptions = listOf("每日", "每周", "每月")
    val typeOptions = listOf("支出", "收入")
    val bookListState = remember { mutableStateOf<List<Book>>(listOf()) }
    val selectedBookState = remember { mutableStateOf<Book?>(null) }
    val labelListState = remember { mutableStateOf<List<BookLabel>>(listOf()) }
    val selectedLabelState = remember { mutableStateOf<BookLabel?>(null) }
    val startDatePickerState = rememberDatePickerState(initialSelectedDateMillis = System.currentTimeMillis())
    // The default end is 30 days after now: 30L*24*60*60*1000 = 2,592,000,000 ms. The leading 30L
    // keeps the product in Long, because as an Int it would pass 2,147,483,647 and overflow.
    val endDatePickerState = rememberDatePickerState(initialSelectedDateMillis = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
    // Each flag controls one dialog below. That dialog is composed only while its flag is true,
    // and every one of its callbacks sets the flag back to false.
    val showCycleDialog = remember { mutableStateOf(false) }
    val showStartDatePicker = remember { mutableStateOf(false) }
    val showEndDatePicker = remember { mutableStateOf(false) }
    val showTypeDialog = remember { mutableStateOf(false) }
    val showBookDialog = remember { mutableStateOf(false) }
    val showLabelDialog = remember { mutableStateOf(false) }
    val showAmountDialog = remember { mutableStateOf(false) }
    val showRemarkDialog = remember { mutableStateOf(false) }
    // 加载初始数据
    LaunchedEffect(Unit) {
        // Because it is keyed on Unit, this runs once when the screen enters composition. It does
        // not run again on recomposition or when id changes.
        BillActionCoroutine(id,
            startDatePickerState,
            endDatePickerState,
            taskState,
            bookListState,
            selectedBookState,
            labelListState,
            selectedLabelState)
    }
    // 日期选择对话框
    if (showStartDatePicker.value) {
        // Both callbacks only close the dialog. The picked day stays in startDatePickerState,
        // which the picker updates itself, and validateAndSubmit reads it from there.
        DatePickerDialog(
            state = startDatePickerState,
            onDateSelected = { showStartDatePicker.value = false },
            onDismiss = { showStartDatePicker.value = false }
        )
    }

    if (showEndDatePicker.value) {
        DatePickerDialog(
            state = endDatePickerState,
            onDateSelected = { showEndDatePicker.value = false },
            onDismiss = { showEndDatePicker.value = false }
        )
    }

    if (showRemarkDialog.value) {
        showTextInputDialog(
            title = "请输入备注",
            subtitle = "请输入",
            inputMode = TextType,
            onDismiss = { showRemarkDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(comment = value)
                showRemarkDialog.value = false
            }
        )
    }
    // The confirmed text is stored unchanged in amount. The only later check is validateAndSubmit
    // rejecting an empty amount.
    if (showAmountDialog.value) {
        showTextInputDialog(
            title = "请输入金额",
            subtitle = "请输入金额",
            inputMode = NumberType,
            onDismiss = { showAmountDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(amount = value)
                showAmountDialog.value = false
            }
        )
    }

    // The dialog uses zero-based option indexes, while taskCycleType is one-based. A stored 2
    // gives hint "1" (每周), and confirming index 2 (每月) stores 3. value.toInt() throws if the
    // confirmed value is not a number.
    if (showCycleDialog.value) {
        showTextInputDialog(
            title = "请选择周期类型",
            inputMode = GenderOption,
            options = cycleOptions,
            hint = (taskState.value.taskCycleType-1).toString(),
            onDismiss = { showCycleDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(taskCycleType = value.toInt() + 1)
                showCycleDialog.value = false
            }
        )
    }

    // billType uses the same shift: index 0 (支出) is stored as 1 and index 1 (收入) as 2. After the
    // task is updated, submitBook runs label loading with the new type.
    if (showTypeDialog.value) {
        showTextInputDialog(
            title = "请选择类型",
            inputMode = GenderOption,
            options = typeOptions,
            hint = (taskState.value.billType-1).toString(),
            onDismiss = { showTypeDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(billType = value.toInt() + 1)
                showTypeDialog.value = false
                submitBook(taskState, selectedBookState, selectedLabelState, labelListState)
            }
        )
    }
    // The !! throws if the sheet opens while no book is selected, so this flag must only be set
    // after a book exists. onAddBook only closes the sheet.
    if (showBookDialog.value) {
        BookSelectionSheet(
            selectedBook = selectedBookState.value!!,
            bookList = bookListState.value,
            onAddBook = { showBookDialog.value = false },
            onBookSelect = {
                selectedBookState.value = it
                showBookDialog.value = false
                submitBook(taskState, selectedBookState, selectedLabelState, labelListState)
            },
            onDismiss = { showBookDialog.value = false }
        )
    }
    // The same non-null rule holds for the selected label here. A null confirmation keeps the
    // previous label and only closes the dialog.
    if (showLabelDialog.value) {
        showLabelDialog(
            bookLabel = selectedLabelState.value!!,
            labelList = labelListState.value,
            onConfirm = {
                if (it != null) selectedLabelState.value = it
                showLabelDialog.value = false
            },
            onDismiss = { showLabelDialog.value = false }
        )
    }

    // EditScreenContent receives the states and every show flag, so its rows can open the dialogs
    // above and read their results.
    Scaffold(
        topBar ={ BookEditTopBar(isCartoon, id, navController) },
        content = { padding -> EditScreenContent(isCartoon, endDatePickerState, startDatePickerState, context, id, navController, cycleOptions, taskState, showCycleDialog, showStartDatePicker, showEndDatePicker, typeOptions, showTypeDialog, selectedBookState, showBookDialog, selectedLabelState, showLabelDialog, showAmountDialog, showRemarkDialog, padding) },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    )
}


/**
 * Each call starts its own coroutine on Dispatchers.IO in a new scope. That coroutine is not tied
 * to the composition, so leaving the screen does not cancel it.
 */
fun submitBook(
    taskState: MutableState<TimerTaskRepose>,
    selectedBookState: MutableState<Book?>,
    selectedLabelState: MutableState<BookLabel?>,
    labelListState: MutableState<List<BookLabel>>,
) {
    CoroutineScope(Dispatchers.IO).launch {
        loadTaskLabels(
            taskState,
            selectedBookState,
            selectedLabelState,
            labelListState
        )
    }
}
/**
 * The checks run on the calling thread before any network work. Both pickers must have a
 * selection, because the !! below throws otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun validateAndSubmit(
    endDate: DatePickerState,
    startDate: DatePickerState,
    context: Context,
    taskState: MutableState<TimerTaskRepose>,
    id: String,
    selectedBookState: MutableState<Book?>,
    selectedLabelState: MutableState<BookLabel?>,
    navController: NavController,
) {
    val endMillis = endDate.selectedDateMillis!!
    val startMillis = startDate.selectedDateMillis!!
    // The end must be strictly after the start. Picking the same day for both is rejected with the
    // same message.
    if (endMillis <= startMillis) {
        context.showMessage("结束日期不能早于生效日期")
        return
    }
    if (taskState.value.amount.isEmpty()) {
        context.showMessage("请输入金额")
        return
    }
    CoroutineScope(Dispatchers.IO).launch {
        // Creates the task (empty id) or updates it, with the book, category and both days; goes
        // back when the server accepts it, else shows its message.
        val book = selectedBookState.value
        val label = selectedLabelState.value
        // If no book or label is selected, the ids already on the task are kept. The dates are
        // formatted in UTC because the picker's millis mark UTC midnight of the picked day. For
        // example, millis 0 gives "1970-01-01" whatever the device zone. An empty id becomes null
        // for creation.
        val task = taskState.value.copy(
            accountBookId = book?.id ?: taskState.value.accountBookId,
            labelId = label?.id ?: taskState.value.labelId,
            bindLabelId = label?.labelId ?: taskState.value.bindLabelId,
            startDate = Instant.ofEpochMilli(startMillis).atZone(ZoneOffset.UTC).toLocalDate().toString(),
            endDate = Instant.ofEpochMilli(endMillis).atZone(ZoneOffset.UTC).toLocalDate().toString(),
            id = id.ifEmpty { null }
        )
        try {
            // An empty id calls create and any other id calls update. Both receive the same task
            // built above.
            val response = if (id.isEmpty()) RetrofitManger.billApi.createUserTimerTask(task)
            else RetrofitManger.billApi.updateUserTimerTask(task)
            val body = response.body()
            withContext(Dispatchers.Main) {
                // Success needs an HTTP success, a non-null body and code 0. Otherwise the server
                // message is shown, and if it is null or empty, 保存失败 is shown instead.
                if (response.isSuccessful && body != null && body.code == 0) {
                    context.showMessage("保存成功")
                    navController.popBackStack()
                } else {
                    context.showMessage(body?.message?.ifEmpty { null } ?: "保存失败")
                }
            }
        } catch (e: Exception) {
            // Any exception from the request, including one thrown inside the withContext block,
            // ends up here with a generic network message.
            context.showMessage("网络错误，请稍后重试")
        }
    }
}

/**
 * 日期选择对话框
 *
 * @param state 日期选择状态
 * @param onDateSelected 日期选择回调
 * @param onDismiss 取消回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    state: DatePickerState,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
) {
    // Confirming passes the current selection, which may be null, to onDateSelected and then calls
    // onDismiss. In this screen both callbacks clear the same flag.
    MaterialDatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onDateSelected(state.selectedDateMillis)
                onDismiss()
            }) {
                Text("确定")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        },
        colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.background),
    ) {
        DatePicker(state = state)
    }
}

/** Title 创建定时记账 for a new task ([id] empty), 修改定时记账 otherwise, with the back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookEditTopBar(isCartoon: Boolean, id: String, navController: NavController) {
    // Outside the cartoon skin, the bar's container uses onPrimary and the title uses
    // onBackground.
    TopAppBar(
        title = {
            Text(
                if (id.isEmpty()) "创建定时记账" else "修改定时记账",
                color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
            )
        },
        navigationIcon = { CartoonBackIcon(isCartoon) { navController.popBackStack() } },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}
