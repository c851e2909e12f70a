/*
 * Runs one of several suspend UI actions, picked by an integer id, that call network APIs and
 * report back by writing into Compose state holders the caller supplies. A caller builds
 * ActionCoroutine with up to six untyped parameters and the id, then calls invoke with a coroutine
 * scope. invoke casts those parameters to what the chosen action needs and suspends until it
 * finishes. Apart from the RetrofitManger clients, every input and result moves through the
 * parameters, and the loading, error, list and message states they set are the only signal back to
 * the UI.
 */
package ui.emailbill

import J0.J_2
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.app.AppLogger
import app.link.openLink
import app.script.handleLatestValue
import app.script.resetLoading
import app.share.RedPacketPosterFetcher
import app.share.ui.ShareMediaApiHolder
import app.ui2.AssetComposables3
import app.ui2.InviteShareCodec
import app.ui2.createSharePoster
import app.ui2.reloadData
import app.ui2.setFlagState
import app.ui3.loadBillDetail
import app.ui3.openApply
import app.ui3.openCertCenter
import app.ui3.updateDetailFlag
import com.valnoto.monkeyai.data.remote.BindPhoneData
import com.valnoto.monkeyai.data.remote.BindPhoneRepose
import com.valnoto.monkeyai.data.remote.MyAssetSummary
import com.valnoto.monkeyai.data.remote.RedPacketShareDrawData
import com.valnoto.monkeyai.data.remote.RedPacketShareDrawRequest
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaClaimResponse
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import com.valnoto.monkeyai.util.getAppPreferences
import com.valnoto.monkeyai.util.showMessage
import j3.I_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import s.c_2
import w.J0_2
import w.P0_2
import w.f0_2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the untyped arguments for one action; which parameter means what depends entirely on
 * stateId, so constructing it with the wrong order only fails when invoke casts or uses them.
 */
