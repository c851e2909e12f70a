/*
 * Handles a book picked from a list: it clears the loading flag, makes the book current, then
 * calls fetchBookLabels with the shared label, dialog and edit-mode states. slotId is fixed at
 * construction. 0 runs the fetch on the calling thread; any other value launches it on
 * Dispatchers.IO. Instances serve as (Any?) -> Unit callbacks.
 */
package accounting

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles a picked book; slotId 0 loads labels directly, any other value loads on the IO dispatcher.
class BookSelectHandler(private val loading: MutableState<Boolean>,
                        private val currentBook: MutableState<Book?>,
                        private val dialogShow: MutableState<Boolean>,
                        private val dialogVisible: MutableState<Boolean>,
                        private val labels: d0.s0_2,
                        private val isEditMode: MutableState<Boolean>,
                        private val slotId: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any argument that is not a Book throws ClassCastException before any state changes.
        val book = p1 as Book
        when(slotId) {
            0 -> {
                loading.value = false
                currentBook.value = book

                fetchBookLabels(labels, currentBook, dialogShow, dialogVisible, isEditMode)
            }
            else -> {
                loading.value = false
                currentBook.value = book

                // Both state writes above happen before this launch, so fetchBookLabels already
                // sees the new book. The scope is created per call and not kept.
                CoroutineScope(Dispatchers.IO).launch {
                    fetchBookLabels(labels, currentBook, dialogShow, dialogVisible, isEditMode)
                }
            }
        }
    }
}
