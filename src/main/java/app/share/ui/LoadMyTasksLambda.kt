/*
 * Pages through the user's share-media tasks, one FetchMyTasksPageLambda call per page on the IO
 * dispatcher, sharing one Ref.IntRef page counter with it, then publishes the combined list to
 * myTasks once the loop ends. Both loading flags are cleared in finally, even on error or
 * cancellation.
 */
package app.share.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Loads every page of the user's tasks until the reported total is reached
 * or an empty page comes back.
 */
class LoadMyTasksLambda(
  private val context: Context,
  private val isLoading: MutableState<Boolean>,
  private val isRefreshing: MutableState<Boolean>,
  private val myTasks: MutableState<List<ShareMediaMyTask>>,
) {
  public suspend operator fun invoke() {
    try {
      // Only a reload sets refreshing; on the first load isLoading is already true, so that
      // indicator is used instead.
      if (!isLoading.value) isRefreshing.value = true
      try {
        val api = RetrofitManger.shareMediaApi
        val allTasks = mutableListOf<ShareMediaMyTask>()
        val page = Ref.IntRef()
        page.element = 1
        while (true) {
          val response = withContext(Dispatchers.IO) {
            FetchMyTasksPageLambda(api, page).invoke()
          }
          val body = response.body()
          // Only a first-page failure shows a message; a failure on a later page just stops and
          // keeps the pages already collected.
          if (body == null || !isShareMediaApiSuccess(body.code)) {
            if (page.element == 1) {
              showMessage(context, body?.message ?: "系统繁忙，请稍后再试")
            }
            break
          }
          allTasks.addAll(body.data)
          // If total doesn't parse, the count collected so far is used, which ends the loop after
          // this page; e.g. total "250" with full pages of 100 ends after page 3, once 250 are
          // collected.
          val total = body.total.toLongOrNull() ?: allTasks.size.toLong()
          if (allTasks.size >= total || body.data.isEmpty()) {
            break
          }
          page.element += 1
        }
        // Also runs after a first-page failure, which clears the list to empty.
        myTasks.value = allTasks
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        Timber.d(e, "load my tasks")
        showMessage(context, "系统繁忙，请稍后再试")
      }
    } finally {
      isLoading.value = false
      isRefreshing.value = false
    }
  }
}
