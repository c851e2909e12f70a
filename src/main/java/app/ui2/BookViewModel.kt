package app.ui2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.capture.showMessage
import java.net.URLEncoder
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * State holder of the category (label) page ("bookLabelList"): the user's books, the labels of the
 * selected book split by type, and the sheet/dialog flags. Results of deletions arrive in
 * [BookLabelUiState.actionResult] and are shown by [handleActionResult].
 */
class BookViewModel : ViewModel() {
    val billApi = RetrofitManger.billApi

    val uiState = MutableStateFlow(BookLabelUiState())

    init {
        loadBooks()
    }

    /** Loads the books and selects the default one (the first when none is marked default). */
    fun loadBooks() {
        viewModelScope.launch {
            try {
                val response = billApi.getUserBookList()
                if (response.isSuccessful && response.body() != null) {
                    val books = response.body()!!.data ?: emptyList()
                    uiState.update {
                        it.copy(
                            bookList = books,
                            selectedBook = books.firstOrNull { b -> b.id == it.selectedBook?.id }
                                ?: books.firstOrNull { b -> b.isDefault == true } ?: books.firstOrNull(),
                            shouldNavigateBack = books.isEmpty(),
                        )
                    }
                } else {
                    Timber.e("response: ${response.message()}")
                }
            } catch (e: Exception) {
                Timber.e(e, "loadBooks error")
            }
        }
    }

    fun selectBook(book: Book) {
        uiState.update { it.copy(selectedBook = book) }
    }

    fun selectTab(billType: Int) {
        uiState.update { it.copy(billType = billType) }
    }

    /** bill/userAccountBookLabel: first-level labels with their sub-labels, split into expense and income. */
    fun loadLabels(book: Book) {
        viewModelScope.launch {
            try {
                val response = billApi.getLabels(book.id)
                if (response.isSuccessful && response.body() != null) {
                    val labels = response.body()!!.data ?: emptyList()
                    uiState.update {
                        it.copy(
                            payLabelList = labels.filter { l -> l.bindType == 1 },
                            incomeLabelList = labels.filter { l -> l.bindType == 2 },
                            // A reload replaces the label a sheet shows with its fresh copy.
                            selectedLabel = it.selectedLabel?.let { old -> labels.firstOrNull { l -> l.id == old.id } },
                        )
                    }
                } else {
                    Timber.e("response: ${response.message()}")
                }
            } catch (e: Exception) {
                Timber.e(e, "loadLabels error")
            }
        }
    }

    /** Shows the message of a finished action once, and goes back to the book list when there are no books. */
    suspend fun handleActionResult(context: Context, navController: NavController, actionResult: String?) {
        if (!actionResult.isNullOrEmpty()) {
            context.showMessage(actionResult)
            uiState.update { it.copy(actionResult = null) }
        }
        if (uiState.value.shouldNavigateBack && navController is NavHostController) {
            initBookListJob(context, navController, this, uiState)
        }
    }

    fun showBottomSheet(show: Boolean) {
        uiState.update { it.copy(showBottomSheet = show, selectedLabel = if (show) it.selectedLabel else null) }
    }

    /** Opens the action sheet of a label. */
    fun openLabel(label: BookLabel) {
        uiState.update { it.copy(selectedLabel = label, showBottomSheet = true) }
    }

    fun showDeleteDialog(show: Boolean) {
        uiState.update { it.copy(showDeleteDialog = show) }
    }

    fun requestDelete(label: BookLabel?) {
        if (label == null) return
        uiState.update { it.copy(selectedLabelId = label.id, showBottomSheet = false, showDeleteDialog = true) }
    }

    fun deleteSubLabel(subLabelId: String) {
        uiState.update { it.copy(selectedLabelId = subLabelId, showBottomSheet = false, showDeleteDialog = true) }
    }

    /** bill/delUserLabel of the label chosen by requestDelete/deleteSubLabel, then a reload. */
    fun deleteLabel() {
        val id = uiState.value.selectedLabelId
        uiState.update { it.copy(showDeleteDialog = false) }
        if (id.isEmpty()) return
        viewModelScope.launch {
            val message = try {
                val response = billApi.delUserLabel(id)
                val body = response.body()
                if (response.isSuccessful && body != null && body.code == 0) "删除成功"
                else body?.message?.ifEmpty { null } ?: "删除失败"
            } catch (e: Exception) {
                Timber.e(e, "delUserLabel error")
                "网络错误，请稍后重试"
            }
            uiState.update { it.copy(actionResult = message, selectedLabelId = "", selectedLabel = null) }
            uiState.value.selectedBook?.let { loadLabels(it) }
        }
    }

    fun editLabel(navController: NavController, label: BookLabel?) {
        if (label == null) return
        showBottomSheet(false)
        navController.navigate(editRoute(label))
    }

    fun editSubLabel(navController: NavController, parent: BookLabel?, subLabelId: String) {
        val sub = parent?.children?.firstOrNull { it.id == subLabelId } ?: return
        showBottomSheet(false)
        navController.navigate(editRoute(sub))
    }

    fun addSubLabel(navController: NavController, parent: BookLabel?) {
        val book = uiState.value.selectedBook ?: return
        if (parent == null) return
        showBottomSheet(false)
        navController.navigate("createLabel/${book.id}/${parent.bindType}?parentId=${parent.id}")
    }

    /** The label edit page (LabelChip): the name and the icon URL travel URL-encoded. */
    private fun editRoute(label: BookLabel): String {
        val book = uiState.value.selectedBook
        return "editLabel/${label.id}/${URLEncoder.encode(label.userIconName, "UTF-8")}/${URLEncoder.encode(label.iconUrl, "UTF-8")}/${book?.id ?: ""}/${label.bindType}"
    }
}
