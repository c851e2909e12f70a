/*
 * Acts as one (Any?) -> Unit callback whose behavior depends on kind, and each branch casts the
 * input to the type it expects: kind 0 takes a String, 1 a BookLabel, 2 an Int and any other value
 * a Book. Every branch except kind 1 changes the view model's mutableState through compareAndSet
 * retry loops, so a write from another thread is not overwritten. Kind 0 and the default branch
 * also start coroutines in viewModelScope. Input of the wrong type, or null, makes the cast throw.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookEditHandler(
    private val viewModel: BookViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                input as String
                val value = viewModel.mutableState
                val currentState = value.value.selectedLabelId
                // The selected label id is read before the loop below clears it, so only a
                // non-empty id starts loading, and the load runs on the IO dispatcher with that
                // earlier value.
                if (currentState.length > 0) {
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = LoadLabelsAction(currentState, viewModel)
                    )
                }
                // The loop retries until the swap succeeds. If another writer changes the state
                // between the read and compareAndSet, the copy that closes the dialog and clears
                // the id is rebuilt from the newer value.
                while (true) {
                    val stateValue = value.value
                    if (value.compareAndSet(stateValue, stateValue.copy(
                            showDialog = false,
                            selectedLabelId = ""))) break
                }
            }

            1 -> {
                val label = input as BookLabel
                // Any earlier error is cleared before the label's id becomes the selected item.
                viewModel.clearError()
                viewModel.selectItem(label.id)
            }

            2 -> {
                val index = input as Int
                val value = viewModel.mutableState
                while (true) {
                    val stateValue = value.value
                    if (value.compareAndSet(stateValue, stateValue.copy(
                            selectedIndex = index))) break
                }
            }

            else -> {
                val book = input as Book
                val value = viewModel.mutableState
                while (true) {
                    val stateValue = value.value
                    if (value.compareAndSet(stateValue, stateValue.copy(
                            book = book))) break
                }
                // The new book is stored before this coroutine is launched. launch returns
                // immediately, so clearSelection runs without waiting for ClearBookAction to
                // finish.
                viewModel.viewModelScope.launch(
                    block = ClearBookAction(2)
                )
                viewModel.clearSelection()
            }
        }
    }
}
