package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.DayAmountIncome
import com.valnoto.monkeyai.data.remote.MonthHairIncome
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.RewardTotalInfo
import com.valnoto.monkeyai.data.remote.SignInStatus
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import com.valnoto.monkeyai.data.remote.TaskData
import com.valnoto.monkeyai.data.remote.TaskWithdrawItem
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.VipData
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import com.valnoto.monkeyai.data.remote.isTaskApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

// The loads of the data-load coroutine, one per task id. Each writes its result into the state it is
// given; task 0 returns the label description response instead.

/** Task 0: the description of the user's label. */
suspend fun loadUserLabelDesc(user: MutableState<UserData>) =
    RetrofitManger.userApi.getUserLabelDesc(user.value.userLabelId)

/** Task 1: this month's hair income; a failed or empty answer resets the state to an empty income. */
suspend fun loadMonthHairIncomeOrEmpty(target: MutableState<MonthHairIncome>) {
    val response = withContext(Dispatchers.IO) { RetrofitManger.userApi.getMonthHairIncome() }
    if (response.isSuccessful && response.body() != null) {
        val data: MonthHairIncome? = response.body()!!.data
        if (data != null) {
            target.value = data
        } else {
            Timber.e("getMonthHairIncome data is null")
            target.value = MonthHairIncome()
        }
    } else {
        Timber.e("response: " + response.message())
        target.value = MonthHairIncome()
    }
}

/** Task 2: the share-media task total; a blank total shows as "0". */
suspend fun loadShareMediaTaskTotal(target: MutableState<String>) {
    try {
        val response = withContext(Dispatchers.IO) { RetrofitManger.shareMediaApi.getTaskSquare(1, 1) }
        val data = response.body()
        if (data != null && isShareMediaApiSuccess(data.code)) {
            target.value = data.total.ifBlank { "0" }
        }
    } catch (e: Exception) {
        Timber.d(e, "getShareMediaTaskTotal error")
    }
}

/** Tasks 3 and 10: the daily sign-in status. */
suspend fun loadSignInStatus(target: MutableState<SignInStatus?>) {
    val response = RetrofitManger.userApi.getSignInStatus()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** Task 4: today's cash income. */
suspend fun loadDayAmountIncome(target: MutableState<DayAmountIncome>) {
    val response = RetrofitManger.userApi.getDayAmountIncome()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("getDayAmountIncome error: " + response.message())
    }
}

/** Task 5: this month's hair income; failures keep the old value. */
suspend fun loadMonthHairIncome(target: MutableState<MonthHairIncome>) {
    val response = RetrofitManger.userApi.getMonthHairIncome()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** Task 6: the task-centre balance (a flat answer); written only when its code is a success. */
suspend fun loadTaskBalance(target: MutableState<TaskBalanceResponse>) {
    try {
        val response = RetrofitManger.userApi.getTaskBalance()
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!
            if (isTaskApiSuccess(data.code)) {
                target.value = data
            }
        }
    } catch (e: Exception) {
        Timber.d(e, "loadBalance error")
    }
}

/** Task 7: the task-centre withdrawals (first 100). */
suspend fun loadTaskWithdrawList(target: MutableState<List<TaskWithdrawItem>>) {
    try {
        val response = RetrofitManger.userApi.getTaskWithdrawList(1, 100)
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!
            if (isTaskApiSuccess(data.code)) {
                target.value = data.data
            }
        }
    } catch (e: Exception) {
        Timber.d(e, "loadWithdrawList error")
    }
}

/** Tasks 8 and 12: the user's profile. */
suspend fun loadUserInfo(target: MutableState<UserData>) {
    val response = RetrofitManger.userApi.getUserInfo()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** Task 9: the hair balance, as the server formats it ("12.50"). */
suspend fun loadHair(target: MutableState<String>) {
    val response = RetrofitManger.userApi.getHair()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** Task 11: the hair task list. */
suspend fun loadTaskList(target: MutableState<List<TaskData>>) {
    val response = RetrofitManger.userApi.getTaskList()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** Task 13: the user's VIP label. */
suspend fun loadVipInfo(target: MutableState<VipData>) {
    val response = RetrofitManger.userApi.getVipInfo()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** Task 14: the invite reward totals. */
suspend fun loadRewardTotalInfo(target: MutableState<RewardTotalInfo>) {
    val response = RetrofitManger.userApi.getRewardTotalInfo()
    if (response.isSuccessful && response.body() != null) {
        target.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** Any other task: the asset accounts to pick from, behind a "no account" entry. */
suspend fun loadAssetsSelectList(target: MutableState<List<AssetsData>>) {
    val response = RetrofitManger.billApi.getAssetsSelectList()
    if (response.isSuccessful && response.body() != null) {
        target.value = listOf(AssetsData("", "无账户")) + response.body()!!.data!!
    } else {
        Timber.e("response: " + response.message())
    }
}
