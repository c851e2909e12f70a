/*
 * Loads one page of the task square and writes the results into shared state holders. A refresh
 * resets paging before the fetch. A page load is refused while another load runs or once paging is
 * exhausted, and those refusals return before any flag changes. One request yields hot, latest and
 * task responses. The hot and latest lists are replaced only on success, while the task list is
 * replaced or extended and decides whether more pages exist. The finally block clears the loading
 * flags on every path that enters the try.
 */
package app.share.ui

import actions.ShareMediaPageRequest
import android.content.Context
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import app.compose.runtime.h1_2
import retrofit2.Response
import util.Messages

class LoadTaskSquareCoroutine(
    val isRefresh: Boolean,
    val context: Context,
    val isRefreshing: d0.u0_2<Boolean>,
    val isFirstLoad: d0.u0_2<Boolean>,
    val pageIndex: d0.s0_2,
    val hasMore: d0.u0_2<Boolean>,
    val isLoadingInProgress: d0.u0_2<Boolean>,
    val hotList: d0.u0_2<List<Any?>>,
    val latestList: d0.u0_2<List<Any?>>,
    val taskList: d0.u0_2<List<Any?>>,
) : suspend (D6.D_2) -> Unit {
    override suspend fun invoke(scope: D6.D_2) {
        // A refresh restarts at page 1; paging stops while a load runs or nothing is left.
        if (isRefresh) {
            // The first-load flag is raised only when no refresh indicator is already showing.
            if (!isRefreshing.value) {
                isFirstLoad.value = true
            }
            (pageIndex as h1_2).i(1)
            hasMore.value = true
        } else {
            if (isLoadingInProgress.value) {
                return
            }
            if (!hasMore.value) {
                return
            }
            isLoadingInProgress.value = true
        }
        try {
            val api = RetrofitManger.shareMediaApi
            // Example: with page 3 last stored, a page load requests 4, while a refresh always
            // requests 1.
            val nextPage = if (isRefresh) 1 else ((pageIndex as h1_2).h() + 1)
            val triple = U4.S_2.e(
                K6.c_2.b,
                ShareMediaPageRequest(nextPage, api, null),
            ) as Triple<*, *, *>
            val hotResponse = triple.component1() as Response<*>
            val latestResponse = triple.component2() as Response<*>
            val taskResponse = triple.component3() as Response<*>
            // A missing or failed hot or latest body leaves that list at its previous value and
            // shows no message.
            val hotBody = hotResponse.body() as ResponseData<*>?

            if (hotBody != null && isShareMediaApiSuccess(hotBody.code)) {
                hotList.value = hotBody.data as List<Any?>
            }

            val latestBody = latestResponse.body() as ResponseData<*>?
            if (latestBody != null && isShareMediaApiSuccess(latestBody.code)) {
                latestList.value = latestBody.data as List<Any?>
            }

            val taskBody = taskResponse.body() as ResponseData<*>?
            if (taskBody == null || !isShareMediaApiSuccess(taskBody.code)) {
                if (taskBody != null) {
                    Messages.showMessage(context, taskBody.message)
                } else {
                    Messages.showMessage(context, "系统繁忙，请稍后再试")
                }
                return
            }

            val data = taskBody.data as List<Any?>
            if (isRefresh) {
                taskList.value = data
            } else {
                taskList.value = taskList.value + data
            }

            // Example: a total of "45" with 40 items after a 20-item page keeps paging on. An
            // unparsable total falls back to the list size, so the next check is false and paging
            // stops.
            val total = taskBody.total.toLongOrNull() ?: taskList.value.size.toLong()
            hasMore.value = taskList.value.size < total && data.isNotEmpty()
            (pageIndex as h1_2).i(nextPage)
        } catch (error: Exception) {
            // Any exception, including a failed cast of the triple or of a body, ends here and
            // shows the same fallback text.
            j7.d_2.a.d(error, "load task square")
            Messages.showMessage(context, "系统繁忙，请稍后再试")
        } finally {
            isRefreshing.value = false
            isFirstLoad.value = false
            isLoadingInProgress.value = false
        }
    }
}
