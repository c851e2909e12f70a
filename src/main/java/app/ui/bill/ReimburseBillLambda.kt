/*
 * Sends a reimbursement value for the bill on screen, then passes the response and the screen's
 * states to billActionLambda on the main dispatcher. currentBill must hold a bill whose id parses
 * as a Long. Otherwise the request is never sent, because the call throws first.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import java.time.LocalDateTime
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.SetBillReimburseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReimburseBillLambda(
    reimburse: Long, currentBill: MutableState<BillDetailData?>,
    context: Context, showFullScreenLoading: MutableState<Boolean>,
    billId: String, selectedTime: MutableState<LocalDateTime>, isLoading: MutableState<Boolean>,
    books: MutableState<List<Book>>, selectedBook: MutableState<Book?>, labels: MutableState<List<BookLabel>>,
    selectedLabel: MutableState<BookLabel?>, assets: MutableState<List<AssetsData>>,
    selectedAsset: MutableState<AssetsData>
) {
    // A null currentBill throws here, and a non-numeric id throws when it is converted to a Long.
    val response = RetrofitManger.billApi.setBillReimburse(
        SetBillReimburseRequest(currentBill.value!!.id.toLong(), reimburse)
    )
    // The result is handled on the main dispatcher, where the passed Compose states and context
    // are updated and used.
    withContext(Dispatchers.Main) {
        billActionLambda(
            response, context, showFullScreenLoading, billId, currentBill, selectedTime, isLoading, books,
            selectedBook, labels, selectedLabel, assets, selectedAsset, 2
        )
    }
}