class ActionCoroutine(
    private val param1: Any?,
    private val param2: Any?,
    private val param3: Any?,
    private val param4: Any?,
    private val param5: Any?,
    private val param6: Any?,
    private val stateId: Int
) {

    /**
     * Claims a share-media task and, on success or when the server says it was already claimed,
     * marks the matching list entry as claimed and opens the apply screen for it.
     */
    private suspend fun claimTask(
        context: Context,
        currentTasks: MutableState<List<ShareMediaTaskItem>>,
        pendingCertTask: MutableState<ShareMediaTaskItem?>,
        claimLoadingTaskId: MutableState<String>,
        nav: I_2,
        task: ShareMediaTaskItem
    ) {
        try {
            // The claim request runs on the IO dispatcher; the state writes below happen back on
            // the caller's dispatcher.
            val resp = withContext(Dispatchers.IO) { ShareMediaApiHolder.claim(task) }
            val body: ShareMediaClaimResponse? = resp.body()
            // Success needs all three: a body, a success code, and a non-blank claimId. A success
            // code with a blank claimId falls into the message handling below.
            if (body != null && body.code.isShareMediaApiSuccess() && body.claimId.isNotBlank()) {
                // Items are matched by task.task.id, and only the matching item is replaced by a
                // claimed, enabled copy that carries the new claimId; the rest keep their
                // identity.
                currentTasks.value = currentTasks.value.map {
                    if (it.task.id == task.task.id) it.copy(claimed = true, claimId = body.claimId, enabled = true) else it
                }
                nav.openApply(task)
            } else {
                // With no body at all, the fixed failure text is used, so it matches neither
                // phrase below and is simply shown to the user.
                val msg: String = body?.message ?: "领取失败"
                if (msg.contains("账号认证")) {
                    nav.openCertCenter(pendingCertTask, task)
                } else if (msg.contains("已领取")) {
                    // In the already-claimed case there is no new claimId, so the existing claimId
                    // on the item is kept while it is still marked claimed and enabled.
                    currentTasks.value = currentTasks.value.map {
                        if (it.task.id == task.task.id) it.copy(claimed = true, enabled = true) else it
                    }
                    nav.openApply(task)
                } else {
                    context.showMessage(msg)
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.d(e, "claim task")
            context.showMessage("系统繁忙，请稍后再试")
        } finally {
            // Runs on every outcome, including exceptions, so the per-task loading marker is
            // always cleared.
            claimLoadingTaskId.value = ""
        }
    }

    /**
     * Reloads a bill's detail from scratch: it clears the shown list, restarts the id counter,
     * sets the error flag through updateDetailFlag, then hands everything to loadBillDetail.
     */
    private suspend fun loadDetail(
        displayList: SnapshotStateList<Any?>,
        billItem: String,
        loading: MutableState<Boolean>,
        error: MutableState<Boolean>,
        detailState: MutableState<Any?>,
        nextBillId: MutableIntState
    ) {
        // The counter and loadBillDetail both start from this same value, so a reload always
        // resumes numbering at 1 rather than where the previous load stopped.
        val firstBillId: Int = 1
        loading.value = true
        displayList.clear()
        nextBillId.intValue = firstBillId
        error.updateDetailFlag(true)
        try {
            loadBillDetail(
                displayList,
                billItem,
                error,
                detailState,
                nextBillId,
                firstBillId,
            )
        } catch (e: Exception) {
            AppLogger.logger.d(e, "loadDetail error")
        } finally {
            // The loading flag is lowered whether loadBillDetail finishes or throws. Exceptions
            // are only logged, so the list may stay empty.
            loading.value = false
        }
    }

    /**
     * Sends the two time values to bindUserPhone and, when the result code is 0, stores any
     * returned token before calling onSuccess.
     */
    private suspend fun bindPhone(
        context: Context,
        userApi: UserInfoApi,
        startTime: MutableState<String>,
        endTime: MutableState<String>,
        loading: MutableState<Boolean>,
        onSuccess: () -> Unit
    ) {
        val response = try {
            userApi.bindUserPhone(
                BindPhoneRepose(startTime.value, endTime.value)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than reported, so a cancelled scope doesn't show a
            // network-error message or touch the loading flag.
            throw e
        } catch (e: Exception) {
            AppLogger.logger.d(e, "bindUserPhone error")
            loading.value = false
            context.showMessage("发生网络错误")
            return
        }

        // An HTTP failure and an empty body are treated the same as an exception: loading is
        // cleared and the generic network message is shown.
        if (!response.isSuccessful || response.body() == null) {
            loading.value = false
            context.showMessage("发生网络错误")
            return
        } else {

            val result = response.body() as ResponseData<*>

            // Loading is cleared before the result code is checked, so it is lowered for both
            // server-side errors and success.
            loading.value = false
            if (result.code != 0) {
                context.showMessage(result.message)
            } else {
                val bodyData = result.data as BindPhoneData
                // An empty token leaves the stored preference untouched, but onSuccess still runs.
                if (bodyData.token.length > 0) {
                    context.getAppPreferences().put("token", bodyData.token)
                    // Called only after the new token has been written to preferences.
                    RetrofitManger.initToken()
                }
                onSuccess()
            }
        }

    }

    /**
     * Checks whether the user has a chain identity and, only if so, loads the asset summary and
     * asset list at the same time in the given scope.
     */
    private suspend fun checkIdentity(
        identity: MutableState<Boolean>,
        summary: MutableState<MyAssetSummary>,
        list: MutableState<List<Any?>>,
        hasAssets: MutableState<Boolean>,
        count: MutableIntState,
        this2: CoroutineScope
    ) {
        try {
            val response = withContext(Dispatchers.IO) { RetrofitManger.userApi.getUserInfo() }
            val user = response.body()?.data as UserData?
            val isChainIdentity = response.isSuccessful && user != null && user.isChainIdentity
            identity.value = isChainIdentity
            // For a failed request, a missing user or a user without the identity, the flag is set
            // to false and no asset calls are made.
            if (!isChainIdentity) return
            val api = RetrofitManger.myAssetApi
            // runCatching keeps a failure inside each Deferred instead of failing the scope;
            // getOrThrow rethrows it at await, where the catch below logs it.
            val summaryDeferred = this2.async(Dispatchers.IO) { runCatching { api.getSummary() } }
            val listDeferred = this2.async(Dispatchers.IO) { runCatching { api.getAssetList() } }
            // The summary is awaited first, so if it throws, the list result is never read and
            // hasAssets and count keep their old values.
            val summaryResponse = summaryDeferred.await().getOrThrow()
            if (summaryResponse.isSuccessful && summaryResponse.body() != null) {
                // A successful response whose data is null still replaces the summary, with a
                // default MyAssetSummary.
                summary.value = summaryResponse.body()!!.data as MyAssetSummary? ?: MyAssetSummary()
            }
            val listResponse = listDeferred.await().getOrThrow()
            if (listResponse.isSuccessful && listResponse.body() != null) {
                val assetList = listResponse.body()!!.data as List<Any?>? ?: emptyList()
                list.value = assetList
                AssetComposables3.updateFlag(hasAssets, assetList.isNotEmpty())
                // Set only when the list request succeeds, even if the list is empty. The failure
                // branch updates hasAssets but leaves count alone.
                count.intValue = 1
            } else {
                AssetComposables3.updateFlag(hasAssets, false)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logger.d(e,"进入资产页加载失败")
        }
    }

    /**
     * Asks the server for a red-packet share token, turns it into a poster URL, and opens it
     * through openLink with the share state holders.
     */
    private suspend fun shareDraw(
        context: Context,
        personalShareCode: MutableState<String>,
        shareUrl: MutableState<String>,
        showShare: MutableState<Boolean>,
        loading: MutableState<Boolean>
    ) {
        try {
            val response = RetrofitManger.userApi.shareDrawRedPacket(
                RedPacketShareDrawRequest(3),
            )
            if (!response.isSuccessful || response.body() == null) {
                context.showMessage("分享失败，请稍后重试")
                return
            }
            val result = response.body() as ResponseData<*>
            // A blank server message is replaced by a fixed failure text, so the user always sees
            // something.
            if (!result.code.isRedPacketApiSuccess()) {
                context.showMessage(result.message.ifBlank { "分享失败" })
                return
            }
            // The data is cast directly; if it isn't RedPacketShareDrawData, the
            // ClassCastException is caught below and reported as a network error.
            val shareToken = (result.data as RedPacketShareDrawData).shareToken

            // Fall back to a locally built invite link when no poster URL comes back.
            val url = withContext(Dispatchers.IO) { RedPacketPosterFetcher.resolve(shareToken) }
                ?: InviteShareCodec.buildInviteUrl(personalShareCode.value, shareToken).createSharePoster()

            withContext(Dispatchers.Main) { openLink(url, shareUrl, showShare) }

        } catch (e: Exception) {
            AppLogger.logger.d(e, "shareDrawRedPacket error")
            context.showMessage("网络错误，请稍后重试")
        } finally {
            // The early returns above still pass through here, so the loading flag is reset on
            // every exit, always on the Main dispatcher.
            withContext(Dispatchers.Main) { resetLoading(loading) }
        }
    }

    /**
     * Deletes the budget of the given type and, if the response has a body, updates the flags and
     * triggers a reload.
     */
    private suspend fun deleteBudget(
        reload: MutableIntState,
        type: MutableState<String>,
        message: MutableState<String>,
        editState: MutableState<Boolean>,
        flagState: MutableState<Boolean>,
        show: MutableState<Boolean>

    ) {
        val billApi = RetrofitManger.billApi
        val response = try {
            billApi.delBudget(type.value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logger.d(e, "delBudget error")
            // Request exceptions are only logged and no state is changed, so the UI gets no sign
            // of the failure.
            return
        }
        if (response.isSuccessful && response.body() != null) {
            // setFlagState runs before reloadData, so the reload sees the flags and message
            // already updated.
            setFlagState(reload, message, editState, flagState, show)
            reloadData(reload, message, flagState, show)
        } else {
            AppLogger.logger.e("response: ${response.message()}")
        }
    }

    /**
     * Loops until the channel is closed, and for each value launches handleLatestValue in the
     * given scope without waiting for it to finish.
     */
    private suspend fun collectFlow(
        channel: Channel<Any?>,
        target: c_2,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
        this2 : CoroutineScope
    ) {
        for (value in channel) {
            // Skip ahead to the newest queued value, if one is already waiting.
            val latest = channel.tryReceive().getOrNull() ?: value
            // Because each value gets its own launch, several handleLatestValue calls can run at
            // once and finish in any order.
            this2.launch {
                handleLatestValue(latest, target, first, second)
            }
        }
    }


    /**
     * Hands the scope, the handler, the three callbacks and f0_2(pointerScope) to J0_2, and passes
     * that with pointerScope to P0_2.b.
     */
    private suspend fun sessionRun(
        pointerScope: J_2,
        handler: Function3<Any?, Any?, Any?, Any?>,
        firstCallback: Function1<Any?, Any?>,
        secondCallback: Function1<Any?, Any?>,
        thirdCallback: Function1<Any?, Any?>,
        this2 : CoroutineScope
    ) {
        P0_2.b(
            pointerScope,
            J0_2(this2, handler, firstCallback, secondCallback, thirdCallback, f0_2(pointerScope), null)
        )
    }

    // stateId selects the action; params follow the order that action was built with.
    suspend fun invoke(scope: CoroutineScope): Any? {
        // Every branch awaits a helper that returns Unit, so invoke's result is always Unit and
        // its only effect is the state each action writes.
        when (stateId) {
            0 -> {
                // For this action the bill item comes from param5 and the counter from param3, not
                // in constructor order.
                return loadDetail(
                    this.param1 as SnapshotStateList<Any?>,
                    param5 as String,
                    param2 as MutableState<Boolean>,
                    param4 as MutableState<Boolean>,
                    param6 as MutableState<Any?>,
                    param3 as MutableIntState,
                )
            }

            1 -> {
                return bindPhone(
                    param1 as Context,
                    param2 as UserInfoApi,
                    param3 as MutableState<String>,
                    param4 as MutableState<String>,
                    param5 as MutableState<Boolean>,
                    param6 as () -> Unit,
                )
            }

            2 -> {
                return checkIdentity(
                    param1 as MutableState<Boolean>,
                    param2 as MutableState<MyAssetSummary>,
                    param3 as MutableState<List<Any?>>,
                    param4 as MutableState<Boolean>,
                    param5 as MutableIntState,
                    scope,
                )
            }

            3 -> {
                return shareDraw(
                    param1 as Context,
                    param2 as MutableState<String>,
                    param3 as MutableState<String>,
                    param4 as MutableState<Boolean>,
                    param5 as MutableState<Boolean>,
                )
            }

            4 -> {
                return deleteBudget(
                    param1 as MutableIntState,
                    param2 as MutableState<String>,
                    param3 as MutableState<String>,
                    param4 as MutableState<Boolean>,
                    param5 as MutableState<Boolean>,
                    param6 as MutableState<Boolean>,
                )
            }

            5 -> {
                // The task itself is param1 and the context is param2, a different order from the
                // other actions.
                return claimTask(
                    param2 as Context,
                    param3 as MutableState<List<ShareMediaTaskItem>>,
                    param5 as MutableState<ShareMediaTaskItem?>,
                    param6 as MutableState<String>,
                    param4 as I_2,
                    param1 as ShareMediaTaskItem,
                )
            }

            6 -> {
                return collectFlow(
                    param1 as Channel<Any?>,
                    param2 as c_2,
                    param3 as MutableState<Any?>,
                    param4 as MutableState<Any?>,
                    scope,
                )
            }
            else ->{
                // Any stateId other than 0 to 6, including negative ones, ends up here.
                return  sessionRun(
                    param1 as J_2,
                    param2 as Function3<Any?, Any?, Any?, Any?>,
                    param3 as Function1<Any?, Any?>,
                    param4 as Function1<Any?, Any?>,
                    param5 as Function1<Any?, Any?>,
                    scope
                )
            }
        }
    }
}
