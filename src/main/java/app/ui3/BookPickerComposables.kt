package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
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
    showSheet: Boolean = true,
    onSheetDismiss: () -> Unit = {},
    onBookSelect: (Book) -> Unit,
    onDismiss: () -> Unit
) {
    // Coroutines launched in this scope are cancelled when the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // The sheet always shows while this composable is composed, because showSheet is only passed
    // to the content. Swiping down or tapping the scrim calls onDismiss.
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
            showSheet,
            onSheetDismiss
        )
    }
}

@Composable
fun BookSelectionItem(selectedId: String, book: Book, onSelected: (Book) -> Unit) {
    val colorScheme = MaterialTheme.colorScheme
    // The card background uses colorScheme.background, so items blend with the sheet in every
    // theme.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colorScheme.background),
    ) { BookSelectionRow(onSelected, book, selectedId) }
}
