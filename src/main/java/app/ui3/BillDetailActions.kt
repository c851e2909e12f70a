package app.ui3

import androidx.navigation.NavHostController
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.capture.showMessage
import app.ui.bill.ReimburseBillLambda
import app.ui.bill.billActionLambda
import com.valnoto.monkeyai.data.remote.CancelBillReimburseRequest
import com.valnoto.monkeyai.data.remote.ConfirmBillReimburseRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// The bill detail page's handlers (BillDetailScreen): each closes its dialog, changes the edited
// copy of the bill, and the page's 保存修改 button sends the copy (submitBillEdit).

private val BILL_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** Deletes the bill (bill/deleteBill) and leaves the page once the server has deleted it. */
fun onDeleteConfirmed(showDeleteDialog: MutableState<Boolean>, billId: String, mainNav: NavHostController) {
    showDeleteDialog.value = false
    CoroutineScope(Dispatchers.IO).launch {
        val body = JsonObject().apply { add("billIds", JsonArray().apply { add(billId) }) }
        try {
            val response = RetrofitManger.billApi.deleteBill(body)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && response.body()?.code == 0) {
                    showMessage(mainNav.context, "删除成功")
                    mainNav.popBackStack()
                } else {
                    showMessage(mainNav.context, response.body()?.message ?: "删除失败")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "deleteBill")
        }
    }
}

fun onRemarkEntered(
    remark: String, billDetail: MutableState<BillDetailData?>, hasChanges: MutableState<Boolean>,
    showRemarkDialog: MutableState<Boolean>
) {
    billDetail.value = billDetail.value?.copy(comment = remark)
    hasChanges.value = true
    showRemarkDialog.value = false
}

/** A number above 0; the shown amount carries the sign of the bill type (expenses negative). */
fun onAmountEntered(
    amount: String, billDetail: MutableState<BillDetailData?>, hasChanges: MutableState<Boolean>,
    showAmountDialog: MutableState<Boolean>
) {
    val value = amount.trim().toBigDecimalOrNull()
    val detail = billDetail.value
    if (value == null || value.signum() <= 0 || detail == null) return
    billDetail.value = detail.copy(amount = signed(value, detail.billType))
    hasChanges.value = true
    showAmountDialog.value = false
}

/** [type] is the index of 支出/收入; the category must then be one of the new type. */
fun onTypeSelected(
    type: String, billDetail: MutableState<BillDetailData?>, hasChanges: MutableState<Boolean>,
    selectedBook: MutableState<Book?>, labels: MutableState<List<BookLabel>>,
    selectedLabel: MutableState<BookLabel?>, showTypeDialog: MutableState<Boolean>
) {
    val detail = billDetail.value
    val billType = (type.toIntOrNull() ?: return) + 1
    showTypeDialog.value = false
    if (detail == null || billType == detail.billType) return
    billDetail.value = detail.copy(billType = billType, amount = signed(detail.amount.toBigDecimal().abs(), billType))
    hasChanges.value = true
    val book = selectedBook.value ?: return
    CoroutineScope(Dispatchers.IO).launch { loadLabels(book, billType, labels, selectedLabel, null) }
}

fun onManageBooks(mainNav: NavHostController, showBookPicker: MutableState<Boolean>) {
    showBookPicker.value = false
    mainNav.navigate("bookList")
}

fun onBookSelected(
    book: Book, showBookPicker: MutableState<Boolean>, selectedBook: MutableState<Book?>,
    hasChanges: MutableState<Boolean>, billDetail: MutableState<BillDetailData?>,
    labels: MutableState<List<BookLabel>>, selectedLabel: MutableState<BookLabel?>
) {
    showBookPicker.value = false
    if (book.id == selectedBook.value?.id) return
    selectedBook.value = book
    billDetail.value = billDetail.value?.copy(accountBook = book.id, accountBookName = book.accountBookName)
    hasChanges.value = true
    val billType = billDetail.value?.billType ?: 1
    CoroutineScope(Dispatchers.IO).launch { loadLabels(book, billType, labels, selectedLabel, null) }
}

fun onLabelSelected(
    label: BookLabel, selectedLabel: MutableState<BookLabel?>, labelEdited: MutableState<Boolean>,
    hasChanges: MutableState<Boolean>, showLabelPicker: MutableState<Boolean>
) {
    selectedLabel.value = label
    labelEdited.value = true
    hasChanges.value = true
    showLabelPicker.value = false
}

fun onAssetSelected(
    asset: AssetsData, showAssetPicker: MutableState<Boolean>, selectedAsset: MutableState<AssetsData>,
    hasChanges: MutableState<Boolean>
) {
    selectedAsset.value = asset
    hasChanges.value = true
    showAssetPicker.value = false
}

