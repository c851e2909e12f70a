/*
 * Draws one account book as a card row with the book name, a second line of text and a radio
 * toggle that is checked when the book's id equals selectedId. The two public constructors take
 * the same arguments in different orders, and the order picks the layout through kind. Passing
 * onSelect first gives kind 0: a padded, clickable row whose second line is a fixed month-start
 * text. Passing the book first gives kind 1: a row that is not clickable, whose text column fills
 * the spare width and shows the book's labels. Each callback is built in remember, keyed on
 * onSelect and book, so a new action object is created only when one of them changes.
 */
package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.layout.LocalColorScheme
import app.compose.layout.RadioToggle
import app.compose.layout.Text
import app.compose.ui.Alignments
import app.ui.layout.Arrangements
import app.ui.layout.CardScope
import com.valnoto.monkeyai.data.remote.Book

// 帐本卡片内容
class BookCardContent private constructor(
    private val kind: Int,
    private val book: Book,
    private val selectedId: String,
    private val onSelect: (Book) -> Unit
) : @Composable (CardScope) -> Unit {


    /**
     * Argument order (book, selectedId, onSelect) selects the labels layout, kind 1.
     */
    constructor(book: Book, selectedId: String, onSelect: (Book) -> Unit) : this(1, book, selectedId, onSelect)

    /**
     * Argument order (onSelect, book, selectedId) selects the clickable layout, kind 0.
     */
    constructor(onSelect: (Book) -> Unit, book: Book, selectedId: String) : this(0, book, selectedId, onSelect)

    @Composable
    override fun invoke(cardScreen: CardScope) {
        // Only 0 is matched exactly, so any other kind value falls through to the labels layout.
        when (kind) {
            0 -> {
                // Because remember is keyed on onSelect and book, recompositions with the same
                // pair reuse one click action instead of allocating a new one each time.
                val onClick = remember(onSelect, book) { BookCallbackAction(onSelect, book, 0) }
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth()
                        .clickable(onClick = onClick),
                    horizontalArrangement = Arrangements.horizontal,
                    verticalAlignment = Alignments.vertical
                ) {
                    Column(verticalArrangement = Arrangements.vertical, horizontalAlignment = Alignments.horizontal) {
                        Text(text = book.accountBookName, fontSize = 16.sp)
                        Text(
                            text = "月起始日：每月1号",
                            color = LocalColorScheme.current.onSurfaceVariant,
                            fontSize = 12.sp
                        )
                    }
                    // Same keys as the row click; both layouts pass kind 0 to the toggle action.
                    val onCheckedChange = remember(onSelect, book) { BookBooleanAction(onSelect, book, 0) }
                    // Only one book whose id matches selectedId shows as checked, so a list of
                    // these cards behaves like a radio group.
                    RadioToggle(
                        checked = book.id == selectedId,
                        onCheckedChange = onCheckedChange,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
            else -> {
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangements.horizontal,
                    verticalAlignment = Alignments.vertical
                ) {
                    // weight(1f) gives the text column all width left after the toggle, which
                    // keeps the toggle at the row's end however long the name is.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangements.vertical,
                        horizontalAlignment = Alignments.horizontal
                    ) {
                        Text(text = book.accountBookName, fontSize = 16.sp)
                        Text(
                            text = book.labels.toString(),
                            color = LocalColorScheme.current.onSurface.withAlpha(0.6f),
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                    }
                    // The keys match the other layout's toggle, so the action survives
                    // recomposition while onSelect and book stay the same.
                    val onCheckedChange = remember(onSelect, book) { BookBooleanAction(onSelect, book, 0) }
                    RadioToggle(
                        checked = book.id == selectedId,
                        onCheckedChange = onCheckedChange,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
        }
    }
}
