/*
 * Loads a share-media task's detail into Compose state holders, or, in its other mode, collects
 * refresh snapshots into a collector that writes those same holders. The constructor used fixes
 * the mode and sets only that mode's fields. In loading mode, invoke fetches the task on the IO
 * dispatcher and publishes it. It then seeds the editable content from the latest AI copy and sets
 * the countdown. For a claimed task, it also fetches the user's task list to find the matching
 * entry and its remaining seconds.
 */
package app.share.ui

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.bill.ui2.RefreshFlowBuilder
import app.capture.showMessage
import app.logging.AppLogger
import app.ui2.RedPacketRefreshCollector
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import com.valnoto.monkeyai.data.remote.lastAiCopy
import com.valnoto.monkeyai.data.remote.parseRemainSeconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Implements a suspend function type, so an instance can be passed wherever a suspending block
 * over a CoroutineScope is expected; invoke never reads the scope it receives.
 */
class TaskDetailLoader : suspend (CoroutineScope) -> Unit {

    // 0 collects refresh changes, 1 loads the task detail
    private val mode: Int
    private val appContext: Context
    private val taskItem: MutableState<ShareMediaTaskItem?>
    private val autoClaimLoading: MutableState<Boolean>
    private val content: MutableState<String>
    private val aiDetailText: MutableState<String>
    private val myTaskLatest: MutableState<ShareMediaMyTask?>
    private val isLoading: MutableState<Boolean>
    /**
     * Each lateinit field below is assigned by only one constructor: refreshState, scope,
     * counterState and claimErrorDialog by the refresh one, and navController, taskId and
     * remainSeconds by the loading one. Reading one in the other mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refreshState: C.I_2
    private lateinit var scope: CoroutineScope
    private lateinit var counterState: d0.s0_2
    private lateinit var claimErrorDialog: MutableState<String?>
    private lateinit var navController: j3.I_2
    private lateinit var taskId: String
    private lateinit var remainSeconds: MutableLongState

    /**
     * Refresh mode: invoke only collects snapshots, so none of the loading-mode fields are set.
     */
    constructor(
        refreshState: C.I_2,
        taskItem: MutableState<ShareMediaTaskItem?>,
        autoClaimLoading: MutableState<Boolean>,
        content: MutableState<String>,
        aiDetailText: MutableState<String>,
        scope: CoroutineScope,
        appContext: Context,
        myTaskLatest: MutableState<ShareMediaMyTask?>,
        counterState: d0.s0_2,
        isLoading: MutableState<Boolean>,
        claimErrorDialog: MutableState<String?>,
    ) {
        mode = 0
        this.refreshState = refreshState
        this.taskItem = taskItem
        this.autoClaimLoading = autoClaimLoading
        this.content = content
        this.aiDetailText = aiDetailText
        this.scope = scope
        this.appContext = appContext
        this.myTaskLatest = myTaskLatest
        this.counterState = counterState
        this.isLoading = isLoading
        this.claimErrorDialog = claimErrorDialog
    }

    /**
     * Loading mode: invoke performs the detail fetch for taskId.
     */
    constructor(
        appContext: Context,
        navController: j3.I_2,
        taskId: String,
        taskItem: MutableState<ShareMediaTaskItem?>,
        autoClaimLoading: MutableState<Boolean>,
        content: MutableState<String>,
        aiDetailText: MutableState<String>,
        remainSeconds: MutableLongState,
        myTaskLatest: MutableState<ShareMediaMyTask?>,
        isLoading: MutableState<Boolean>,
    ) {
        mode = 1
        this.appContext = appContext
        this.navController = navController
        this.taskId = taskId
        this.taskItem = taskItem
        this.autoClaimLoading = autoClaimLoading
        this.content = content
        this.aiDetailText = aiDetailText
        this.remainSeconds = remainSeconds
        this.myTaskLatest = myTaskLatest
        this.isLoading = isLoading
    }

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (mode == 0) {
            collectRefresh()
            return
        }
        // The finally block clears isLoading on every path, including the early return for
        // unclaimed tasks. A thrown exception other than cancellation only logs and shows a message,
        // with no navigation.
        try {
            val api = RetrofitManger.shareMediaApi
            val resp: Response<ResponseData<ShareMediaTaskItem>> =
                withContext(Dispatchers.IO, ClaimOrDetailCoroutine(api, taskId, null, 2))
            val body = resp.body()
            // A null body or a non-success code falls to the else branch, which shows the server
            // message or a fixed fallback text.
            if (body != null && isShareMediaApiSuccess(body.code)) {
                val item = body.data
                taskItem.value = item
                val copy = lastAiCopy(item)
                // Content is replaced only when no auto-claim is running, the copy has text and
                // the current content is blank, so text already present is kept; aiDetailText is
                // cleared alongside.
                if (!autoClaimLoading.value && copy.isNotBlank() && content.value.isBlank()) {
                    content.value = copy; aiDetailText.value = ""
                }
                // The countdown first takes the detail's value; later steps may zero or replace
                // it.
                val rem = parseRemainSeconds(item.remainSeconds); remainSeconds.longValue = rem
                // A blank claim id or "0" counts as unclaimed. An unclaimed but submitted task
                // keeps the detail's countdown, while an unsubmitted one is set to 0.
                if (!item.claimed || item.claimId.isBlank() || item.claimId == "0") {
                    myTaskLatest.value = null; if (!item.submitted) remainSeconds.longValue = 0L; return
                }
                val myTasksResp: Response<ResponseData<List<ShareMediaMyTask>>> =
                    withContext(Dispatchers.IO) { ShareDataLoader(7, api).load() } as Response<ResponseData<List<ShareMediaMyTask>>>
                val myTasks = myTasksResp.body()
                if (myTasks != null && isShareMediaApiSuccess(myTasks.code)) {
                    // the claimed task matches either by task id or by claim id
                    myTaskLatest.value = myTasks.data.firstOrNull { it.task.id == taskId || it.claimId == item.claimId }
                    // A missing entry parses an empty string, and only a positive result overrides
                    // the countdown: with a detail value of 120 and a latest value of 0, 120
                    // stays.
                    val latestRemain = parseRemainSeconds(myTaskLatest.value?.remainSeconds ?: "")
                    if (latestRemain > 0L) remainSeconds.longValue = latestRemain
                }
            } else { appContext.showMessage(body?.message ?: "任务不存在"); navController.d() }
        } catch (e: CancellationException) { throw e
        } catch (e: Exception) { AppLogger.logger.d(e, "load task detail"); appContext.showMessage("系统繁忙，请稍后再试") }
        finally { isLoading.value = false }
    }

    /**
     * Suspends until the flow ends or the caller is cancelled. snapshotFlow re-runs the builder
     * block whenever snapshot state it reads changes, and hands each distinct result to the
     * collector.
     */
    private suspend fun collectRefresh() {
        snapshotFlow(RefreshFlowBuilder(refreshState, 6)).collect(RedPacketRefreshCollector(
            taskItem, autoClaimLoading, content, aiDetailText, scope, appContext,
            myTaskLatest, counterState, isLoading, claimErrorDialog))
    }
}
