/*
 * Shows one book as an edit row in a lazy list and routes its edit and delete actions into shared
 * selection state.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import kotlin.jvm.internal.Ref

@Composable
private fun LazyItemScope.BookItemContent(
    book: Book,
    isEditMode: Boolean,
    selectedId: Ref.ObjectRef<String>,
    selectedIdState: MutableState<Boolean>,
    selectedDetailState: MutableState<Boolean>
) {
    // Each callback stores the row's id in the shared ref before raising its flag. Edit sets
    // selectedIdState and delete sets selectedDetailState, so an observer of either flag reads
    // selectedId.element for the target.
    BookEditRow(
        book = book,
        isOwned = isEditMode,
        onEdit = { id ->
            selectedId.element = id
            selectedIdState.value = true
        },
        onDelete = { id ->
            selectedId.element = id
            selectedDetailState.value = true
        }
    )
}
