/*
 * Serves as a selection callback that uses kind to decide whether the picked item is a book or a
 * label. For kind 0 it closes the dialog, stores the book on the ui state, resets paging and
 * starts label loading on the view model's scope. Any other kind stores the label, resets paging,
 * hides the dialog and fires a tracking call on a standalone scope.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import dispatchers.IoDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookSelectHandler(
    val viewModel: BillViewModel2,
    val dialogVisible: MutableState<Any?>,
    val uiState: MutableState<Any?>,
    val kind: Int,
) : (Any) -> Unit {
    /**
     * The item is cast without a check for the given kind, so passing the wrong type throws
     * ClassCastException.
     */
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val book = item as Book
                dialogVisible.value = false
                val state = uiState.value as BillUiState
                // This changes the existing state object in place and never assigns the state
                // holder.
                state.selectedBook = book
                val bookId = book.id
                viewModel.resetPages()
                viewModel.viewModelScope.launch(IoDispatcher.instance) { LabelLoader(bookId, viewModel) }
            }
            else -> {
                // This kind receives the two states the other way round: ui state first, dialog flag second.
                val label = item as BookLabel
                val state = dialogVisible.value as BillUiState
                state.selectedLabel = label
                viewModel.resetPages()
                uiState.value = false
                // This scope is not tied to the view model, so clearing the view model does not
                // cancel the job.
                CoroutineScope(IoDispatcher.instance).launch { TrackEventAction2() }
            }
        }
    }
}