fun onTimeSelected(
    time: LocalDateTime, selectedTime: MutableState<LocalDateTime>, billDetail: MutableState<BillDetailData?>,
    showDatePicker: MutableState<Boolean>, hasChanges: MutableState<Boolean>
) {
    selectedTime.value = time
    billDetail.value = billDetail.value?.copy(billTime = BILL_TIME.format(time))
    hasChanges.value = true
    showDatePicker.value = false
}

/** Marks the bill as to be reimbursed from [account] (bill/setBillReimburse). */
fun onReimburseAccountSelected(
    account: ReimburseAccountItem, showReimburseAccountPicker: MutableState<Boolean>,
    billDetail: MutableState<BillDetailData?>, isReimburseProcessing: MutableState<Boolean>, context: Context,
    billId: String, selectedTime: MutableState<LocalDateTime>, isLoading: MutableState<Boolean>,
    books: MutableState<List<Book>>, selectedBook: MutableState<Book?>, labels: MutableState<List<BookLabel>>,
    selectedLabel: MutableState<BookLabel?>, assets: MutableState<List<AssetsData>>,
    selectedAsset: MutableState<AssetsData>
) {
    showReimburseAccountPicker.value = false
    if (isReimburseProcessing.value || billDetail.value == null) return
    isReimburseProcessing.value = true
    CoroutineScope(Dispatchers.IO).launch {
        try {
            ReimburseBillLambda(
                account.id.toLong(), billDetail, context, isReimburseProcessing, billId, selectedTime, isLoading, books,
                selectedBook, labels, selectedLabel, assets, selectedAsset
            )
        } catch (e: Exception) {
            Timber.e(e, "setBillReimburse")
            withContext(Dispatchers.Main) { isReimburseProcessing.value = false }
        }
    }
}

fun onManageReimburseAccounts(mainNav: NavHostController, showReimburseAccountPicker: MutableState<Boolean>) {
    showReimburseAccountPicker.value = false
    mainNav.navigate("reimburseCenter")
}

/** 设为已报销 (bill/confirmBillReimburse). */
fun onReimburseConfirmed(
    showConfirmReimburseDialog: MutableState<Boolean>, billDetail: MutableState<BillDetailData?>,
    isReimburseProcessing: MutableState<Boolean>, context: Context, billId: String,
    selectedTime: MutableState<LocalDateTime>, isLoading: MutableState<Boolean>, books: MutableState<List<Book>>,
    selectedBook: MutableState<Book?>, labels: MutableState<List<BookLabel>>, selectedLabel: MutableState<BookLabel?>,
    assets: MutableState<List<AssetsData>>, selectedAsset: MutableState<AssetsData>
) {
    showConfirmReimburseDialog.value = false
    runReimburseAction(1, billDetail, isReimburseProcessing, context, billId, selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset)
}

/** 取消报销 (bill/cancelBillReimburse): back to not reimbursable. */
fun onReimburseCancelled(
    showCancelReimburseDialog: MutableState<Boolean>, billDetail: MutableState<BillDetailData?>,
    isReimburseProcessing: MutableState<Boolean>, context: Context, billId: String,
    selectedTime: MutableState<LocalDateTime>, isLoading: MutableState<Boolean>, books: MutableState<List<Book>>,
    selectedBook: MutableState<Book?>, labels: MutableState<List<BookLabel>>, selectedLabel: MutableState<BookLabel?>,
    assets: MutableState<List<AssetsData>>, selectedAsset: MutableState<AssetsData>
) {
    showCancelReimburseDialog.value = false
    runReimburseAction(0, billDetail, isReimburseProcessing, context, billId, selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset)
}

private fun runReimburseAction(
    mode: Int, billDetail: MutableState<BillDetailData?>, isReimburseProcessing: MutableState<Boolean>,
    context: Context, billId: String, selectedTime: MutableState<LocalDateTime>, isLoading: MutableState<Boolean>,
    books: MutableState<List<Book>>, selectedBook: MutableState<Book?>, labels: MutableState<List<BookLabel>>,
    selectedLabel: MutableState<BookLabel?>, assets: MutableState<List<AssetsData>>, selectedAsset: MutableState<AssetsData>
) {
    if (isReimburseProcessing.value || billDetail.value == null) return
    isReimburseProcessing.value = true
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // mode 0 cancels, 1 confirms the reimbursement of the shown bill
            val id = billDetail.value!!.id.toLong()
            val api = RetrofitManger.billApi
            val response = if (mode == 0) api.cancelBillReimburse(CancelBillReimburseRequest(id))
            else api.confirmBillReimburse(ConfirmBillReimburseRequest(id))
            withContext(Dispatchers.Main) {
                billActionLambda(
                    response, context, isReimburseProcessing, billId, billDetail, selectedTime, isLoading, books,
                    selectedBook, labels, selectedLabel, assets, selectedAsset, mode
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "reimburse action")
            withContext(Dispatchers.Main) { isReimburseProcessing.value = false }
        }
    }
}

