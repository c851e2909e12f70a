/*
 * Builds the bill detail screen in Compose and starts its background load and save work.
 * BillDetailScreen keeps every dialog flag and form value in remembered MutableState objects. It
 * passes those same objects to the top bar, the content, the dialogs and the handler functions,
 * which write to them directly so that recomposition shows the change. A bill load and a
 * reimbursement account sync start once when the screen enters composition. Each dialog is drawn
 * only while its flag is true, and the amount, remark, type and date editors also wait until
 * billDetail is non-null.
 */
package app.ui3

import androidx.navigation.NavHostController
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import accounting.syncTicketBookList
import app.data.state.LocalAppSkin
import timber.log.Timber
import app.share.NumberType
import app.share.GenderOption
import app.share.ReimburseComponents.AccountSelectionSheet
import app.share.TextType
import app.ui.bill.BillDetailContent
import app.ui.bill.BillDetailTopBar
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 账单详情页面：展示账单并提供编辑、删除与报销相关的弹窗。
 */
@Composable
fun BillDetailScreen(mainNav: NavHostController, billId: String) {
    val skin = LocalAppSkin.current

    // 弹窗状态
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Stays null until the load fills it; the dialogs gated on it stay hidden until then, and
    // submitBill does nothing while it is null.
    val billDetail = remember { mutableStateOf<BillDetailData?>(null) }
    // Starts true so the content can show a loading state before the IO load has produced
    // anything.
    val isLoading = remember { mutableStateOf(true) }
    val showTypeDialog = remember { mutableStateOf(false) }
    val showBookPicker = remember { mutableStateOf(false) }
    val showLabelPicker = remember { mutableStateOf(false) }
    val showAmountDialog = remember { mutableStateOf(false) }
    val showRemarkDialog = remember { mutableStateOf(false) }
    val showAssetPicker = remember { mutableStateOf(false) }
    // Set by the edit handlers that receive it and passed on to the content; submitBill also takes
    // it as a parameter.
    val hasChanges = remember { mutableStateOf(false) }

    // 表单状态
    val typeOptions = listOf("支出", "收入")
    // The book list, labels and assets start empty and are handed to loadBillDetail together with
    // their selection states.
    val books = remember { mutableStateOf(emptyList<Book>()) }
    val selectedBook = remember { mutableStateOf<Book?>(null) }
    val labels = remember { mutableStateOf(emptyList<BookLabel>()) }
    val selectedLabel = remember { mutableStateOf<BookLabel?>(null) }
    val labelEdited = remember { mutableStateOf(false) }
    val assets = remember { mutableStateOf(emptyList<AssetsData>()) }
    // Starts as a placeholder entry labelled 无账户 rather than null, so the asset picker and content
    // always have a value to show.
    val selectedAsset = remember { mutableStateOf(AssetsData("", "无账户")) }
    val showDatePicker = remember { mutableStateOf(false) }
    // Defaults to the current time until the load supplies the bill's own time; the date picker
    // opens on whatever this holds.
    val selectedTime = remember { mutableStateOf(LocalDateTime.now()) }
    val showReimburseAccountPicker = remember { mutableStateOf(false) }
    val showCancelReimburseDialog = remember { mutableStateOf(false) }
    val showConfirmReimburseDialog = remember { mutableStateOf(false) }
    // Filled by the sync started in the LaunchedEffect and shown by the reimbursement account
    // sheet.
    val reimburseAccounts = remember { mutableStateOf(emptyList<ReimburseAccountItem>()) }
    val isReimburseProcessing = remember { mutableStateOf(false) }

    // Captured here because the reimbursement handlers run outside composition and cannot read
    // LocalContext themselves.
    val context = LocalContext.current

    // 加载账单数据
    LaunchedEffect(Unit) {
        // loadBillDetail only launches a coroutine and returns at once, so syncTicketBookList
        // starts without waiting for the bill to load.
        loadBillDetail(billId, billDetail, selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset)
        // The Unit key makes this effect run once per entry into composition, so a new billId for
        // the same screen instance does not trigger a reload.
        syncTicketBookList(reimburseAccounts)
    }

    // 删除确认弹窗
    if (showDeleteDialog.value) {
        // Confirm ignores the dialog's input; only the click matters, and deletion also needs
        // mainNav to leave the screen.
        showTextInputDialog(
            title = "⚠️ 提示",
            subtitle = "确认要删除该账单吗？",
            onDismiss = { showDeleteDialog.value = false },
            onConfirm = { _ -> onDeleteConfirmed(showDeleteDialog, billId, mainNav) }
        )
    }

    // 显示编辑备注弹窗
    if (showRemarkDialog.value && billDetail.value != null) {
        showTextInputDialog(
            title = "请输入备注",
            inputMode = TextType,
            onDismiss = { showRemarkDialog.value = false },
            onConfirm = { remark -> onRemarkEntered(remark, billDetail, hasChanges, showRemarkDialog) }
        )
    }

    // 显示编辑金额弹窗
    if (showAmountDialog.value && billDetail.value != null) {
        showTextInputDialog(
            title = "请输入金额",
            inputMode = NumberType,
            onDismiss = { showAmountDialog.value = false },
            onConfirm = { amount -> onAmountEntered(amount, billDetail, hasChanges, showAmountDialog) }
        )
    }

    // 显示选择类别弹窗
    if (showTypeDialog.value && billDetail.value != null) {
        // Turns the 1-based billType into a zero-based index string: billType 1 gives "0" and 2
        // gives "1", the positions of 支出 and 收入 in typeOptions.
        val selectedType = (billDetail.value!!.billType - 1).toString()
        showTextInputDialog(
            title = "请选择类型",
            inputMode = GenderOption,
            options = typeOptions,
            hint = selectedType,
            onDismiss = { showTypeDialog.value = false },
            onConfirm = { type ->
                onTypeSelected(type, billDetail, hasChanges, selectedBook, labels, selectedLabel, showTypeDialog)
            }
        )
    }

    // 显示账本选择弹窗
    if (showBookPicker.value) {
        // The non-null assertion means selectedBook must already be set before showBookPicker
        // turns true; opening it earlier throws.
        BookSelectionSheet(
            selectedBook.value!!,
            books.value,
            onAddBook = { onManageBooks(mainNav, showBookPicker) },
            onBookSelect = { book ->
                onBookSelected(book, showBookPicker, selectedBook, hasChanges, billDetail, labels, selectedLabel)
            },
            onDismiss = { showBookPicker.value = false }
        )
    }

    // 显示标签选择弹窗
    if (showLabelPicker.value) {
        showLabelPicker(
            selectedLabel.value,
            labels.value,
            { label -> onLabelSelected(label, selectedLabel, labelEdited, hasChanges, showLabelPicker) },
            { showLabelPicker.value = false }
        )
    }

    // 显示账户选择弹窗
    if (showAssetPicker.value) {
        showAssetPicker(
            selectedAsset.value,
            assets.value,
            { asset -> onAssetSelected(asset, showAssetPicker, selectedAsset, hasChanges) },
            { showAssetPicker.value = false }
        )
    }

    // 显示日期时间选择弹窗
    if (showDatePicker.value && billDetail.value != null) {
        DateTimePickerDialog(
            selectedTime.value,
            { showDatePicker.value = false },
            { time -> onTimeSelected(time, selectedTime, billDetail, showDatePicker, hasChanges) }
        )
    }

    // 显示报销账户选择弹窗
    if (showReimburseAccountPicker.value) {
        // The current choice is the bill's reimburseAccountId, which is null while the bill is
        // unloaded or has no account.
        AccountSelectionSheet(
            reimburseAccounts.value,
            billDetail.value?.reimburseAccountId,
            { account ->
                onReimburseAccountSelected(
                    account, showReimburseAccountPicker, billDetail, isReimburseProcessing, context, billId,
                    selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset
                )
            },
            { onManageReimburseAccounts(mainNav, showReimburseAccountPicker) },
            { showReimburseAccountPicker.value = false }
        )
    }

    // 确认已报销弹窗
    if (showConfirmReimburseDialog.value) {
        // Marks the bill as reimbursed once confirmed; like the delete dialog, it ignores the text
        // passed to onConfirm.
        showTextInputDialog(
            title = "确认已报销",
            subtitle = "确定将该账单标记为已报销吗？",
            onDismiss = { showConfirmReimburseDialog.value = false },
            onConfirm = { _ ->
                onReimburseConfirmed(
                    showConfirmReimburseDialog, billDetail, isReimburseProcessing, context, billId,
                    selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset
                )
            }
        )
    }

    // 取消报销对话框
    if (showCancelReimburseDialog.value) {
        showTextInputDialog(
            title = "取消报销记录",
            subtitle = "确定取消该账单的报销记录吗？取消后将恢复为未报销状态。",
            onDismiss = { showCancelReimburseDialog.value = false },
            onConfirm = { _ ->
                onReimburseCancelled(
                    showCancelReimburseDialog, billDetail, isReimburseProcessing, context, billId,
                    selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset
                )
            }
        )
    }

    // BillDetailContent returns a function of the padding, which is called straight away with the
    // Scaffold's innerPadding so content clears the top bar.
    Scaffold(
        topBar = { BillDetailTopBar(skin, mainNav, showDeleteDialog) }
    ) { innerPadding ->
        BillDetailContent(
            skin, isLoading, billDetail, context, typeOptions, showAmountDialog, showTypeDialog,
            selectedBook, showBookPicker, labelEdited, selectedLabel, labels, showLabelPicker, assets,
            selectedAsset, showAssetPicker, showDatePicker, showRemarkDialog, hasChanges,
            showReimburseAccountPicker, showConfirmReimburseDialog, showCancelReimburseDialog
        )(innerPadding)
    }
}

