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
import com.valnoto.monkeyai.data.remote.TimberTaskRepose
import app.ui2.BillActionCoroutine
import app.ui2.EditScreenContent
import app.ui2.SubmitTimerTaskAction
import app.data.state.SettingsLocal
import app.share.GenderOption
import app.share.NumberType
import app.share.TextType
import ui.emailbill.ActionInvoker2
import app.capture.showMessage
import accounting.ScreenEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.NavController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookEditScreen(navController: NavController,id: String) {
    val isCartoon = SettingsLocal.current.id == "cartoon"
    val taskState = remember { mutableStateOf(TimberTaskRepose()) }
    val context = LocalContext.current
    val cycleOptions = listOf("每日", "每周", "每月")
    val typeOptions = listOf("支出", "收入")
    val bookListState = remember { mutableStateOf<List<Book>>(listOf()) }
    val selectedBookState = remember { mutableStateOf<Book?>(null) }
    val labelListState = remember { mutableStateOf<List<BookLabel>>(listOf()) }
    val selectedLabelState = remember { mutableStateOf<BookLabel?>(null) }
    val startDatePickerState = rememberDatePickerState(initialSelectedDateMillis = System.currentTimeMillis())
    // The L suffix keeps the product in Long: 30 × 86,400,000 = 2,592,000,000 ms, which is more
    // than Int.MAX_VALUE (2,147,483,647), so Int math would overflow.
    val endDatePickerState = rememberDatePickerState(initialSelectedDateMillis = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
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
        // Runs once when the screen enters composition and fills the task, book and label states
        // for this id.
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
        // Both callbacks only hide the dialog. DatePicker writes the chosen day straight into the
        // shared state, so dismissing does not restore the earlier date.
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
        TextInputDialog(
            title = "请输入备注",
            placeholder = "请输入",
            keyboardType = TextType,
            onDismiss = { showRemarkDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(remark = value)
                showRemarkDialog.value = false
            }
        )
    }
    if (showAmountDialog.value) {
        TextInputDialog(
            title = "请输入金额",
            placeholder = "请输入金额",
            keyboardType = NumberType,
            onDismiss = { showAmountDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(amount = value)
                showAmountDialog.value = false
            }
        )
    }

    if (showCycleDialog.value) {
        // The dialog works with a zero-based option index as text, while the task stores a
        // one-based type. A taskCycleType of 2 shows option "1" ("每周"), so reordering cycleOptions
        // changes which stored value each label means.
        TextInputDialog(
            title = "请选择周期类型",
            keyboardType = GenderOption,
            options = cycleOptions,
            selectedOption = (taskState.value.taskCycleType-1).toString(),
            onDismiss = { showCycleDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(taskCycleType = value.toInt() + 1)
                showCycleDialog.value = false
            }
        )
    }

    if (showTypeDialog.value) {
        // Same index mapping as the cycle dialog: billType 1 is "支出" and 2 is "收入". taskState is
        // updated before submitBook so the launched work reads the new billType.
        TextInputDialog(
            title = "请选择类型",
            keyboardType = GenderOption,
            options = typeOptions,
            selectedOption = (taskState.value.billType-1).toString(),
            onDismiss = { showTypeDialog.value = false },
            onConfirm = { value ->
                taskState.value = taskState.value.copy(billType = value.toInt() + 1)
                showTypeDialog.value = false
                submitBook(taskState, selectedBookState, selectedLabelState, labelListState)
            }
        )
    }
    // Showing this dialog requires selectedBookState to be non-null. The !! throws if it opens
    // before a book is loaded.
    if (showBookDialog.value) {
        BookPickerComposables(
            bookBook = selectedBookState.value!!,
            labels = bookListState.value,
            navController = { showBookDialog.value = false },
            onBookSelected = {
                selectedBookState.value = it
                showBookDialog.value = false
                submitBook(taskState, selectedBookState, selectedLabelState, labelListState)
            },
            onDismiss = { showBookDialog.value = false }
        )
    }
    // Same as the book dialog: selectedLabelState must already hold a label. Unlike a book change,
    // picking a label does not call submitBook.
    if (showLabelDialog.value) {
        LabelDialogs(
            label = selectedLabelState.value!!,
            labels = labelListState.value,
            onLabelSelected = {
                selectedLabelState.value = it
                showLabelDialog.value = false
            },
            onDismiss = { showLabelDialog.value = false }
        )
    }

    Scaffold(
        topBar ={ ScreenEventHandler(isCartoon, id, navController) },
        content = { EditScreenContent(isCartoon, endDatePickerState, startDatePickerState, context, id, navController, cycleOptions, taskState, showCycleDialog, showStartDatePicker, showEndDatePicker, typeOptions, showTypeDialog, selectedBookState, showBookDialog, selectedLabelState, showLabelDialog, showAmountDialog, showRemarkDialog) },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    )
}


fun submitBook(
    taskState: MutableState<TimberTaskRepose>,
    selectedBookState: MutableState<Book?>,
    selectedLabelState: MutableState<BookLabel?>,
    labelListState: MutableState<List<BookLabel>>,
) {
    // Each call builds a fresh scope that is not tied to the composable, so the work keeps running
    // after the screen leaves, and the call returns at once.
    CoroutineScope(Dispatchers.IO).launch {
        ActionInvoker2(
            taskState,
            selectedBookState,
            selectedLabelState,
            labelListState
        )
    }
}
@OptIn(ExperimentalMaterial3Api::class)
fun validateAndSubmit(
    endDate: DatePickerState,
    startDate: DatePickerState,
    context: Context,
    taskState: MutableState<TimberTaskRepose>,
    id: String,
    selectedBookState: MutableState<Book?>,
    selectedLabelState: MutableState<BookLabel?>,
    navController: NavController,
) {
    // Both pickers are seeded with a date, but a null selection here throws rather than showing a
    // message.
    val endMillis = endDate.selectedDateMillis!!
    val startMillis = startDate.selectedDateMillis!!
    // Equal values are rejected too, so picking the same day for start and end fails this check.
    if (endMillis <= startMillis) {
        showMessage(context, "结束日期不能早于生效日期")
        return
    }
    // Only emptiness is checked here; the text is not parsed as a number at this point.
    if (taskState.value.amount.isEmpty()) {
        showMessage(context, "请输入金额")
        return
    }
    // Validation runs on the caller's thread; only the submission itself moves to IO.
    CoroutineScope(Dispatchers.IO).launch {
        SubmitTimerTaskAction(
            startDate = startDate,
            endDate = endDate,
            id = id,
            context = context,
            taskState = taskState,
            selectedBookState = selectedBookState,
            selectedLabelState = selectedLabelState,
            navController = navController
        )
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
