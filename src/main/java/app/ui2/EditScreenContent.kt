/*
 * Builds the scrollable edit form for a timer task: a schedule card, a bill-details card and a
 * save control, all reading one shared taskState. The rows never edit values themselves. A tap
 * only sets one of the passed-in show flags to true, so opening dialogs and writing chosen values
 * back into the states happen outside these functions. The start and end dates are read from the
 * two DatePickerState objects rather than from taskState. Saving hands the pickers, the states, id
 * and navController to validateAndSubmit.
 */
package app.ui2

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui3.validateAndSubmit
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.TimerTaskRepose
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * ## **资源**【编辑】页面内容
 *
 * 包含两个设置卡片和保存按钮。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditScreenContent(
    isCartoon: Boolean,
    endDatePickerState: DatePickerState,
    startDatePickerState: DatePickerState,
    context: Context,
    id: String,
    navController: NavController,
    cycleOptions: List<String>,
    taskState: MutableState<TimerTaskRepose>,
    showCycleDialog: MutableState<Boolean>,
    showStartDatePicker: MutableState<Boolean>,
    showEndDatePicker: MutableState<Boolean>,
    typeOptions: List<String>,
    showTypeDialog: MutableState<Boolean>,
    selectedBookState: MutableState<Book?>,
    showBookDialog: MutableState<Boolean>,
    selectedLabelState: MutableState<BookLabel?>,
    showLabelDialog: MutableState<Boolean>,
    showAmountDialog: MutableState<Boolean>,
    showRemarkDialog: MutableState<Boolean>,
    paddingValues: PaddingValues
) {

    // isCartoon switches the whole screen's look. It picks a cream background, transparent flat
    // cards and an image-backed button, or a grey background, 4dp elevated cards and a Material
    // Button. The column scrolls with its own remembered state; endDatePickerState and
    // startDatePickerState are date pickers, not scroll states.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                if (isCartoon) Color(0xFFFEFAE9) else Color(0xFFF5F5F5),
                RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 第一张设置卡片
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isCartoon) Color.Transparent else MaterialTheme.colorScheme.onPrimary
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (isCartoon) 0.dp else 4.dp
            )
        ) {
            // The same taskState object is handed to both sections, so both cards show one task.
            EditFormSection(cycleOptions, startDatePickerState, endDatePickerState, taskState, showCycleDialog, showStartDatePicker, showEndDatePicker)
        }

        // 第二张设置卡片
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isCartoon) Color.Transparent else MaterialTheme.colorScheme.onPrimary
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = if (!isCartoon) 4.dp else 0.dp
            )
        ) {
            // Type, amount and remark come from taskState, while book and category come from their
            // own nullable states, which stay blank until they are set.
            EditLabelSection(
                typeOptions,
                taskState,
                showTypeDialog,
                selectedBookState,
                showBookDialog,
                selectedLabelState,
                showLabelDialog,
                showAmountDialog,
                showRemarkDialog
            )
        }

        // Both save variants validate the form and submit it; any change to what saving does must be
        // made in both branches.
        if (isCartoon) {

            // 图片背景的保存按钮
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.8f)
                    .clickable(
                        onClick = {
                            validateAndSubmit(endDatePickerState, startDatePickerState, context, taskState, id, selectedBookState, selectedLabelState, navController)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The image fills the 54dp box and Fit keeps its aspect ratio. The Text declared
                // after it draws on top, centred by contentAlignment.
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                // The Text is only a label; taps are handled by the Box's clickable, so the whole
                // box responds.
                Text(
                    text = "保存",
                    color = Color(0xFF3D3D3D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }else{
            // 按钮区域 - 操作面板按钮
            Button(
                onClick = {
                    validateAndSubmit(endDatePickerState, startDatePickerState, context, taskState, id, selectedBookState, selectedLabelState, navController)
                },
                modifier = Modifier
                    .padding(16.dp)
                    .height(54.dp)
                    .fillMaxWidth(0.8f)
            ) {
                // The plain button uses the theme's button colours instead of the fixed dark text
                // of the image variant.
                Text(
                    text = "保存"
                )
            }
        }

    }

}

/** One tappable form row: the caption on the left, the current value and an arrow on the right. */
@Composable
private fun FormRow(caption: String, value: String, dark: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the tap target covers the 16dp horizontal and 14dp
    // vertical padding as well as the text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With dark false the caption uses the theme's onBackground colour; dark true switches
        // both caption and value to fixed hex colours.
        Text(caption, fontSize = 15.sp, color = if (dark) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground)
        // The value and the arrow are grouped so that SpaceBetween treats them as one child and
        // keeps them together at the right edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Non-dark values use onBackground at 60% alpha, which makes them lighter than the
            // caption.
            Text(value, fontSize = 15.sp, color = if (dark) Color(0xFF816975) else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f))
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
        }
    }
}

