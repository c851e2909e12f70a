/*
 * Loads pages of two record lists and pushes the results into shared state holders.
 * loadExportRecords fetches a page from RetrofitManger.billApi and passes the response and every
 * state holder to BillViewModel2, which runs on the Main dispatcher. loadHeatStatDetail runs
 * HeatStatDetailLoader on the IO dispatcher and updates the items, hasMore and page state itself.
 * On failure both clear loadingState, but only loadExportRecords also clears refreshingState.
 */
package app.ui2

import android.content.Context
import app.bill.ui2.StateSetterLambda
import app.common.showMessage
import timber.log.Timber as AppLogger
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class RecordListLoader(
    private val page: Int,
    private val isRefresh: Boolean,
    private val hasMoreState: d0.u0_2,
    private val itemsState: d0.u0_2,
    private val loadingState: d0.u0_2,
    private val refreshingState: d0.u0_2,
    private val emptyState: d0.u0_2
) {
    suspend fun loadExportRecords() {
        try {
            // Page size is fixed at 10 records.
            val response = RetrofitManger.billApi.getBillExportRecordList(page, 10)
            withContext(
                Dispatchers.Main,
                BillViewModel2(response, isRefresh, page, hasMoreState, itemsState, loadingState, refreshingState, emptyState, null)
            )
        } catch (e: Exception) {
            AppLogger.e(e, "Get export record list error")
            // On any failure hasMoreState is handed on and the loading flags are cleared; the items
            // already shown are left in place.
            withContext(Dispatchers.Main, StateSetterLambda(16, hasMoreState, null))
            loadingState.value = false
            refreshingState.value = false
        }
    }

    suspend fun loadHeatStatDetail(context: Context, pageState: d0.s0_2) {
        try {
            // A refresh always restarts from page 1; otherwise the page number comes from
            // pageState.
            val page = if (isRefresh) 1 else (pageState as d0.h1_2).h()
            val response = withContext(Dispatchers.IO, HeatStatDetailLoader(page, null)) as Response<*>
            // Success needs both a 2xx status and a non-null body; otherwise a failure message is
            // shown, the response message is logged and the items stay as they were.
            if (response.isSuccessful && response.body() != null) {
                val items = (response.body() as ResponseData<*>).data as List<Any?>
                if (isRefresh) {
                    hasMoreState.value = true
                    itemsState.value = items
                } else {
                    // Appending keeps earlier pages: 10 items already shown plus a new page of 10
                    // gives 20.
                    itemsState.value = (itemsState.value as List<Any?>) + items
                }
                // An empty page marks the end of the list; on a refresh this overrides the true
                // set just above.
                if (items.isEmpty()) {
                    hasMoreState.value = false
                }
                (pageState as d0.h1_2).i(page + 1)
            } else {
                showMessage(context, "加载失败，请稍后重试")
                AppLogger.w("getHeatStatDetail failed: ${response.message()}")
            }
        } catch (e: Exception) {
            AppLogger.e(e, "getHeatStatDetail exception")
            showMessage(context, "加载失败，请稍后重试")
        } finally {
            // Runs after success, failure and exception alike, so the loading flag is always
            // cleared; refreshingState is not touched on this path.
            loadingState.value = false
        }
    }
}
