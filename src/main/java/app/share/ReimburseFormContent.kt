/*
 * Builds two pieces of a reimbursement form: a card that edits one field and a bottom submit bar.
 * The editor picks its input widget from the field type and writes keystrokes or the chosen option
 * index straight into a shared MutableState, so the caller sees edits as they happen. The confirm
 * button hands that current string to onConfirm, while cancel leaves the state as it is. The
 * submit bar forwards the form's state holders to submitVoucher and is enabled only when at least
 * one voucher Uri exists.
 */
package app.share

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.ReimburseViewModel
import app.widget.LoadingButton
import kotlinx.coroutines.CoroutineScope

/** 单个表单字段的编辑卡片：标题、按字段类型渲染的输入区、取消/确认按钮 */
@Composable
private fun ReimburseFieldEditor(
    title: String,
    fieldType: DefaultsBase,
    customContent: @Composable () -> Unit,
    focusRequester: FocusRequester,
    options: List<String>,
    value: MutableState<String>,
    hint: String,
    initialValue: String,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
    cancelText: String,
    confirmText: String,
) {
    // Full-width card with 16 dp of outer padding; the inner column centers the title, while the
    // fillMaxWidth text fields still stretch across the card.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = MaterialTheme.shapes.medium,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 16.dp),
                fontSize = 18.sp,
            )
            // The field type decides the widget. Display shows value read-only, and Custom renders
            // whatever customContent emits. Only PlainText, Numeric and Amount attach
            // focusRequester. Numeric and Amount only ask for a number keyboard and do no
            // filtering, so pasted text still reaches value. Date is a free text field with a
            // fixed format placeholder and no parsing.
            when (fieldType) {
                is Display -> Text(text = value.value)

                is Custom -> customContent()

                is PlainText -> OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    placeholder = { Text(text = hint) },
                    singleLine = true,
                )

                is Numeric -> OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    placeholder = { Text(text = hint) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )

                is Amount -> OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    placeholder = { Text(text = hint) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )

                is SingleChoice -> {
                    // 初始选中项由 initialValue 解析得到
                    val selectedIndex = remember { mutableIntStateOf(initialValue.toInt()) }
                    // initialValue must be an integer string such as "1", or toInt throws. Because
                    // remember has no key, later changes to initialValue do not move the
                    // selection. Example: with options A, B and C and initialValue "1", B starts
                    // selected, and tapping C sets value to "2".
                    options.forEachIndexed { index, option ->
                        // 点击整行或单选按钮都会选中该项
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable {
                                // The local index drives the radio highlight, while value carries
                                // the same index as text, which is what onConfirm receives for
                                // this field type.
                                selectedIndex.intValue = index
                                value.value = index.toString()
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Repeats the row's click handling, so tapping the button itself gives
                            // the same result as tapping the row.
                            RadioButton(
                                selected = selectedIndex.intValue == index,
                                onClick = {
                                    selectedIndex.intValue = index
                                    value.value = index.toString()
                                },
                            )
                            Text(
                                text = option,
                                modifier = Modifier.padding(start = 8.dp),
                            )
                        }
                    }
                }

                is Date -> TextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = "yyyy-MM-dd") },
                    singleLine = true,
                )

                is MultiLine -> TextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                )
            }
            // SingleChoice is compared by equality here, unlike the is checks above, and its
            // option rows are followed directly by the buttons with no gap.
            if (fieldType != SingleChoice) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // Cancel only calls onCancel and does not write initialValue back into value, so
                // edits made so far remain in the shared state.
                OutlinedButton(onClick = onCancel) {
                    Text(text = cancelText)
                }
                Spacer(modifier = Modifier.width(16.dp))
                // Reads value at click time, so the confirmed string is whatever the input last
                // wrote, or the unchanged initial text if nothing was edited.
                Button(onClick = { onConfirm(value.value) }) {
                    Text(text = confirmText)
                }
            }
        }
    }
}

/** 底部提交栏：凭证列表为空时按钮不可用，提交中显示加载状态 */
@Composable
private fun ReimburseFormContent(
    context: Context,
    scope: CoroutineScope,
    viewModel: ReimburseViewModel,
    vouchers: List<Uri>,
    attachments: SnapshotStateList<String>,
    selectedAccount: MutableState<String>,
    amount: MutableState<String>,
    expenseDate: MutableState<String>,
    remark: MutableState<String>,
    category: MutableState<String>,
    isSubmitting: MutableState<Boolean>,
    submitResult: MutableState<String>,
) {
    // navigationBarsPadding keeps the submit button above the system navigation bar inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // vouchers only controls enabled, while the call itself receives attachments and the state
        // holders rather than their current strings. loading reads isSubmitting, so any write to
        // it redraws the button.
        LoadingButton(
            text = "\u63d0\u4ea4\u51ed\u8bc1",
            onClick = {
                submitVoucher(
                    context,
                    attachments,
                    scope,
                    selectedAccount,
                    amount,
                    expenseDate,
                    remark,
                    category,
                    isSubmitting,
                    viewModel,
                    submitResult,
                )
            },
            enabled = vouchers.isNotEmpty(),
            loading = isSubmitting.value,
        )
    }
}
