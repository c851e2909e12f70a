/*
 * Submits one bill through the remote bill API from fixed constructor values and the current
 * Compose state, then stores the chosen book and asset in preferences and reports the outcome. run
 * suspends, so it needs a coroutine; an exception from the request skips every later step.
 */
package accounting

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.capture.Preferences
import app.capture.showMessage
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.LocalDateTime
import java.time.ZoneId

class CreateBillAction(
    private val book: Book,
    private val bookLabel: BookLabel,
    private val amount: Float,
    private val remark: String,
    private val context: Context,
    private val currentTabIndex: MutableIntState,
    private val useCurrentTime: MutableState<Boolean>,
    private val selectedDate: MutableState<LocalDateTime>,
    private val selectedAsset: MutableState<AssetsData>,
    private val reimburseItem: MutableState<ReimburseAccountItem?>,
    private val bookIdStore: Preferences.StringPreference,
    private val assetIdStore: Preferences.StringPreference
) {

    private var selectedBookId: String by bookIdStore
    private var selectedAssetId: String by assetIdStore

    suspend fun run() {
        val billApi = RetrofitManger.billApi
        val response = billApi.createBill(
            BillData(
                amount = amount,
                comment = remark,
                billTimeUnix = if (useCurrentTime.value) LocalDateTime.now()
                    .atZone(ZoneId.systemDefault()).toInstant().epochSecond.toString()
                else selectedDate.value.atZone(ZoneId.systemDefault())
                    .toInstant().epochSecond.toString(),
                accountBook = book.id,
                billLabel = bookLabel.id,
                assetsId = selectedAsset.value.id.ifEmpty {
                    null
                },
                billType = currentTabIndex.intValue + 1,
                reimburseAccountId = if (currentTabIndex.intValue == 0) reimburseItem.value?.id else null
            )
        )

        // These are stored before the response is checked, so the choice is kept even if the
        // server rejects the bill.
        selectedBookId = book.id
        Preferences(context).putStringPref("selectedBookName", book.accountBookName)

        selectedAssetId = selectedAsset.value.id
        // A body code of 0 shows a fixed message and any other code shows the server's message; a
        // null body shows nothing, and an HTTP failure is only logged.
        if (response.isSuccessful && response.body() != null) {
            if (response.body()!!.code == 0) {
                showMessage(context, "记账成功")
            } else {
                showMessage(context, response.body()!!.message)
            }
        } else {
            Timber.e("response: ${response.message()}")
        }
        RetrofitManger.userApi.trackEvent(18)
    }
}
