/*
 * Holds suspend functions that drive a login screen, an assets screen and the share-media proof
 * and certification screens, each writing its results into Compose state objects the caller passes
 * in. Login builds encrypted device info, stores it and several keys in DataStore, calls the login
 * API, saves the token and then caches the user's encrypted id before running the callback. The
 * other functions call RetrofitManger APIs on Dispatchers.IO, copy successful bodies into state,
 * show server or fallback messages, and pop the back stack when a screen cannot continue. Their
 * loading or submitting flags are cleared in finally blocks, and cancellation is rethrown rather
 * than reported.
 */
package app.login

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.NavHostController
import app.capture.generateRandomCode
import com.valnoto.monkeyai.util.getAppPreferences
import app.capture.showMessage
import app.share.ui.markShareMediaRefresh
import app.ui3.CipherUtils
import app.ui3.DeviceInfo
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.LoginData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaAccountStatus
import com.valnoto.monkeyai.data.remote.ShareMediaClaimRequest
import com.valnoto.monkeyai.data.remote.ShareMediaSubmitProofRequest
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.formatShareMediaReviewDay
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Keeps no state of its own, so every input and output goes through parameters and each call is
 * independent of earlier ones.
 */
class AccountFlowCoroutine {
    suspend fun login(
        context: Context,
        api: UserInfoApi,
        account: State<String>,
        password: State<String>,
        loading: MutableState<Boolean>,
        onFinished: () -> Unit
    ) {
        // The new device key is written to DataStore before the login request runs, so it stays
        // stored even when login later fails.
        val deviceKey = generateRandomCode()
        context.getAppPreferences().dataStore.edit { it[stringPreferencesKey("appKey")] = deviceKey }

        // The device info is encrypted with the last four characters of account and password
        val secret = account.value.takeLast(4) + password.value.takeLast(4)
        val androidId = DeviceInfo.getAndroidId(context)
        context.getAppPreferences().dataStore.edit { it[stringPreferencesKey("androidId")] = androidId }

        val info = JSONObject()
        info.put("deviceKey", deviceKey)
        info.put("deviceId", androidId)
        // The encrypted result is both stored and sent, so the server receives the same value that
        // DataStore keeps under "deviceInfo".
        val deviceInfo = CipherUtils.encrypt(info.toString(), secret)
        context.getAppPreferences().dataStore.edit { it[stringPreferencesKey("deviceInfo")] = deviceInfo }

        loading.value = true

        val loginParam = LoginData(account.value, code = password.value, deviceInfo = deviceInfo)
        // Each failure exit clears loading before returning, because the flag is only set once
        // preference writes are done and nothing else resets it.
        val response = try {
            api.login(loginParam)
        } catch (e: Exception) {
            loading.value = false
            // CancellationException is an Exception, so it must be rethrown here or a cancelled
            // login would show a network error instead of stopping.
            if (e is CancellationException) throw e
            context.showMessage("发生网络错误")
            return
        }

        // A non-2xx response or an empty body gives the same generic network message as a thrown
        // exception.
        if (!response.isSuccessful || response.body() == null) {
            loading.value = false
            context.showMessage("发生网络错误")
            return
        }
        val result = response.body()!!
        loading.value = false
        // A zero code means success; any other code shows the server's own message, and onFinished
        // is not called.
        if (result.code != 0) {
            context.showMessage(result.message)
            return
        }
        val token = result.data.token
        // The token is persisted before RetrofitManger.initToken() and before getUserInfo, which
        // runs after it.
        context.getAppPreferences().dataStore.edit { it[stringPreferencesKey("token")] = token }
        RetrofitManger.initToken()

        // Errors here are only logged: login has already succeeded, so onFinished still runs
        // whatever happens with the user info.
        try {
            val userInfoResponse = api.getUserInfo()

            if (userInfoResponse.isSuccessful && userInfoResponse.body() != null) {
                val encryptedUserId = userInfoResponse.body()!!.data.encryptedUserId

                if (encryptedUserId.isNotEmpty()) {
                    context.getAppPreferences().dataStore.edit {
                        it[stringPreferencesKey("encryptedUserId")] = encryptedUserId
                    }

                    // Only the first 16 characters of the id go into the log.
                    Timber.i("登录成功，已缓存 encryptedUserId: ${encryptedUserId.take(16)}...")
                } else {
                    Timber.w("⚠️ 登录成功但 encryptedUserId 为空")
                }
            } else {
                Timber.e(
                    "登录成功但获取用户信息失败: ${userInfoResponse.message()}"
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "登录成功但获取用户信息异常")
        }
        onFinished()
    }

    /**
     * Requests run one after another; a thrown error stops the remaining ones, leaving states
     * already updated in place and others at their previous values.
     */
    suspend fun loadAssets(
        context: Context,
        user: MutableState<UserData?>,
        ownerActiveCount: MutableState<Long>,
        ownerTotalHeat: MutableState<Long>,
        memberTotal: MutableState<Long>,
        orderTotal: MutableState<Long>,
        rewardTotal: MutableState<Long>,
        pendingAmount: MutableState<String>
    ) {
        try {
            val userResponse = withContext(Dispatchers.IO) { RetrofitManger.userApi.getUserInfo() }
            if (userResponse.isSuccessful && userResponse.body() != null) {
                user.value = userResponse.body()!!.data
            }

            // A successful response with a null data object sets the count to 0 rather than
            // leaving it untouched.
            val activeResponse = withContext(Dispatchers.IO) { RetrofitManger.chainApi.getOwnerActiveCount() }
            if (activeResponse.isSuccessful && activeResponse.body() != null) {
                ownerActiveCount.value = activeResponse.body()!!.data?.ownerActiveCount ?: 0L
            }

            // The total heat can only be requested once the user is known
            val currentUser = user.value
            if (currentUser != null) {
                val heatResponse = withContext(Dispatchers.IO) {
                    RetrofitManger.chainApi.getOwnerTotalHeat(mapOf("userId" to currentUser.encryptedUserId))
                }
                if (heatResponse.isSuccessful && heatResponse.body() != null) {
                    ownerTotalHeat.value = heatResponse.body()!!.data?.ownerTotalHeat ?: 0L
                }
            }

            val membersResponse = withContext(Dispatchers.IO) { RetrofitManger.userApi.getChannelInvitedUserList() }
            if (membersResponse.isSuccessful && membersResponse.body() != null) {
                // total is a string; "12" becomes 12, while "" or "n/a" fall back to 0.
                memberTotal.value = membersResponse.body()!!.total.toLongOrNull() ?: 0L
            }

            val ordersResponse = withContext(Dispatchers.IO) { RetrofitManger.userApi.getChannelCommissionList() }
            if (ordersResponse.isSuccessful && ordersResponse.body() != null) {
                orderTotal.value = ordersResponse.body()!!.total.toLongOrNull() ?: 0L
            }

            val rewardsResponse = withContext(Dispatchers.IO) { RetrofitManger.userApi.getChannelWithdrawList() }
            if (rewardsResponse.isSuccessful && rewardsResponse.body() != null) {
                rewardTotal.value = rewardsResponse.body()!!.total.toLongOrNull() ?: 0L
            }

            // Reached only when no request threw, so pendingAmount keeps its old value after a
            // failure.
            pendingAmount.value = "0"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "加载资产数据失败")
            context.showMessage("加载数据失败，请稍后重试")
        }
    }

