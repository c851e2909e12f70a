/*
 * Fetches the account book list, or for kind 2 the reimbursement account list, and writes the
 * results into the shared MutableState2 holders. For kinds 0 and 1, it selects the book whose id
 * matches billDetailState and falls back to the first book, then passes the states to submitBill
 * or submitBook. Kind 2 hands the states to ReimburseSyncTask, or to DefaultBookTask on failure,
 * and runs either task on the main dispatcher.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TimberTaskRepose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.compose.runtime.MutableState2
import ui.submitBill
import ui.submitBook

/**
 * 加载账本列表
 */
class AccountBookLoader(
    private val kind: Int,
    private val accountBooksState: MutableState2<List<Book>>,
    private val billDetailState: MutableState2<Any?>,
    private val selectedBookState: MutableState2<Book?>,
    private val isLoadingState: MutableState2<Boolean>,
    private val errorMessageState: MutableState2<String?>,
) {
    /**
     * Any kind other than 0 or 1, negative values included, takes the reimbursement path. Only
     * that path catches exceptions, so network errors in kinds 0 and 1 reach the caller.
     */
    suspend fun load() {
        when (kind) {
            0 -> loadWithKind0()
            1 -> loadWithKind1()
            else -> loadWithKind2()
        }
    }

    private suspend fun loadWithKind0() {
        val response = RetrofitManger.billApi.getUserBookList()
        // An unsuccessful response only logs its message and leaves every state unchanged.
        if (response.isSuccessful && response.body() != null) {
            accountBooksState.value = response.body()!!.data
            val findAccountBook = accountBooksState.value.firstOrNull {
                val stateValue = billDetailState.value
                // Requires billDetailState to hold a BillDetailData: a null value throws from !!,
                // and any other type throws from the cast.
                val detail = (stateValue as BillDetailData?)!!
                it.id == detail.accountBook
            }
            // When no id matches, the first book is used; an empty list makes first() throw
            // NoSuchElementException.
            selectedBookState.value = findAccountBook ?: accountBooksState.value.first()
            // Called only after selectedBookState is set, so submitBill sees the chosen book.
            submitBill(billDetailState, selectedBookState, isLoadingState, errorMessageState)
        } else {
            AppLogger.e("response: ${response.message()}")
        }
    }

    private suspend fun loadWithKind1() {
        val response = RetrofitManger.billApi.getUserBookList()
        if (response.isSuccessful && response.body() != null) {
            accountBooksState.value = response.body()!!.data
            val findAccountBook = accountBooksState.value.firstOrNull {
                // Here billDetailState must hold a TimberTaskRepose, and matching uses its
                // accountBookId.
                it.id == (billDetailState.value as TimberTaskRepose).accountBookId
            }
            selectedBookState.value = findAccountBook

            if (selectedBookState.value == null) {
                selectedBookState.value = accountBooksState.value.first()
            }
            submitBook(selectedBookState, billDetailState, isLoadingState, errorMessageState)
        } else {
            AppLogger.e("response: ${response.message()}")
        }
    }

    private suspend fun loadWithKind2() {
        try {
            val response = RetrofitManger.billApi.getReimburseAccountList()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!.data
                // The request runs on the caller's dispatcher; only the task that writes state
                // switches to Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    ReimburseSyncTask(data, accountBooksState, billDetailState, selectedBookState, isLoadingState, errorMessageState)()
                }
            } else {
                AppLogger.e("response: ${response.message()}")
                withContext(Dispatchers.Main) {
                    DefaultBookTask(isLoadingState, errorMessageState, 7)()
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e, "loadAccountList error")
            withContext(Dispatchers.Main) {
                DefaultBookTask(isLoadingState, errorMessageState, 8)()
            }
        }
    }
}
