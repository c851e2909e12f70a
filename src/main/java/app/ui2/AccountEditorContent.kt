/*
 * Renders the account editor from state the caller owns: every field, error and flag arrives as a
 * MutableState, and the UI both reads and writes those holders, so each change recomposes this
 * content. Typing a name clears the name error, and picking a book clears the book error and
 * closes the picker. The save button passes the same holders to saveAccount and stays disabled
 * while isSaving is true. The picker dialog is composed after the loading/form branch, so it
 * layers over whichever one is showing.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui2.BookDetailCard
import app.ui2.BookList
import app.ui2.HighlightedText
import com.valnoto.monkeyai.data.remote.Book

/**
 * Scaffold content of the account editor: a loading indicator, or the account form with name, remark,
 * linked book and save button, plus the book picker dialog when it is open.
 */
@Composable
internal fun AccountEditorContent(
    innerPadding: PaddingValues,
    isLoading: MutableState<Boolean>,
    isEdit: Boolean,
    linkedBookName: String?,
    accountId: String,
    navigator: NavController,
    name: MutableState<TextFieldValue>,
    nameError: MutableState<String?>,
    remark: MutableState<TextFieldValue>,
    selectedBook: MutableState<Book?>,
    books: MutableState<List<Book>>,
    bookError: MutableState<String?>,
    showBookPicker: MutableState<Boolean>,
    isSaving: MutableState<Boolean>
) {
    // While isLoading is true, only a centred spinner is drawn. None of the form fields are
    // composed until it turns false.
    if (isLoading.value) {
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        // imePadding shrinks the column when the keyboard opens. Together with the weighted spacer
        // below, this keeps the save button above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .imePadding()
        ) {
            Spacer(Modifier.height(16.dp))
            HighlightedText("请输入账户名称", true)
            Spacer(Modifier.height(8.dp))
            // Any edit resets nameError to null, so an error set by a failed save disappears as
            // soon as the user types. The supportingText slot gets a lambda only when an error
            // exists; when it is null, no helper text is shown.
            OutlinedTextField(
                value = name.value,
                onValueChange = {
                    name.value = it
                    nameError.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = accountNamePlaceholder,
                supportingText = nameError.value?.let { error -> { Text(error) } },
                isError = nameError.value != null,
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = Color(0xFFE0E0E0)
                )
            )
            Spacer(Modifier.height(20.dp))
            // Unlike the name field, the remark field has no error state, and its edits are only
            // stored.
            HighlightedText("请输入账户备注", false)
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = remark.value,
                onValueChange = { remark.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = accountRemarkPlaceholder,
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = Color(0xFFE0E0E0)
                )
            )
            Spacer(Modifier.height(20.dp))
            // The second flag passed here depends on the mode: it is true when creating an account
            // and false when editing one.
            HighlightedText("关联账本", !isEdit)
            Spacer(Modifier.height(8.dp))
            // linkedBookName is shown as an empty string when it is null. Because the field is
            // disabled, its empty onValueChange is never reached.
            if (isEdit) {
                // The linked book is shown read-only while editing
                OutlinedTextField(
                    value = linkedBookName ?: "",
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        disabledTextColor = Color(0xFF666666),
                        disabledBorderColor = Color(0xFFE0E0E0)
                    )
                )
                Text(
                    "编辑模式下不可修改关联账本",
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            } else {
                // The arguments are passed in this order: the current choice, the full book list,
                // whether bookError is set, the error text itself, and a click handler. The click
                // handler only raises showBookPicker; the dialog itself is composed at the end of
                // this function.
                BookDetailCard(
                    selectedBook.value,
                    books.value,
                    bookError.value != null,
                    bookError.value,
                    { showBookPicker.value = true }
                )
            }
            // This weight takes up all the leftover height in the column, which pins the button
            // and its bottom spacer to the foot of the screen.
            Spacer(Modifier.weight(1f))
            // saveAccount receives the state holders themselves rather than their values, so it
            // can set errors, toggle isSaving and navigate with the same objects the form reads.
            Button(
                onClick = {
                    saveAccount(
                        isEdit,
                        name,
                        nameError,
                        selectedBook,
                        bookError,
                        isSaving,
                        accountId,
                        remark,
                        navigator
                    )
                },
                modifier = Modifier.fillMaxWidth().height(50.dp).navigationBarsPadding(),
                enabled = !isSaving.value,
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    disabledContainerColor = Color(0xFFCCCCCC)
                )
            ) {
                // SaveButtonContent receives isSaving, so the label can change while a save is
                // running.
                SaveButtonContent(isSaving)
            }
            Spacer(Modifier.height(16.dp))
        }
    }
    // The dialog needs two things: showBookPicker must be true and books must be non-empty. With
    // an empty list, the flag can stay true and show nothing, and then the picker appears once
    // books arrive.
    if (showBookPicker.value && books.value.isNotEmpty()) {
        BookList(
            books.value,
            selectedBook.value,
            { book ->
                selectedBook.value = book
                // Choosing a book clears the book error and closes the dialog in the same
                // callback. Dismissing the dialog only closes it and keeps the previous selection.
                bookError.value = null
                showBookPicker.value = false
            },
            { showBookPicker.value = false }
        )
    }
}
