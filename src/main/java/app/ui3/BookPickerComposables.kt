/*
 * A modal bottom sheet for picking one book from a list. BookSelectionSheet creates the sheet
 * state and a coroutine scope and passes both down to BookSelectionContent, which shows each book
 * as a card holding a BookSelectionRow. A tap on a row travels back up through the onSelected
 * callbacks. The content hides the sheet first and reports the book to onBookSelect only after
 * that hide job ends. The selected mark comes from comparing ids, so selectedBook does not have to
 * be the same object as any entry in bookList.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.valnoto.monkeyai.data.remote.Book

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookSelectionSheet(
    selectedBook: Book,
    bookList: List<Book>,
    showAddButton: Boolean = true,
    onAddBook: () -> Unit = {},
    onBookSelect: (Book) -> Unit,
    onDismiss: () -> Unit
) {
    // This scope belongs to this composable's place in the composition, and the content uses it to
    // run sheetState.hide(). Any job still running when the sheet leaves composition is cancelled.
    val coroutineScope = rememberCoroutineScope()
    // With the default arguments the sheet is not told to skip the partly expanded state, so it
    // can open at half height.
    val sheetState = rememberModalBottomSheetState()
    // The sheet always shows while this composable is composed, because showAddButton only decides
    // the content's add button. Swiping down or tapping the scrim calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        BookSelectionContent(
            bookList,
            selectedBook,
            coroutineScope,
            sheetState,
            onBookSelect,
            showAddButton,
            onAddBook
        )
    }
}

/**
 * Wraps one row in a full-width card that uses the theme background as its container colour.
 * selectedId is only compared against book.id in the row, and the tap callback is handed through
 * unchanged.
 */
@Composable
fun BookSelectionItem(selectedId: String, book: Book, onSelected: (Book) -> Unit) {
    val colorScheme = MaterialTheme.colorScheme
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colorScheme.background),
    ) { BookSelectionRow(onSelected, book, selectedId) }
}

/**
 * The sheet's body: the title, one card per book (tapping one hides the sheet, then reports the
 * book) and, when [showAddButton] is set, a button that hands over to [onAddBook].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookSelectionContent(
    bookList: List<Book>,
    selectedBook: Book,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onBookSelect: (Book) -> Unit,
    showAddButton: Boolean,
    onAddBook: () -> Unit,
) {
    Column(modifier = Modifier.padding(bottom = 32.dp)) {
        Text(
            "选择账本",
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        // The 400dp height cap makes a long list scroll inside the sheet instead of growing the
        // sheet. An empty bookList leaves only the title and, if enabled, the add button.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The handler is attached to the launched job with invokeOnCompletion, which also
            // fires on cancellation. So onBookSelect still gets the book if the hide is cut short,
            // for example when the scope leaves composition.
            items(bookList) { book ->
                BookSelectionItem(selectedBook.id, book) { picked ->
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onBookSelect(picked) }
                }
            }
        }
        // Unlike a book tap, the add button calls onAddBook directly and does not hide the sheet
        // first.
        if (showAddButton) {
            TextButton(
                onClick = onAddBook,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text("添加账本", fontSize = 15.sp)
            }
        }
    }
}

/** One book: its name over the fixed start-day caption, and a radio button marking the selected one. */
@Composable
fun BookSelectionRow(onSelected: (Book) -> Unit, book: Book, selectedId: String) {
    // The whole row is clickable, and the radio button calls the same callback, so tapping either
    // one reports this book. If no book's id matches selectedId, no radio is on. If two books
    // share that id, both radios are on.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth()
            .clickable { onSelected(book) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(text = book.accountBookName, fontSize = 16.sp)
            Text(
                text = "月起始日：每月1号",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
        RadioButton(
            selected = book.id == selectedId,
            onClick = { onSelected(book) },
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}
