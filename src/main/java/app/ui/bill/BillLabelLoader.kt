/*
 * Fetches the current book's labels and keeps only those bound to the edited bill's type. It then
 * picks which label starts selected and writes both results into Compose states owned by the
 * caller.
 */
package app.ui.bill

import timber.log.Timber
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TimerTaskRepose
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

/**
 * Kind 0 expects billDetailState to hold a BillDetailData, and any other kind a TimerTaskRepose.
 * Both kinds need bookState set, or the !! throws.
 */
class BillLabelLoader(
    private val bookState: MutableState<Any?>,
    private val billDetailState: MutableState<Any?>,
    private val labelsState: MutableState<Any?>,
    private val selectedLabelState: MutableState<Any?>,
    private val kind: Int
) {

    /**
     * Each call makes one request. Both branches run the same flow and differ only in the record
     * type they read the bill type and label id from.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        when (kind) {
            0 -> {
                val response = RetrofitManger.billApi.getLabels((bookState.value as Book?)!!.id)
                if (response.isSuccessful && response.body() != null) {
                    // Only labels whose bindType equals the bill's type are kept. For example,
                    // with billType 1, a label with bindType 2 is dropped.
                    labelsState.value = response.body()!!.data!!.filter { it.bindType == (billDetailState.value as BillDetailData?)!!.billType }
                    // Prefers the label already on the bill. If that id is not among the filtered
                    // labels, it falls back to the first one, and it stays null when the filtered
                    // list is empty.
                    selectedLabelState.value = (labelsState.value as List<BookLabel>).find { it.id == (billDetailState.value as BillDetailData?)!!.billLabel } ?: (labelsState.value as List<BookLabel>).firstOrNull()
                } else {
                    // A failed or bodiless response only logs, leaving all three states unchanged.
                    Timber.e("response: ${response.message()}")
                }
            }
            else -> {
                val response = RetrofitManger.billApi.getLabels((bookState.value as Book?)!!.id)
                if (response.isSuccessful && response.body() != null) {
                    labelsState.value = response.body()!!.data!!.filter { it.bindType == (billDetailState.value as TimerTaskRepose).billType }
                    // Same fallback as kind 0, done in two steps: a miss writes null, and the
                    // check below replaces it with the first filtered label.
                    selectedLabelState.value = (labelsState.value as List<BookLabel>).find { it.id == (billDetailState.value as TimerTaskRepose).labelId }
                    if (selectedLabelState.value == null) {
                        selectedLabelState.value = (labelsState.value as List<BookLabel>).firstOrNull()
                    }
                } else {
                    Timber.e("response: ${response.message()}")
                }
            }
        }
    }

}
