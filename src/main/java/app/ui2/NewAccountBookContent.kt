/*
 * Renders the screen for creating an account book: a name field, a category picker row, a grid of
 * the chosen template's labels and a create button. Picking in the selection sheet writes the same
 * Book into bookState, categoryState and chosenTemplate, so the row label, the grid and the
 * creation request stay in step. createBook checks the trimmed name and the template, then calls
 * the API in a coroutine tied to this composition and navigates back on success.
 */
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.BookRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.BookSelectionSheet
import app.ui3.showActionButton
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.Book

@Composable
fun NewAccountBookContent(
    navController: NavHostController,
    focusRequester: FocusRequester,
    nameState: MutableState<String>,
    bookState: MutableState<Book?>,
    dialogState: MutableState<Boolean>,
    categoryState: MutableState<Book?>,
    chosenTemplate: MutableState<Book?>,
    templates: MutableState<List<Book>>,
    paddingValues: PaddingValues
) {
    val context = LocalContext.current
    // The scope is cancelled when this composable leaves composition, so a request still running
    // then is cancelled with it.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The focusRequester lets the caller move focus into this field. The field stores raw
        // text, and trimming happens only in createBook.
        TextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            label = { Text("账本名称") },
            placeholder = { Text("请输入账本名称") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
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
            // With no book chosen, the button shows an empty label.
            val bookName = bookState.value?.accountBookName ?: ""
            showActionButton(bookName, R.drawable.icon_notifi, R.drawable.icon_arrow_up) {
                if (bookState.value != null) dialogState.value = true
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // weight(1f) lets the grid take the space left between the name row and the create button.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The categories the chosen template gives the new book.
            items(categoryState.value?.labels ?: emptyList()) { name ->
                Text(name, fontSize = 14.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
            }
        }
        Button(
            onClick = { createBook(context, scope, nameState, chosenTemplate, navController) },
            modifier = Modifier
                .padding(16.dp)
                .height(54.dp)
                .fillMaxWidth(0.8f),
        ) {
            Text("创建账本")
        }
    }
    if (dialogState.value) {
        // bookState is non-null here because the only place that opens the dialog checks bookState
        // first.
        val book = bookState.value!!
        BookSelectionSheet(
            book,
            templates.value,
            false,
            { dialogState.value = false },
            { picked ->
                bookState.value = picked
                // categoryState drives the label grid and chosenTemplate supplies the id sent on
                // creation, so both follow the pick.
                categoryState.value = picked
                chosenTemplate.value = picked
                // The sheet closes only after all three states hold the new book. The other two
                // callbacks just close it.
                dialogState.value = false
            },
            { dialogState.value = false }
        )
    }
}

/**
 * Creates the book from the chosen template (bill/userCreateAccountBook) and goes back to the list;
 * an empty name or a refusal of the server (e.g. a name already in use) is shown as a message.
 */
private fun createBook(
    context: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    nameState: MutableState<String>,
    templateState: MutableState<Book?>,
    navController: NavHostController,
) {
    // Trimming means a name of only spaces counts as empty. The name is checked before the
    // template, so with both missing only the name message shows.
    val name = nameState.value.trim()
    val template = templateState.value
    if (name.isEmpty()) {
        context.showMessage("请输入账本名称")
        return
    }
    if (template == null) {
        context.showMessage("请选择账本分类")
        return
    }
    scope.launch {
        try {
            // The request body pairs the template id with the trimmed name.
            val response = RetrofitManger.billApi.createAccountBook(BookRepose(template.id, name))
            val body = response.body()
            // Results are shown on the main thread, whatever dispatcher the request ran on.
            withContext(Dispatchers.Main) {
                // Success needs an HTTP success, a parsed body and a code of 0. A 200 response
                // with a non-zero code still takes the failure branch.
                if (response.isSuccessful && body != null && body.code == 0) {
                    context.showMessage("创建成功")
                    navController.popBackStack()
                } else {
                    // ifEmpty turns an empty server message into null, so the generic failure text
                    // is shown instead of a blank message.
                    context.showMessage(body?.message?.ifEmpty { null } ?: "创建失败")
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the request, such as network failures, end here, and the screen
            // stays where it is.
            context.showMessage("网络错误，请稍后重试")
        }
    }
}
