package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.RedPacketDrawRequest
import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.data.remote.RedPacketYearListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.applyLocalRedPacketYearClaimed
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.redPacketFailureMessage
import com.valnoto.monkeyai.data.remote.safeBalance
import com.valnoto.monkeyai.data.remote.safeDrawableYears
import com.valnoto.monkeyai.data.remote.safeNewUser
import com.valnoto.monkeyai.data.remote.safeYears
import com.valnoto.monkeyai.data.remote.yearEffectiveRewardAmount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Loads the red-packet home (balance, year list, new-user gift) into the centre's states. */
suspend fun loadRedPacketCenter(
    context: Context,
    loading: MutableState<Boolean>,
    hasLoadedOnce: MutableState<Boolean>,
    balance: MutableState<RedPacketBalanceData>,
    yearList: MutableState<RedPacketYearListData>,
    yearExtra: MutableState<Any?>,
    newUser: MutableState<RedPacketNewUserData>,
    newUserExtra: MutableState<Any?>,
) {
    try {
        val resp = RetrofitManger.userApi.getRedPacketHome()
        val body = resp.body()
        if (resp.isSuccessful && body != null && isRedPacketApiSuccess(body.code)) {
            val home = body.data
            balance.value = home.safeBalance
            yearList.value = home.safeYears
            yearExtra.value = home.safeDrawableYears
            newUser.value = home.safeNewUser
            newUserExtra.value = home.unreadFriendCount
        } else {
            withContext(Dispatchers.Main) { context.showMessage(redPacketFailureMessage(resp, "加载失败，请稍后重试")) }
        }
    } catch (e: Exception) {
        Timber.d(e, "loadRedPacketCenter error")
        withContext(Dispatchers.Main) { context.showMessage("加载失败，请稍后重试") }
    } finally {
        loading.value = false
        hasLoadedOnce.value = true
    }
}

/**
 * Source form of DrawRedPacketYearAction: claims one year's red packet. On success the year is marked claimed
 * locally (unlocking the years that waited on it) and the drawn amount is shown in the result dialog.
 */
suspend fun drawRedPacketYear(
    context: Context,
    year: Int,
    yearList: MutableState<RedPacketYearListData>,
    resultMessage: MutableState<String>,
    resultType: MutableIntState,
    showResultDialog: MutableState<Boolean>,
) {
    try {
        val response = RetrofitManger.userApi.drawRedPacketYear(RedPacketDrawRequest(year))
        val body = response.body()
        if (response.isSuccessful && body != null && isRedPacketApiSuccess(body.code)) {
            val items = yearList.value.items.orEmpty()
            // A missing amount falls back to the amount recorded for this year in the list.
            val amount = body.data.rewardAmount.ifBlank {
                items.firstOrNull { it.year == year }?.yearEffectiveRewardAmount(yearList.value).orEmpty()
            }
            yearList.value = yearList.value.copy(items = applyLocalRedPacketYearClaimed(items, year))
            resultMessage.value = amount
            resultType.intValue = year
            showResultDialog.value = true
        } else {
            context.showMessage(redPacketFailureMessage(response, "领取失败，请稍后重试"))
        }
    } catch (e: Exception) {
        Timber.d(e, "drawRedPacketYear error")
        context.showMessage("领取失败，请稍后重试")
    }
}
