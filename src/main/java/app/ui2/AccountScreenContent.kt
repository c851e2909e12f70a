/*
 * Builds a screen column with a lazy list of books above one bottom action button, plus rename and
 * delete dialogs that appear only while their flags are true. The caller owns the book list, the
 * selected id and both dialog flags. The list content from BillListContent4 gets those same
 * states, so a flag set from a list item shows the matching dialog on the next recomposition.
 * isCreateMode picks the button: an image-backed box or a plain TextButton, each given a navigator
 * click action built with a different integer.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.emailbill.BillListContent4
import app.share.TextType
import app.navigation.AccountNavigator
import app.widget.showTextInputDialog
import com.valnoto.monkeyai.data.remote.Book
import kotlin.jvm.internal.Ref

@Composable
fun AccountScreenContent(
    paddingValues: PaddingValues,
    isCreateMode: Boolean,
    navigator: AccountNavigator,
    bookList: MutableState<*>,
    selectedBook: Ref.ObjectRef<String>,
    showRenameDialog: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
) {
    // Both mode buttons share this fraction, so either one spans 80% of the column width.
    val buttonWidthFraction = 0.8f

    androidx.compose.foundation.layout.Column(
        modifier = Modifier.Companion.padding(paddingValues).fillMaxSize(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the list all the height the button does not use, so the button stays at
        // the bottom and a long list scrolls instead of pushing it off-screen.
        LazyColumn(
            modifier = Modifier.Companion.fillMaxWidth().weight(1f).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = BillListContent4(bookList, isCreateMode, selectedBook, showRenameDialog, showDeleteDialog)
        )

        // Each branch wraps its click action in remember keyed on navigator, so the same action
        // object is reused across recompositions until the navigator changes.
        if (isCreateMode) {
            // 创建模式：图片背景上的创建按钮
            Box(
                modifier = Modifier.Companion.padding(16.dp).height(54.dp).fillMaxWidth(buttonWidthFraction)
                    .clickable(onClick = remember(navigator) { ButtonClickAction(navigator, 14) }),
                contentAlignment = Alignment.Center
            ) {
                // FillBounds stretches the image to exactly fill the 54dp box, ignoring its aspect
                // ratio, and the Text declared after it is drawn on top of it.
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.Companion.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = "创建账本",
                    color = Color(0xFF3D3D3D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // 编辑模式：普通按钮
            TextButton(
                modifier = Modifier.Companion.padding(16.dp).height(54.dp).fillMaxWidth(buttonWidthFraction),
                onClick = remember(navigator) { ButtonClickAction(navigator, 15) },
                content = TextDefaults.buttonContent
            )
        }

        // The starting text comes from the list value: it is cast to a list, filtered to Book
        // entries, and matched on id against selectedBook.element; with no match the field starts
        // empty.
        if (showRenameDialog.value) {
            showTextInputDialog(
                title = "修改账本名称",
                initialValue = (bookList.value as List<*>).filterIsInstance<Book>().firstOrNull { it.id == selectedBook.element }?.accountBookName ?: "",
                type = TextType,
                onDismiss = remember { StateResetAction(showRenameDialog, 11) },
                callback = DialogConfirmAction(selectedBook, bookList, showRenameDialog)
            )
        }

        // The same dialog helper works as a confirmation here, with a message and no initial
        // value; its confirm action takes the flag, the id and the list in a different order than
        // the rename one.
        if (showDeleteDialog.value) {
            showTextInputDialog(
                title = "⚠️ 提示",
                message = "确认要删除该账本吗？",
                onDismiss = remember { StateResetAction(showDeleteDialog, 12) },
                callback = DialogConfirmAction(showDeleteDialog, selectedBook, bookList)
            )
        }
    }
}
