package app.ui2

import accounting.CategoryItem
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BookLabel

// app.ui2.BookLabelItem
class BookLabelItem(
    private val labels: List<BookLabel>,
    private val selectedLabel: MutableState<BookLabel>
) {

    // Item content for the label at the given index; clicking it selects the label
    val content: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        val item = labels[index]
        val isSelected = selectedLabel.value == item
        CategoryItem(item, isSelected, { selectedLabel.value = item })
    }
}
