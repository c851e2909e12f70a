/*
 * Runs one of several remote loads chosen by an integer task id and publishes the result into a
 * shared mutable state holder. The class is itself a suspend function of a coroutine scope, so an
 * instance can be handed to a coroutine builder. Its invoke method ignores the scope and hands off
 * to invokeSuspend, whose when expression picks a branch. Most branches call a Retrofit API, check
 * that the HTTP response succeeded with a non-null body, unwrap the ResponseData payload and write
 * it to target. Failures are logged and, except in task 1, leave target unchanged. Task 0 instead
 * reads target, which must already hold a UserData.
 */
package app.ui2

import app.compose.runtime.MutableState2
import app.counter.RemoteApiCoroutine
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.DayAmountIncome
import com.valnoto.monkeyai.data.remote.MonthHairIncome
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.RewardTotalInfo
import com.valnoto.monkeyai.data.remote.SignInStatus
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.VipData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import util.StringUtils
import retrofit2.Response

/**
 * Pairs a task id with the state holder it reads from or writes into. Ids 0 to 14 have their own
 * branches, and any other id loads the asset list. Each invocation performs one load, and a
 * repeated invocation overwrites target only on the paths that assign it.
 */
class DataLoadCoroutine(private val taskId: Int, private val target: MutableState2<Any?>) : suspend (CoroutineScope) -> Any? {