/**
 * Saves the edited bill in the background and reports through isSaving, hasChanges and
 * saveSucceeded, and returns without waiting for the result.
 */
fun submitBill(
    billDetail: MutableState<BillDetailData?>,
    isSaving: MutableState<Boolean>,
    hasChanges: MutableState<Boolean>,
    saveSucceeded: MutableState<Boolean>
) {
    // With no loaded bill there is nothing to save, so no coroutine is started.
    if (billDetail.value == null) return
    // The scope is created per call and is not tied to the composition, so the save continues even
    // if the screen is left before it finishes.
    CoroutineScope(Dispatchers.IO).launch {
        saveBillDetail(isSaving, billDetail, hasChanges, saveSucceeded)
    }
}

/**
 * Starts an IO coroutine that fills all the passed states for billId and returns at once; callers
 * must read results from the states, not from a return value.
 */
fun loadBillDetail(
    billId: String,
    billDetail: MutableState<BillDetailData?>,
    selectedTime: MutableState<LocalDateTime>,
    isLoading: MutableState<Boolean>,
    books: MutableState<List<Book>>,
    selectedBook: MutableState<Book?>,
    labels: MutableState<List<BookLabel>>,
    selectedLabel: MutableState<BookLabel?>,
    assets: MutableState<List<AssetsData>>,
    selectedAsset: MutableState<AssetsData>
) {
    Timber.d("getBillDetail - billId: $billId")
    CoroutineScope(Dispatchers.IO).launch {
        // All ten states go to fetchBillDetail unchanged, so that function owns the writes to
        // them, including clearing isLoading.
        fetchBillDetail(billId, billDetail, selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset)
    }
}