    suspend fun submitProof(
        platform: ShareMediaPlatform,
        context: Context,
        navController: NavHostController,
        task: ShareMediaTaskItem,
        screenshots: SnapshotStateList<String>,
        proofUrl: MutableState<String>,
        successMessage: MutableState<String>,
        certifyPlatformCode: MutableState<String>,
        submitting: MutableState<Boolean>
    ) {
        try {
            // body() is null for a non-2xx response, which falls through to the generic failure
            // message below.
            val result = withContext(Dispatchers.IO) {
                RetrofitManger.shareMediaApi.submitProof(ShareMediaSubmitProofRequest(task.claimId, platform.code, proofUrl.value, screenshots.toList()))
            }.body()
            if (result != null && isShareMediaApiSuccess(result.code)) {
                val reviewDate = formatShareMediaReviewDay(result.data.reviewAfter)
                // When the review day formats to a blank string, the success text ends without the
                // extra estimated-date sentence.
                val tail = if (reviewDate.isNotBlank()) "预计" + reviewDate + "进入审核。" else ""
                successMessage.value = "提交成功，将在 72 小时后进入审核。请耐心等待，期间无需重复提交。" + tail
                return
            }
            // The checks below match substrings of the server message in order, and the first
            // match decides the reaction.
            val msg = result?.message ?: ""

            if (msg.contains("请先完成该渠道的账号认证")) {
                // Setting this state lets the screen react to a missing account certification for
                // this platform; no message is shown here.
                certifyPlatformCode.value = platform.code
                return
            }

            if (msg.contains("认证审核中")) {
                context.showMessage(msg)
                return
            }

            if (msg.contains("已被提交") || msg.contains("格式不符合")) {
                context.showMessage(msg)
                // The link is cleared so the user must enter a new one before submitting again.
                proofUrl.value = ""
                return
            }

            if (msg.contains("正在审核中") || msg.contains("已完成")) {
                context.showMessage(msg)
                // The refresh mark is set before popping so the previous screen can reload its
                // list.
                navController.markShareMediaRefresh()
                navController.popBackStack()
                return
            }

            // Any unmatched failure shows the server text, or a generic failure text if the
            // message is blank.
            context.showMessage(if (msg.isBlank()) "提交失败" else msg)
        } catch (e: CancellationException) {
            // Leaving the screen cancels the load; that is no failure to report (nor a reason to go back).
            throw e
        } catch (e: Exception) {
            Timber.e(e, "submitProof")
            context.showMessage("系统繁忙，请稍后再试")
        } finally {
            // Runs on every exit, including the early returns and cancellation, so the submit flag
            // is always released.
            submitting.value = false
        }
    }