/** Sends the edited bill (bill/updateBill); on success the page has no pending changes any more. */
fun submitBillEdit(
    hasChanges: MutableState<Boolean>, billDetail: MutableState<BillDetailData?>, context: Context,
    selectedBook: MutableState<Book?>, selectedLabel: MutableState<BookLabel?>, selectedAsset: MutableState<AssetsData>
) {
    val detail = billDetail.value ?: return
    billDetail.value = detail.copy(
        accountBook = selectedBook.value?.id ?: detail.accountBook,
        billLabel = selectedLabel.value?.id ?: detail.billLabel,
        assetsId = selectedAsset.value.id,
    )
    val isSaving = mutableStateOf(false)
    val saveSucceeded = mutableStateOf(false)
    CoroutineScope(Dispatchers.IO).launch {
        saveBillDetail(isSaving, billDetail, hasChanges, saveSucceeded)
        withContext(Dispatchers.Main) {
            showMessage(context, if (saveSucceeded.value) "修改成功" else "修改失败")
        }
    }
}

suspend fun saveBillDetail(
    isSaving: MutableState<Boolean>, billDetail: MutableState<BillDetailData?>, hasChanges: MutableState<Boolean>,
    saveSucceeded: MutableState<Boolean>
) {
    val detail = billDetail.value ?: return
    isSaving.value = true
    val body = JsonObject().apply {
        addProperty("id", detail.id)
        addProperty("amount", detail.amount.toBigDecimal().abs())
        addProperty("comment", detail.comment)
        addProperty("billType", detail.billType)
        addProperty("billLabel", detail.billLabel)
        addProperty("accountBook", detail.accountBook)
        addProperty("assetsId", detail.assetsId)
        val time = runCatching { LocalDateTime.parse(detail.billTime.take(19), BILL_TIME) }.getOrNull()
        if (time != null) addProperty("billTimeUnix", time.atZone(ZoneId.systemDefault()).toEpochSecond().toString())
    }
    try {
        val response = RetrofitManger.billApi.updateBill(body)
        saveSucceeded.value = response.isSuccessful && response.body()?.code == 0
        if (saveSucceeded.value) hasChanges.value = false
    } catch (e: Exception) {
        Timber.e(e, "updateBill")
        saveSucceeded.value = false
    }
    isSaving.value = false
}

/**
 * Loads the bill, then its book list, the labels of its book and type, and the money accounts, and
 * selects the bill's own book, label, account and time in them.
 */
suspend fun fetchBillDetail(
    billId: String, billDetail: MutableState<BillDetailData?>, selectedTime: MutableState<LocalDateTime>,
    isLoading: MutableState<Boolean>, books: MutableState<List<Book>>, selectedBook: MutableState<Book?>,
    labels: MutableState<List<BookLabel>>, selectedLabel: MutableState<BookLabel?>,
    assets: MutableState<List<AssetsData>>, selectedAsset: MutableState<AssetsData>
) {
    try {
        val api = RetrofitManger.billApi
        val body = api.getBillDetail(billId).body()
        // Only code 0 carries a bill; any other answer (an unknown or foreign bill) is a failure.
        val detail = if (body?.code == 0) body.data else null
        billDetail.value = detail
        if (detail != null) {
            runCatching { LocalDateTime.parse(detail.billTime.take(19), BILL_TIME) }.getOrNull()?.let { selectedTime.value = it }
            books.value = api.getUserBookList().body()?.data ?: emptyList()
            selectedBook.value = books.value.find { it.id == detail.accountBook }
            selectedBook.value?.let { loadLabels(it, detail.billType, labels, selectedLabel, detail.billLabel) }
            assets.value = listOf(AssetsData("", "无账户")) + (api.getAssetsSelectList().body()?.data ?: emptyList())
            selectedAsset.value = assets.value.find { it.id == detail.assetsId } ?: assets.value.first()
        }
    } catch (e: Exception) {
        Timber.e(e, "getBillDetail")
    }
    isLoading.value = false
}

/** The book's labels of the bill type, second-level ones included; selects [labelId] or the first. */
private suspend fun loadLabels(
    book: Book, billType: Int, labels: MutableState<List<BookLabel>>, selectedLabel: MutableState<BookLabel?>,
    labelId: String?
) {
    val all = RetrofitManger.billApi.getLabels(book.id).body()?.data ?: emptyList()
    labels.value = all.filter { it.bindType == billType }.flatMap { listOf(it) + it.children }
    selectedLabel.value = labels.value.find { it.id == labelId } ?: labels.value.firstOrNull()
}

private fun signed(value: BigDecimal, billType: Int): String =
    (if (billType == 1) "-" else "") + value.abs().setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