    /**
     * Satisfies the suspend (CoroutineScope) -> Any? function type so the instance can be passed
     * where a coroutine block is expected; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = invokeSuspend()

    // Task 0 returns the raw label response; every other task stores its result in target.
    suspend fun invokeSuspend() : Any? =
        when (taskId) {
            0 -> {
                // Requires target.value to be a UserData; any other value, including null, makes
                // the cast throw before the request is sent.
                RetrofitManger.userApi.getUserLabelDesc((target.value as UserData).userLabelId)
            }

            1 -> {
                // RemoteApiCoroutine is passed as the block of withContext and runs on the IO
                // dispatcher. Its result is cast to a Retrofit Response, so any other return type
                // throws here.
                val response =
                    withContext(Dispatchers.IO, RemoteApiCoroutine(2, 11, null)) as Response<*>
                if (response.isSuccessful && response.body() != null) {
                    val data: MonthHairIncome? =
                        (response.body() as ResponseData<*>).data as MonthHairIncome?
                    if (data != null) {
                        target.value = data
                    } else {

                        // Both failure paths reset target to an empty MonthHairIncome instead of
                        // keeping the previous value, so a failed load never leaves an older
                        // income visible.
                        AppLogger.logger.e("getMonthHairIncome data is null")
                        target.value = MonthHairIncome()
                    }
                } else {
                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                    target.value = MonthHairIncome()
                }
            }

            2 -> {
                try {
                    val response = withContext(
                        Dispatchers.IO, RemoteApiCoroutine(
                            2, 12, null
                        )
                    ) as Response<*>
                    // A null body skips the update, and only a code accepted by
                    // isShareMediaApiSuccess lets the total through.
                    val data = response.body() as ResponseData<*>?
                    if (data != null && com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess(data.code)) {
                        val total = data.total
                        // A blank total, such as an empty or all-whitespace string, is published
                        // as "0", so a successful load always stores a non-blank string.
                        target.value = if (total.isBlank()) "0" else total
                    }
                } catch (e: Exception) {
                    // Any exception, including a failed cast or a network error, is logged at
                    // debug level and swallowed, so target keeps its previous value.
                    AppLogger.logger.d(e, "getShareMediaTaskTotal error")
                }
            }

            3 -> {
                val response = withContext(Dispatchers.IO, RemoteApiCoroutine(2, 13, null)) as Response<*>
                if (response.isSuccessful && response.body() != null) {
                    // Follows the same IO-dispatched pattern as task 1, but a null payload is
                    // stored as null and a failed response leaves target untouched.
                    val data: SignInStatus? =
                        (response.body() as ResponseData<*>).data as SignInStatus?
                    target.value = data
                } else {

                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            4 -> {
                // Unlike tasks 1 to 3, this branch and the later ones call the suspend API
                // directly in the caller's context. Tasks 4, 5 and 8 onward have no try block, so
                // exceptions from the call or the casts propagate to whoever launched the
                // coroutine.
                val response = RetrofitManger.userApi.getDayAmountIncome()
                if (response.isSuccessful && response.body() != null) {
                    val data: DayAmountIncome? =
                        (response.body() as ResponseData<*>).data as DayAmountIncome?
                    target.value = data
                } else {
                    AppLogger.logger.e(StringUtils.concat("getDayAmountIncome error: ", response.message()))
                }
            }

            5 -> {
                val response = RetrofitManger.userApi.getMonthHairIncome()
                if (response.isSuccessful && response.body() != null) {
                    val data: MonthHairIncome? =
                        (response.body() as ResponseData<*>).data as MonthHairIncome?
                    target.value = data
                } else {

                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            6 -> {
                try {
                    val response = RetrofitManger.userApi.getTaskBalance() as Response<*>
                    if (response.isSuccessful && response.body() != null) {
                        // The body is cast straight to TaskBalanceResponse rather than
                        // ResponseData. The whole response object, not an inner payload, is stored
                        // once isTaskApiSuccess accepts its code.
                        val data = response.body() as TaskBalanceResponse
                        if (com.valnoto.monkeyai.data.remote.isTaskApiSuccess(data.code)) {
                            target.value = data
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "loadBalance error")
                }
            }

            7 -> {
                try {
                    // Called with the fixed arguments 1 and 100. A rejected code or a failed
                    // response leaves the previous list in place, and exceptions are only logged
                    // at debug level.
                    val response = RetrofitManger.userApi.getTaskWithdrawList(1, 100) as Response<*>
                    if (response.isSuccessful && response.body() != null) {
                        val data = response.body() as ResponseData<*>
                        if (com.valnoto.monkeyai.data.remote.isTaskApiSuccess(data.code)) {
                            // Stores only the payload list, which is null if the accepted response
                            // carries no data.
                            target.value = data.data as List<*>?

                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logger.d(e, "loadWithdrawList error")
                }
            }

            8 -> {
                // Tasks 8 and 12 issue the same user info request and store the UserData payload,
                // the kind of value task 0 expects to find in its target.
                val response = RetrofitManger.userApi.getUserInfo()
                if (response.isSuccessful && response.body() != null) {
                    val data: UserData? =
                        (response.body() as ResponseData<*>).data as UserData?
                    target.value = data
                } else {

                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            9 -> {
                val response = RetrofitManger.userApi.getHair()
                if (response.isSuccessful && response.body() != null) {
                    // The payload is expected to be a string; a non-string payload makes the cast
                    // throw, and the exception escapes.
                    val data: String? =
                        (response.body() as ResponseData<*>).data as String?
                    target.value = data
                } else {
                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            10 -> {
                // Reads sign-in status through the direct API call, whereas task 3 obtains a
                // SignInStatus through RemoteApiCoroutine on the IO dispatcher.
                val response = RetrofitManger.userApi.getSignInStatus()
                if (response.isSuccessful && response.body() != null) {
                    val data: SignInStatus? =
                        (response.body() as ResponseData<*>).data as SignInStatus?
                    target.value = data
                } else {
                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            11 -> {
                val response = RetrofitManger.userApi.getTaskList()
                if (response.isSuccessful && response.body() != null) {
                    // A successful response with null data overwrites target with null rather than
                    // keeping the old list.
                    val data: List<*>? =
                        (response.body() as ResponseData<*>).data as List<*>?
                    target.value = data
                } else {
                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            12 -> {
                val response = RetrofitManger.userApi.getUserInfo()
                if (response.isSuccessful && response.body() != null) {
                    val data: UserData? =
                        (response.body() as ResponseData<*>).data as UserData?
                    target.value = data
                } else {

                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            13 -> {
                val response = RetrofitManger.userApi.getVipInfo()
                if (response.isSuccessful && response.body() != null) {
                    // As in the neighbouring branches, a null VipData payload on success clears
                    // target to null.
                    val data: VipData? =
                        (response.body() as ResponseData<*>).data as VipData?
                    target.value = data
                } else {

                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            14 -> {
                val response = RetrofitManger.userApi.getRewardTotalInfo()
                if (response.isSuccessful && response.body() != null) {
                    val data: RewardTotalInfo? =
                        (response.body() as ResponseData<*>).data as RewardTotalInfo?
                    target.value = data
                } else {

                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }

            else -> {
                // Reached for any task id outside 0 to 14, including negative ids.
                val response = RetrofitManger.billApi.getAssetsSelectList()
                if (response.isSuccessful && response.body() != null) {
                    // A "no account" placeholder entry is placed in front of the loaded assets
                    target.value = listOf(AssetsData("", "无账户")) + (response.body() as ResponseData<*>).data as List<AssetsData>
                } else {
                    // A failed response only logs, so any previously loaded asset list stays in
                    // target.
                    AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
                }
            }
        }
}
