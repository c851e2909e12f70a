/*
 * Loads the next page of reimbursement bills and claims a task reward through remote APIs, then
 * writes the outcome into Compose state holders passed in by the caller. Network calls run on the
 * caller's dispatcher, and every state write is switched onto Dispatchers.Main. loadMoreBills
 * keeps a page counter in pageState and appends each fetched page to billsState. claimReward shows
 * a toast-style message for each outcome and resets claimingState on every exit path.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valnoto.monkeyai.data.remote.ReimburseBillItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TaskClaimRequest
import com.valnoto.monkeyai.data.remote.formatTaskAmountDisplay
import com.valnoto.monkeyai.data.remote.isTaskApiSuccess
import app.capture.showMessage
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests page pageState + 1 and advances the counter only after a successful response, so
 * pageState 0 fetches page 1 and then becomes 1. A non-numeric accountId makes toLong() throw,
 * which lands in the catch block.
 */
suspend fun loadMoreBills(
    accountId: String,
    taskId: Int,
    billsState: SnapshotStateList<ReimburseBillItem>,
    hasMoreState: MutableState<Boolean>,
    pageState: MutableIntState,
    totalCountState: MutableIntState,
    loadingState: MutableState<Boolean>
) {
    try {
        val response = RetrofitManger.billApi.getReimburseAccountDetail(
            accountId.toLong(),
            pageState.intValue + 1,
            1000
        )
        if (response.isSuccessful && response.body() != null) {
            val detailResponse = response.body()!!
            val detailData = detailResponse.data
            // A null data object or null bill list counts as an empty page, which ends paging
            // below.
            val bills = detailData?.bills ?: emptyList()
            withContext(Dispatchers.Main) {
                billsState.addAll(bills)
                pageState.intValue += 1
                // The count is the number of bills accumulated locally, not a total reported by
                // the server.
                totalCountState.intValue = billsState.size
                // Paging continues until a page comes back empty; for example, a 3-bill page keeps
                // hasMore true and a 0-bill page sets it false.
                hasMoreState.value = bills.isNotEmpty()
                loadingState.value = false
            }
        } else {
            // An HTTP failure or an empty body stops further paging, unlike an exception.
            Timber.e("loadMoreBills response: ${response.message()}")
            withContext(Dispatchers.Main) {
                hasMoreState.value = false
                loadingState.value = false
            }
        }
    } catch (e: Exception) {
        Timber.d(e, "loadMoreBills error")
        // On an exception, hasMoreState is left as it was, so a later call can request the same
        // page again.
        withContext(Dispatchers.Main) { loadingState.value = false }
    }
}

suspend fun claimReward(
    taskId: Int,
    context: Context,
    rewardAmountState: MutableState<String>,
    claimedState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    claimingState: MutableState<Boolean>
) {
    try {
        val response = RetrofitManger.userApi.claimTaskReward(
            TaskClaimRequest(taskId)
        )
        if (response.isSuccessful && response.body() != null) {
            val claimResponse = response.body()!!
            if (isTaskApiSuccess(claimResponse.code)) {
                val claimedRewardAmount = claimResponse.rewardAmount
                // The amount in the message comes from the server response, or from
                // rewardAmountState when the server amount is blank.
                showMessage(
                    context,
                    "领取成功，获得 ${
                        if (claimedRewardAmount.isNotBlank()) {
                            formatTaskAmountDisplay(claimedRewardAmount)
                        } else {
                            formatTaskAmountDisplay(rewardAmountState.value)
                        }
                    } 元"
                )
                // Only this success path sets claimedState and clears loadingState; the failure
                // paths leave both unchanged.
                withContext(Dispatchers.Main) {
                    claimedState.value = true
                    loadingState.value = false
                }
                // This early return still runs the finally block, so claimingState is reset here
                // as well.
                return
            }

            // A response that arrives but has a non-success code shows the server's message, or a
            // default text when that message is blank.
            showMessage(context, claimResponse.message.ifBlank { "领取失败" })
        } else {
            showMessage(context, "领取失败，请稍后重试")
        }
    } catch (e: Exception) {
        Timber.d(e, "claimReward error")
        showMessage(context, "网络错误，请稍后重试")
    } finally {
        // Runs after success, failure and exceptions alike, so the claim button state is always
        // released.
        withContext(Dispatchers.Main) { claimingState.value = false }
    }
}
