package app.ui.bill

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import app.ui3.loadBillDetail
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ResponseData
import java.time.LocalDateTime
import retrofit2.Response

/**
 * Result of a reimbursement action of the bill detail page: clears the busy flag, tells the user,
 * and on success loads the bill again. [label] 0 is a cancel, 1 a confirm, any other a set.
 */
fun billActionLambda(
    response: Response<*>, context: Context, busyState: MutableState<Boolean>, billId: String,
    billDetail: MutableState<BillDetailData?>, selectedTime: MutableState<LocalDateTime>,
    isLoading: MutableState<Boolean>, books: MutableState<List<Book>>, selectedBook: MutableState<Book?>,
    labels: MutableState<List<BookLabel>>, selectedLabel: MutableState<BookLabel?>,
    assets: MutableState<List<AssetsData>>, selectedAsset: MutableState<AssetsData>, label: Int,
) {
    // Busy is cleared before the response is checked, so it is released on success and on failure
    // alike.
    busyState.value = false
    val (successMessage, errorMessage) = when (label) {
        0 -> "已取消报销" to "操作失败"
        1 -> "已确认为已报销" to "操作失败"
        else -> "设置成功" to "设置失败"
    }
    val body = response.body() as ResponseData<*>?
    if (response.isSuccessful && body?.code == 0) {
        showMessage(context, successMessage)
        loadBillDetail(billId, billDetail, selectedTime, isLoading, books, selectedBook, labels, selectedLabel, assets, selectedAsset)
    } else {
        showMessage(context, body?.message ?: errorMessage)
    }
}
