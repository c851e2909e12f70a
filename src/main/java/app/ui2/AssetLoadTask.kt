/*
 * Fetches remote data with suspend helpers and writes the results into Compose state holders.
 * Label loading fills the group list and then picks one label for a holder. Quota loading raises a
 * busy flag and clears the message, runs the request on the IO dispatcher, and always lowers the
 * flag afterwards. loadAll runs three loaders at the same time and joins their results. The
 * remaining helpers turn a year and month into a list scroll index, and repeat frame steps until
 * one returns false.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import com.valnoto.monkeyai.data.remote.ChannelQuota
import com.valnoto.monkeyai.data.remote.QuotaResponse
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaAccountVerifyRequest
import com.valnoto.monkeyai.data.remote.ShareMediaApi
import com.valnoto.monkeyai.data.remote.VideoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.ranges.IntRange
import retrofit2.Response
import app.automation.AppTaskCoroutine
import app.automation.QuotaRequestTask
import app.date.MonthItem
import app.frame.awaitUnboundedFrame
import app.playback.FrameStep
import app.playback.PlaybackController
import app.playback.StopBehavior
import app.scroll.ListScrollState
import app.share.ui.ShareDataLoader
import logging.AppLogger

class AssetLoadTask {

    /**
     * On an unsuccessful or empty response this only logs, leaving both states unchanged.
     */
    private suspend fun loadLabel(
        typeId: Int,
        labelsState: MutableState<List<AssetsLabelListData>?>,
        holder: MutableState<AssetsLabelData?>,
        iconUrl: String
    ) {
        val response = RetrofitManger.billApi.getLabelList(typeId)
        if (!response.isSuccessful || response.body() == null) {
            AppLogger.logger.e("response: ${response.message()}")
            return
        }


        // The group list is replaced before the search below, and the double-bang relies on the
        // body check above.
        labelsState.value = response.body()!!.data

        // 先找当前选中的标签
        var currentLab : AssetsLabelData? = null
        val list = ArrayList<AssetsLabelData>()
        for(x in labelsState.value!!){
            list.addAll(x.labels)
        }

        // Labels from all groups are flattened, so find returns the earliest group's label when
        // several share the URL.
        currentLab = list.find { it.iconUrl == iconUrl }

        // 未匹配到时，取第一个分组下的第一个标签
        if (currentLab == null){
            // If there are no groups, or the first group is empty, the holder becomes null.
            currentLab = labelsState.value?.firstOrNull()?.labels?.firstOrNull()
        }

        holder.value = currentLab
    }

    /**
     * The input is trimmed, and the list is copied into a plain list before sending.
     */
    private suspend fun verifyAccount(
        iconUrl: String,
        typeId: Int,
        inputState: MutableState<String>,
        list: SnapshotStateList<String>
    ) = RetrofitManger.shareMediaApi.accountVerify(
            ShareMediaAccountVerifyRequest(
                iconUrl,
                inputState.value.trim(),
                typeId,
                list.toList()
            )
        )

    @Suppress("UNCHECKED_CAST")
    suspend fun loadAll(api: ShareMediaApi, typeId: Int): Triple<Any?, Any?, Any?> = coroutineScope {
        val videoResult = async { ShareDataLoader(6, api).load() }
        val socialResult = async { ShareDataLoader(5, api).load() }
        // coroutineScope makes a failure in any of the three cancel the others and rethrow to the
        // caller.
        val taskResult = async(block = AppTaskCoroutine(api, typeId, null, 4) as suspend CoroutineScope.() -> Any?)
        Triple(videoResult.await(), socialResult.await(), taskResult.await())
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadQuota(
        videoApiTypeId: Int,
        quotaState: MutableState<ChannelQuota?>,
        enabledState: MutableState<Boolean>,
        messageState: MutableState<String?>
    ) {
        // The flag is set before the request and reset in finally, so it drops on success, error
        // or exception.
        enabledState.value = true
        messageState.value = null

        try {
            val videoApi: VideoApi = RetrofitManger.videoApi
            val response = withContext(
                kotlinx.coroutines.Dispatchers.IO,
                QuotaRequestTask(videoApi, null, 14) as suspend CoroutineScope.() -> Response<ResponseData<QuotaResponse>>
            )
            if (response.isSuccessful && response.body() != null) {
                // Becomes null when no channel equals the requested type id.
                quotaState.value = response.body()!!.data.channels.find {  it.channel == videoApiTypeId }
            } else {
                messageState.value = "获取配额信息失败"
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e, "获取配额信息失败")
            messageState.value = "网络错误，请重试"
        } finally {
            enabledState.value = false
        }
    }

    private suspend fun setMonth(state: ListScrollState, year: Int, range: IntRange, monthItem: MonthItem) {
        // Months are counted from January of range.first; with range starting 2020, year 2024 and
        // month 3 the index is 4*12+2=50.
        state.scrollToIndex((year - range.first) * 12 + monthItem.month - 1)
    }

    // 逐帧执行回调，直到回调返回 false
    private suspend fun refresh(behavior: StopBehavior, job: Job, iterations: Int, controller: PlaybackController) {
        do {
            // FINISH_LOOP uses the bounded count only after the job stops being active; every
            // other behavior stays unbounded.
            val count = when (behavior) {
                StopBehavior.FINISH_LOOP -> if (job.isActive) Int.MAX_VALUE else iterations
                else -> Int.MAX_VALUE
            }
            // The unbounded case goes through awaitUnboundedFrame; otherwise one frame is awaited
            // on the context's monotonic frame clock, and the loop repeats while that call yields
            // true.
            val keepGoing = if (count == Int.MAX_VALUE) {
                awaitUnboundedFrame(FrameStep(controller, count, 0))
            } else {
                coroutineContext.monotonicFrameClock.withFrameNanos(FrameStep(controller, count, 1))
            }
        } while (keepGoing as Boolean)
    }
}
