/*
 * Loads one page of channel commission records and writes it into Compose states shared with the
 * list UI. Each call fetches 20 rows with status -1. In append mode it adds the page to the
 * current list; otherwise it replaces the list. A full page moves the stored page index on.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import timber.log.Timber as AppLogger

class CommissionListLoader(
    private val appendMode: Boolean,
    private val pageNumber: Int,
    private val loadingFlag: MutableState<Boolean>,
    private val listState: MutableState<List<Any?>>,
    private val endFlag: MutableState<Boolean>,
    private val pageIndexState: MutableIntState
) {
    suspend fun load() {
        // loadingFlag is only set and cleared in append mode, and each exit path clears it again,
        // including API errors and exceptions.
        if (appendMode) loadingFlag.value = true
        try {
            val api = RetrofitManger.userApi
            val resp = api.getChannelCommissionList(page = pageNumber, rows = 20, status = -1)
            if (resp.isSuccessful && resp.body() != null) {
                val body = resp.body()!!
                if (isMemberApiSuccess(body.code)) {
                    val list = body.data
                    listState.value =
                        if (appendMode) listState.value + list
                        else list
                    if (appendMode) loadingFlag.value = false
                    // A full page advances the index; for example pageNumber 3 returning 20 rows
                    // stores 4.
                    if (list.size < 20) endFlag.value = false
                    else pageIndexState.intValue = pageNumber + 1
                } else {
                    AppLogger.e("getChannelCommissionList: ${body.message}")
                    if (appendMode) loadingFlag.value = false
                }
            } else {
                AppLogger.e("getChannelCommissionList: ${resp.message()}")
                if (appendMode) loadingFlag.value = false
            }
        } catch (e: Exception) {
            AppLogger.d(e, "loadCommissionList error")
            if (appendMode) loadingFlag.value = false
        }
    }
}
