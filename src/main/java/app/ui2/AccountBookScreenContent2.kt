package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.SelectionHandler
import app.events.ConfirmAction
import app.lists.CategoryGridContent
import app.lists.SheetAction
import app.ui3.BookSelectionSheet
import app.ui3.showActionButton
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.Book

@Composable
fun AccountBookScreenContent2(
    viewModel: j3.I_2,
    focusRequester: FocusRequester,
    nameState: MutableState<String>,
    bookState: MutableState<Book?>,
    dialogState: MutableState<Boolean>,
    categoryState: MutableState<Book?>,
    accountState: MutableState<Book?>,
    categories: MutableState<List<Book>>,
    paddingValues: PaddingValues
) {
    // SpaceBetween pushes the name field to the top and the confirm button to the bottom. The grid
    // between them takes the remaining height.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The caller can move focus to this field through focusRequester, for example to raise the
        // keyboard.
        TextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            label = AccountBookSingletons.label,
            placeholder = AccountBookSingletons.placeholder,
            keyboardOptions = J.g0_2.a(J.g0_2.i, f1.v_2.e),
            singleLine = true
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VerticalDivider(
                modifier = Modifier
                    .height(15.dp)
                    .padding(horizontal = 4.dp),
                thickness = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
            Text(
                text = "选择分类",
                modifier = Modifier.weight(1f),
                fontSize = 15.sp
            )
            // With no book selected the selector shows an empty name rather than failing.
            val bookName = bookState.value?.accountBookName ?: ""
            showActionButton(bookName, R.drawable.icon_notifi, R.drawable.icon_arrow_up) {
                dialogState.value = true
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // weight(1f) lets the four-column grid absorb the leftover height, so the confirm button
        // stays on screen however many categories there are.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = CategoryGridContent(categoryState, accountState, 10)
        )
        Button(
            onClick = ConfirmAction(nameState, bookState, accountState, viewModel),
            modifier = Modifier
                .padding(16.dp)
                .height(54.dp)
                .fillMaxWidth(0.8f),
            content = AccountBookSingletons.buttonContent
        )
    }
    // The sheet is composed after the Column, so it is not placed by the Column's arrangement.
    if (dialogState.value) {
        // Precondition: dialogState may be true only while bookState holds a book, because !!
        // throws on null.
        val book = bookState.value!!
        val cats = categories.value
        BookSelectionSheet(
            book,
            cats,
            false,
            SheetAction(viewModel, dialogState, 13),
            SelectionHandler(dialogState, bookState, categoryState, accountState, 3),
            { dialogState.value = false }
        )
    }
}
