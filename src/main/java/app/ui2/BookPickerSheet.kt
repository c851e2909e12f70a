/*
 * Lists each book as a BookChip under a 选择账本 title and reports a tap through onSelect. The sheet
 * keeps no selection of its own, so the caller must update selectedBook.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.Book

/** 选择账本弹窗内容 */
@Composable
fun ColumnScope.BookPickerSheet(
    books: List<Book>,
    selectedBook: Book?,
    onSelect: (Book) -> Unit
) {
    Column(
        modifier = Modifier.padding(bottom = 32.dp)
    ) {
        Text("选择账本", fontSize = 18.sp, fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
        books.forEach { book ->
            BookChip(book, selectedBook?.id == book.id) {
                onSelect(book)
            }
        }
    }
}
