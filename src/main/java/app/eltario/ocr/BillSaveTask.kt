/*
 * Saves one bill entry by sending a single createBill request. The request is built from the
 * constructor values and the current contents of the shared date, counter, label, book and asset
 * states. A successful response with a body shows a toast and finishes the activity. Any other
 * response only logs its message and leaves the activity open.
 */
package app.eltario.ocr

import android.content.Context
import com.valnoto.monkeyai.KeepBillDialogActivity
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import coroutines.Scope
import java.time.LocalDateTime
import java.time.ZoneId
import logging.AppLogger
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import strings.StringUtils
import app.capture.CommonUtilsKt

class BillSaveTask(
    private val amount: Float,
    private val note: String,
    private val type: Int,
    private val context: Context,
    private val activity: KeepBillDialogActivity,
    private val bookState: MutableState2<Book?>,
    private val counter: StateHolder,
    private val labelState: MutableState2<BookLabel?>,
    private val dateState: MutableState2<LocalDateTime>,
    private val assetState: MutableState2<AssetsData>
) : suspend (Scope) -> Unit {

    override suspend fun invoke(scope: Scope) {
        val response = RetrofitManger.billApi.createBill(
            BillData(
                amount,
                note,
                dateState.value.atZone(ZoneId.systemDefault()).toInstant().epochSecond.toString(),
                type,
                (counter as IntStateHolder).intValue() + 1,
                labelState.value!!.id,
                bookState.value!!.id,
                assetState.value.id.ifEmpty { null }
            )
        )
        if (response.isSuccessful && response.body() != null) {
            CommonUtilsKt.showToast(context, "记账成功")
            activity.finish()
        } else {
            AppLogger.instance.e(StringUtils.concat("response: ", response.message()))
        }
    }
}
