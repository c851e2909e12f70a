/*
 * Provides the Compose pieces for choosing an account book and editing a reimbursement account.
 * ReimburseAccountEditScreen keeps every form field and flag in remembered MutableState holders
 * and fills the book list once through loadAccountBooks. It then passes the holders themselves,
 * not their values, to AccountEditorContent, so that editor reads and writes state the screen
 * owns. BookList wraps the picker in a modal bottom sheet, while BookChip and BookDetailCard draw
 * one book row or the current selection and report taps through callbacks. HighlightedText marks a
 * label as required by adding a red asterisk.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.Book

/**
 * Modal picker for account books; dismissing the sheet reports back through onDismiss, so the
 * caller decides whether it stays shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookList(
    books: List<Book>,
    selectedBook: Book?,
    onSelect: (Book) -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet state is remembered, so its position survives recomposition while BookList stays
    // shown.
    val sheetState = rememberModalBottomSheetState()
    // Swipe-down and scrim taps call onDismiss; the sheet is removed only when the caller stops
    // composing BookList.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // onSelect is passed on unchanged, so BookList itself does not close the sheet after a
        // pick.
        BookPickerSheet(
            books = books,
            selectedBook = selectedBook,
            onSelect = onSelect
        )
    }
}

/**
 * Draws one selectable book row. A selected book uses the theme's primaryContainer and any other
 * book uses a fixed light grey. Because clickable comes after padding, taps in the 16dp side
 * margins do not reach onClick.
 */
@Composable
fun BookChip(
    book: Book,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) MaterialTheme.colorScheme.primaryContainer else Color(0xFFF5F5F5)
        )
    ) {
        // The selection flag comes first and the book second, matching AccountBookCardContent's
        // parameter order.
        AccountBookCardContent(isSelected, book)
    }
}

/**
 * 显示已选择的账本
 */
@Composable
fun BookDetailCard(
    selectedBook: Book?,
    list: List<Book>,
    mandatory: Boolean,
    from: String?,
    onEditClick: () -> Unit
) {
    // With no selection the row shows a placeholder label, which the Text below also greys out.
    val bookName = selectedBook?.accountBookName ?: "请选择账本"
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(56.dp)
                .background(Color.White, RoundedCornerShape(4.dp))
                .clickable { onEditClick() }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = bookName,
                    color = if (selectedBook != null) Color(0xFF333333) else Color(0xFF999999),
                    fontSize = 16.sp
                )
                Icon(
                    imageVector = Icons.Outlined.ChevronRight,
                    contentDescription = "选择账本",
                    tint = Color(0xFF999999)
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .background(Color.Transparent, RoundedCornerShape(4.dp))
            )
        }
        // 底部分隔线，必填时显示为红色
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
                .background(if (mandatory) Color.Red else Color(0xFFE0E0E0))
        )
        // A non-null from adds a red line under the divider. An empty string still adds an empty
        // Text with its 4dp top padding.
        from?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 4.dp),
                color = Color.Red,
                fontSize = 12.sp
            )
        }
        // This hint depends only on the list, so it can appear together with the from message.
        if (list.isEmpty()) {
            Text(
                text = "暂无账本，请先创建账本",
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFFFF9800),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Screen for creating or editing a reimbursement account, chosen by whether accountId is null.
 */
@Composable
fun ReimburseAccountEditScreen(
    navController: NavController,
    accountId: String? = null,
    accountName: String? = null,
    remark: String? = null,
    userAccountBookId: String? = null,
    accountBookName: String? = null
) {
    // The skin id decides both the top bar style and the background colour below.
    val needShowCartoonUI = LocalAppSkin.current.id == "cartoon"
    // A non-null accountId means an existing entry is being edited.
    val isEditMode = accountId != null

    // remember has no keys, so the name and remark arguments seed the fields only on first
    // composition. Later argument changes do not reset what the user typed.
    val name = remember { mutableStateOf(TextFieldValue(accountName ?: "")) }
    val desc = remember { mutableStateOf(TextFieldValue(remark ?: "")) }
    // Starts empty whatever userAccountBookId is, and is filled only by the load callback.
    val selectedBook = remember { mutableStateOf<Book?>(null) }
    val accountBooks = remember { mutableStateOf<List<Book>>(emptyList()) }
    // Stays true until loadAccountBooks delivers its result, and is passed down as isLoading.
    val isLoading = remember { mutableStateOf(true) }
    val showBookPicker = remember { mutableStateOf(false) }
    // These flags and error messages start cleared. They are handed down as MutableState so the
    // editor can set them.
    val isSaving = remember { mutableStateOf(false) }
    val nameError = remember { mutableStateOf<String?>(null) }
    val bookError = remember { mutableStateOf<String?>(null) }

    // Runs once while this screen stays in composition, so a later userAccountBookId value does not
    // trigger a reload.
    LaunchedEffect(Unit) {
        // 加载账本列表并确定当前选中的账本
        loadAccountBooks(isEditMode, userAccountBookId) { books, book ->
            accountBooks.value = books
            // The book is nullable, so a load may leave nothing selected even when the list has
            // entries.
            selectedBook.value = book
            // Cleared only in the callback, so if loading never calls back, isLoading stays
            // true.
            isLoading.value = false
        }
    }

    // The cartoon skin uses a fixed cream colour instead of the theme background.
    val backgroundColor = if (needShowCartoonUI) {
        Color(0xFFFEFAE9)
    } else {
        MaterialTheme.colorScheme.background
    }
    // accountBookName is passed along unchanged as linkedBookName. A null accountId is passed as
    // an empty string, while isEdit carries the mode.
    Scaffold(
        topBar = {
            LeftButton2(
                isCartoon = needShowCartoonUI,
                isEditMode = isEditMode,
                navController = navController
            )
        },
        containerColor = backgroundColor
    ) { paddingValues ->
        AccountEditorContent(
            innerPadding = paddingValues,
            isLoading = isLoading,
            isEdit = isEditMode,
            linkedBookName = accountBookName,
            accountId = accountId ?: "",
            navigator = navController,
            name = name,
            nameError = nameError,
            remark = desc,
            selectedBook = selectedBook,
            books = accountBooks,
            bookError = bookError,
            isSaving = isSaving,
            showBookPicker = showBookPicker
        )
    }
}

/**
 * When isHighlight is true, a red asterisk is added right after the text in the same 14sp style,
 * so "Name" becomes "Name*" with only the star in red. Otherwise the text is shown plain.
 */
@Composable
fun HighlightedText(text: String, isHighlight: Boolean) {
    if (isHighlight) {
        val annotatedString = buildAnnotatedString {
            append(text)
            withStyle(style = SpanStyle(color = Color(0xFFFF0000))) {
                append("*")
            }
        }
        Text(
            text = annotatedString,
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
    } else {
        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
    }
}