    suspend fun loadShareMediaDetails(
        context: Context,
        navController: NavHostController,
        taskId: String,
        taskState: MutableState<ShareMediaTaskItem?>,
        platformState: MutableState<ShareMediaPlatform?>,
        accountsState: MutableState<List<ShareMediaAccount>>,
        loading: MutableState<Boolean>
    ) {
        try {
            val shareMediaApi = RetrofitManger.shareMediaApi
            // A missing body or a failing code shows the server message, or a not-found fallback,
            // and leaves the screen.
            val detail = withContext(Dispatchers.IO) { shareMediaApi.getTaskDetail(taskId) }.body()
            if (detail == null || !isShareMediaApiSuccess(detail.code)) {
                context.showMessage(detail?.message ?: "任务不存在")
                navController.popBackStack()
                return
            }
            var item = detail.data
            // Claim the task first unless it already has a valid claim
            if (!item.claimed || item.claimId == "0") {
                val claim = withContext(Dispatchers.IO) { shareMediaApi.claim(ShareMediaClaimRequest(taskId)) }.body()
                if (claim != null && isShareMediaApiSuccess(claim.code) && claim.claimId.isNotBlank()) {
                    // copy keeps the fetched task data and only replaces the claim fields with the
                    // new claim.
                    item = item.copy(claimed = true, claimId = claim.claimId)
                } else if (claim?.message?.contains("已领取") != true) {
                    context.showMessage(claim?.message ?: "请先领取该任务")
                    navController.popBackStack()
                    return
                }
            }
            taskState.value = item
            // The first platform becomes the default selection, or null when the task lists none.
            platformState.value = item.task.platforms.firstOrNull()
            val accounts = withContext(Dispatchers.IO) { shareMediaApi.getMyAccounts() }.body()
            // A failed accounts request is silent and keeps the previous account list.
            if (accounts != null && isShareMediaApiSuccess(accounts.code)) {
                accountsState.value = accounts.data
            }
        } catch (e: CancellationException) {
            // Leaving the screen cancels the load; that is no failure to report (nor a reason to go back).
            throw e
        } catch (e: Exception) {
            Timber.e(e, "load apply")
            context.showMessage("系统繁忙，请稍后再试")
            navController.popBackStack()
        } finally {
            // loading is cleared on success, on early return and on error alike.
            loading.value = false
        }
    }

    suspend fun loadCertSubmit(
        platformCode: String,
        context: Context,
        navController: NavHostController,
        screenshots: SnapshotStateList<String>,
        platformState: MutableState<ShareMediaPlatform?>,
        homepageUrl: MutableState<String>,
        followerCount: MutableState<String>,
        certified: MutableState<Boolean>,
        loading: MutableState<Boolean>
    ) {
        // A blank code is rejected before any network call.
        if (platformCode.isBlank()) {
            context.showMessage("渠道不存在")
            navController.popBackStack()
            return
        }
        try {
            val shareMediaApi = RetrofitManger.shareMediaApi
            // Both requests run in parallel inside coroutineScope; if either throws, the other is
            // cancelled and the error reaches the catch below.
            val (platformsResponse, accountsResponse) = withContext(Dispatchers.IO) {
                coroutineScope {
                    val platforms = async {
                        shareMediaApi.getPlatforms()
                    }
                    val accounts = async {
                        shareMediaApi.getMyAccounts()
                    }
                    Pair(platforms.await(), accounts.await())
                }
            }

            val platformsData = platformsResponse.body()
            if (platformsData != null && isShareMediaApiSuccess(platformsData.code)) {
                // A platform code missing from the list is treated as a closed channel.
                val platform = platformsData.data.firstOrNull { it.code == platformCode }
                if (platform != null) {
                    platformState.value = platform

                    // Accounts are only read once the platform is found, and a failing accounts
                    // response leaves the form fields as they are.
                    val accountsData = accountsResponse.body()
                    if (accountsData != null && isShareMediaApiSuccess(accountsData.code)) {
                        val existAccount = accountsData.data.firstOrNull { it.platformCode == platformCode }
                        if (existAccount != null) {
                            homepageUrl.value = existAccount.homepageUrl
                            followerCount.value =
                                if (existAccount.followerCount > 0) existAccount.followerCount.toString() else ""

                            // Clearing first makes the list hold exactly the stored screenshots
                            // instead of appending to earlier ones.
                            screenshots.clear()
                            screenshots.addAll(existAccount.screenshotUrls)
                            // Only the PASSED status counts as certified; any other status leaves
                            // it false.
                            certified.value = existAccount.status == ShareMediaAccountStatus.PASSED
                        }
                    }
                } else {
                    context.showMessage("该分享渠道已关闭，无法提交")
                    navController.popBackStack()
                }
            } else {
                context.showMessage(platformsData?.message ?: "系统繁忙，请稍后再试")
                navController.popBackStack()
            }
        } catch (e: CancellationException) {
            // Leaving the screen cancels the load; that is no failure to report (nor a reason to go back).
            throw e
        } catch (e: Exception) {
            Timber.e(e, "load cert submit")
            context.showMessage("系统繁忙，请稍后再试")
            navController.popBackStack()
        } finally {
            loading.value = false
        }
    }
}
