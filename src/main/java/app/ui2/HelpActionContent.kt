/*
 * Adds a help button to a row, and only while a book is selected. Tapping the button opens the
 * sync status sheet by setting the shared flag to true. The tech memo book gets a full-color
 * Image, and other books get an Icon, which applies the current content color as a tint.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.capture.Preferences.StringPreference
import com.valnoto.monkeyai.R

@Composable
fun RowScope.HelpActionContent(
    isTechMemoBook: Boolean,
    selectedBookId: StringPreference,
    isSyncStatusSheetOpen: MutableState<Boolean>
) {
    // The preference is read through property delegation, so bookId holds its current string
    // value.
    val bookId by selectedBookId
    // An empty id means no book is selected, and then nothing is drawn.
    if (bookId.isNotEmpty()) {
        // Image keeps the drawable's own colors, while Icon tints the drawable with the content
        // color.
        if (isTechMemoBook) {
            Image(
                painter = painterResource(id = R.drawable.book_help_tech),
                contentDescription = "帮助",
                modifier = Modifier
                    .padding(16.dp)
                    .size(22.dp)
                    .clickable {
                        // Both buttons set the same flag, so they differ only in how they look,
                        // and neither one closes the sheet.
                        isSyncStatusSheetOpen.value = true
                    },
                contentScale = ContentScale.Fit
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.book_help),
                contentDescription = "帮助",
                modifier = Modifier
                    .padding(16.dp)
                    .size(22.dp)
                    .clickable {
                        isSyncStatusSheetOpen.value = true
                    }
            )
        }
    }
}
