package app.ui2

import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel

/**
 * Screen state for book labels; defaults mean no book selected, empty label lists and every sheet
 * and dialog hidden.
 */
data class BookLabelUiState(
    val bookList: List<Book> = emptyList(),
    val selectedBook: Book? = null,
    val payLabelList: List<BookLabel> = emptyList(),
    val incomeLabelList: List<BookLabel> = emptyList(),
    val showBottomSheet: Boolean = false,
    val billType: Int = 0,
    // Label deletion
    val showDeleteDialog: Boolean = false,
    val selectedLabelId: String = "",
    // UI navigation and dialogs
    val shouldNavigateBack: Boolean = false,
    val showActionSheet: Boolean = false,
    val selectedLabel: BookLabel? = null,
    // Message of the last finished action, shown once
    val actionResult: String? = null,
)
