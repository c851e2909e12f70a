package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import app.share.submitReimburseAccount
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal val accountNamePlaceholder: @Composable () -> Unit = { Text("请输入账户名称") }

internal val accountRemarkPlaceholder: @Composable () -> Unit = { Text("请输入账户备注（选填）") }

/** Top bar of the reimbursement account editor; the title tells editing from adding. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeftButton2(isCartoon: Boolean, isEditMode: Boolean, navController: NavController) {
    TopAppBar(
        title = { Text(if (isEditMode) "编辑报销账户" else "添加报销账户", fontWeight = FontWeight.Medium) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        )
    )
}

/**
 * Loads the user's account books. When editing, the book the account is linked to is selected;
 * a new account starts with none, so the book has to be picked.
 */
suspend fun loadAccountBooks(isEditMode: Boolean, linkedBookId: String?, onLoaded: (List<Book>, Book?) -> Unit) {
    try {
        val response = RetrofitManger.billApi.getUserBookList()
        val books = if (response.isSuccessful) response.body()?.data.orEmpty() else emptyList()
        if (!response.isSuccessful) Timber.e("response: ${response.message()}")
        onLoaded(books, if (isEditMode) books.firstOrNull { it.id == linkedBookId } else null)
    } catch (e: Exception) {
        Timber.d(e, "loadAccountBooks error")
        onLoaded(emptyList(), null)
    }
}

/**
 * Checks the account form and shows each field's error; only when every check passes is the save
 * started, with isSaving already true.
 */
fun saveAccount(
    isEdit: Boolean,
    name: MutableState<TextFieldValue>,
    nameError: MutableState<String?>,
    selectedBook: MutableState<Book?>,
    bookError: MutableState<String?>,
    isSaving: MutableState<Boolean>,
    accountId: String,
    remark: MutableState<TextFieldValue>,
    navigator: NavController,
) {
    // All checks run before the result is used, so name and book errors can appear together.
    var isValid = true
    // A name made only of whitespace counts as blank.
    if (name.value.text.isBlank()) {
        nameError.value = "账户名称不能为空"
        isValid = false
    } else if (name.value.text.length > 20) {
        nameError.value = "账户名称不能超过20个字符"
        isValid = false
    } else {
        nameError.value = null
    }
    // When editing, no book has to be chosen, so any earlier book error is cleared.
    if (isEdit) {
        bookError.value = null
    } else if (selectedBook.value == null) {
        bookError.value = "请选择关联账本"
        isValid = false
    } else {
        bookError.value = null
    }
    if (isValid) {
        isSaving.value = true
        CoroutineScope(Dispatchers.IO).launch {
            submitReimburseAccount(
                isEdit,
                accountId,
                name,
                remark,
                selectedBook,
                navigator,
                isSaving as MutableState<Any?>,
                nameError as MutableState<Any?>,
            )
        }
    }
}