/** The date picker's day as yyyy-MM-dd (the picker counts UTC days). */
@OptIn(ExperimentalMaterial3Api::class)
private fun DatePickerState.dayText(): String =
    selectedDateMillis?.let { java.time.Instant.ofEpochMilli(it).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString() } ?: ""

/** Repeat cycle, start date and end date of the task; each row opens its chooser. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditFormSection(
    cycleOptions: List<String>,
    startDate: DatePickerState,
    endDate: DatePickerState,
    taskState: MutableState<TimerTaskRepose>,
    showCycleDialog: MutableState<Boolean>,
    showStartDatePicker: MutableState<Boolean>,
    showEndDatePicker: MutableState<Boolean>,
) {
    Column {
        // taskCycleType is 1-based against cycleOptions: 1 shows cycleOptions[0] and 2 shows
        // cycleOptions[1]. Zero, negatives or values past the list size show an empty string
        // instead of throwing.
        FormRow("重复周期", cycleOptions.getOrElse(taskState.value.taskCycleType - 1) { "" }, false) { showCycleDialog.value = true }
        // dayText gives an empty value when the picker has no selection. It converts millis in
        // UTC, so 0 ms shows 1970-01-01 whatever the device's time zone.
        FormRow("生效日期", startDate.dayText(), false) { showStartDatePicker.value = true }
        FormRow("结束日期", endDate.dayText(), false) { showEndDatePicker.value = true }
    }
}

/** Type, book, category, amount and remark of the task; each row opens its chooser or input. */
@Composable
private fun EditLabelSection(
    typeOptions: List<String>,
    taskState: MutableState<TimerTaskRepose>,
    showTypeDialog: MutableState<Boolean>,
    selectedBook: MutableState<Book?>,
    showBookDialog: MutableState<Boolean>,
    selectedLabel: MutableState<BookLabel?>,
    showLabelDialog: MutableState<Boolean>,
    showAmountDialog: MutableState<Boolean>,
    showRemarkDialog: MutableState<Boolean>,
) {
    Column {
        // billType uses the same 1-based lookup as the cycle: billType 1 shows typeOptions[0], and
        // any value out of range shows blank.
        FormRow("类型", typeOptions.getOrElse(taskState.value.billType - 1) { "" }, false) { showTypeDialog.value = true }
        // The book dialog opens only once a book is selected. With selectedBook null, the row
        // shows blank and tapping it does nothing.
        FormRow("账本", selectedBook.value?.accountBookName ?: "", false) {
            if (selectedBook.value != null) showBookDialog.value = true
        }
        // The category row has the same guard: with no label selected it shows an empty value and
        // a tap does nothing.
        FormRow("分类", selectedLabel.value?.userIconName ?: "", false) {
            if (selectedLabel.value != null) showLabelDialog.value = true
        }
        // amount is a String. While it is empty the row shows a prompt instead, so the displayed
        // text is not the stored value.
        FormRow("金额", taskState.value.amount.ifEmpty { "请输入金额" }, false) { showAmountDialog.value = true }
        // The remark row follows the same rule with its own prompt text.
        FormRow("备注", taskState.value.comment.ifEmpty { "请输入" }, false) { showRemarkDialog.value = true }
    }
}
