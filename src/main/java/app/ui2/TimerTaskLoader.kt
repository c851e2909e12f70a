package app.ui2

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TimerTaskRepose
import java.time.LocalDate
import java.time.ZoneOffset
import timber.log.Timber

/**
 * Fills the timer-task editor (the mode-0 branch of billActionCoroutine, written out): the task itself when [id] names one (bill/getUserTimerTask, its
 * dates into the two pickers), then the books with the task's book (else the first) selected, and
 * that book's categories of the task's type with the task's category (else the first) selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun BillActionCoroutine(
    id: String,
    startDatePicker: DatePickerState,
    endDatePicker: DatePickerState,
    taskState: MutableState<TimerTaskRepose>,
    bookListState: MutableState<List<Book>>,
    selectedBookState: MutableState<Book?>,
    labelListState: MutableState<List<BookLabel>>,
    selectedLabelState: MutableState<BookLabel?>,
) {
    try {
        if (id.isNotEmpty()) {
            val response = RetrofitManger.billApi.getUserTimerTask(id)
            val task = response.body()?.data
            if (response.isSuccessful && task != null) {
                taskState.value = task
                dayMillis(task.startDate)?.let { startDatePicker.selectedDateMillis = it }
                dayMillis(task.endDate)?.let { endDatePicker.selectedDateMillis = it }
            } else {
                Timber.e("response: ${response.message()}")
            }
        }
        val books = RetrofitManger.billApi.getUserBookList()
        if (books.isSuccessful && books.body() != null) {
            bookListState.value = books.body()!!.data ?: emptyList()
            selectedBookState.value = bookListState.value.firstOrNull { it.id == taskState.value.accountBookId }
                ?: bookListState.value.firstOrNull()
        } else {
            Timber.e("response: ${books.message()}")
        }
        loadTaskLabels(taskState, selectedBookState, selectedLabelState, labelListState)
    } catch (e: Exception) {
        Timber.e(e, "load timer task error")
    }
}

/** The selected book's categories of the task's type; keeps the task's category when it is among them. */
suspend fun loadTaskLabels(
    taskState: MutableState<TimerTaskRepose>,
    selectedBookState: MutableState<Book?>,
    selectedLabelState: MutableState<BookLabel?>,
    labelListState: MutableState<List<BookLabel>>,
) {
    val book = selectedBookState.value ?: return
    val response = RetrofitManger.billApi.getLabels(book.id)
    if (response.isSuccessful && response.body() != null) {
        val labels = (response.body()!!.data ?: emptyList()).filter { it.bindType == taskState.value.billType }
        labelListState.value = labels
        selectedLabelState.value = labels.firstOrNull { it.id == taskState.value.labelId } ?: labels.firstOrNull()
    } else {
        Timber.e("response: ${response.message()}")
    }
}

private fun dayMillis(date: String): Long? = try {
    LocalDate.parse(date.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
} catch (e: Exception) {
    null
}
