/*
 * Suspend loaders call the user and bill Retrofit APIs and copy the results into two Compose
 * MutableState holders that the caller supplies. Each function sends one request, checks that the
 * response succeeded and has a body, then writes fields of the body's data into the states. On a
 * failed response most of them log the message and leave the states as they were. Some catch
 * exceptions and log them at debug level, while the others let exceptions reach the caller.
 * Red-packet loaders also require isRedPacketApiSuccess on the body code, and loadTaskRewardEntry
 * also updates the shared RedPacketNotifyState.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.AssetsLabelData
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.VipData
import com.valnoto.monkeyai.data.remote.getSafeBalance
import com.valnoto.monkeyai.data.remote.getSafeDrawableYears
import com.valnoto.monkeyai.data.remote.getSafeNeedNotifyYears
import com.valnoto.monkeyai.data.remote.getSafeYears
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import app.capture.RedPacketNotifyState
import androidx.compose.runtime.MutableState as MutableState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber as AppLogger

/**
 * Account/template/label loaders.
 */

internal suspend fun loadAlipayAccount(primaryState: MutableState2<String?>, secondaryState: MutableState2<String?>) {
    // Exceptions from the request or from the non-null assertions are caught and logged at debug
    // level, so both states keep their earlier values.
    try{
        val response = RetrofitManger.userApi.getUserInfo()
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data!!
            primaryState.value= data.alipayName
            secondaryState.value = data.alipayAccount
        }else{
            AppLogger.e("getUserInfo: ${response.message()}")
        }
    }catch (e: Exception) {
        AppLogger.d(e,"getUserInfo error")
    }

}

internal suspend fun loadBookTemplate(primaryState: MutableState2<List<Book>?>, secondaryState: MutableState2<String?>) {
    // There is no try/catch here, so a network exception reaches the caller.
    val response = RetrofitManger.billApi.getBookTemplateList()
    if (response.isSuccessful && response.body() != null) {
        primaryState.value = response.body()!!.data!!
        // The default selection is the first template's id, and an empty template list makes
        // first() throw NoSuchElementException to the caller.
        secondaryState.value =  primaryState.value!!.first().id
    }else{
        AppLogger.e("response: ${response.message()}")
    }
}

internal suspend fun loadAssetLabel(primaryState: MutableState2<List<AssetsLabelListData>?>, secondaryState: MutableState2<AssetsLabelData?>) {
    // The argument 1 is passed unchanged to getLabelList.
    val response = RetrofitManger.billApi.getLabelList(1)
    if (response.isSuccessful && response.body() != null) {
        primaryState.value = response.body()!!.data!!
        // The default selection is the first label of the first group, and first() throws if
        // either the outer list or that group's labels is empty.
        secondaryState.value =  primaryState.value!!.first().labels.first()
    }else{
        AppLogger.e("response: ${response.message()}")
    }
}

internal suspend fun loadAlipayAccountLogged(primaryState: MutableState2<String?>, secondaryState: MutableState2<String?>) {
    // The flow is the same as loadAlipayAccount, and only the log texts differ.
    try {
        val response = RetrofitManger.userApi.getUserInfo()
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data!!
            primaryState.value = data.alipayName
            secondaryState.value = data.alipayAccount
        } else {
            AppLogger.e("getUserInfo error: ${response.message()}")
        }
    } catch (e: Exception) {
        AppLogger.d(e, "getUserInfo exception")
    }

}

internal suspend fun loadAlipayAccountSilent(primaryState: MutableState2<String?>, secondaryState: MutableState2<String?>) {
    try {
        val response = RetrofitManger.userApi.getUserInfo()
        // Unlike the logging variants, this one drops a non-success response with no log, and only
        // exceptions are logged.
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data!!
            primaryState.value = data.alipayName
            secondaryState.value = data.alipayAccount
        }
    } catch (e: Exception) {
        AppLogger.d(e, "getUserInfo error")
    }
}

internal suspend fun loadRedPacketInviteHome(primaryState: MutableState2<RedPacketBalanceData?>, secondaryState: MutableState2<Boolean?>) {
    try {
        val response = RetrofitManger.userApi.getRedPacketHome()
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            // A successful HTTP response is not enough, because the body code must also pass
            // isRedPacketApiSuccess, or else neither state changes.
            if (isRedPacketApiSuccess(body.code)) {
                val data = body.data!!
                primaryState.value = data.getSafeBalance()
                secondaryState.value = data.shareEnabled
            }
        }
    } catch (e: Exception) {
        AppLogger.d(e, "loadRedPacketInviteHome error")
    }
}

internal suspend fun loadRedPacketBalance(primaryState: MutableState2<RedPacketBalanceData?>, secondaryState: MutableState2<Any?>) {
    try {
        val response = RetrofitManger.userApi.getRedPacketBalance()
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (isRedPacketApiSuccess(body.code)) {
                primaryState.value = body.data!!
                // The second state is written on the main dispatcher, while primaryState is
                // written in the caller's context, and both receive the same data object.
                withContext(Dispatchers.Main) {
                    secondaryState.value = body.data
                }
            }
        }
    } catch (e: Exception) {
        AppLogger.d(e, "loadRedPacketBalance error")
    }
}

internal suspend fun loadBookLabels(primaryState: MutableState2<Book?>, secondaryState: MutableState2<List<BookLabel>?>) {
    // The selected book is read from primaryState before any request is made, so that state must
    // be non-null when the function is called.
    val response = RetrofitManger.billApi.getLabels( primaryState.value!!.id)
    if (response.isSuccessful && response.body() != null) {
        // Only labels whose bindType is 1 are kept, so labels with bindType 1, 2, 1 give a
        // two-element list.
        secondaryState.value = response.body()!!.data!!.filter { it.bindType == 1 }
    }else{
        AppLogger.e("response: ${response.message()}")
    }
}

internal suspend fun loadAlipayInfo(primaryState: MutableState2<String?>, secondaryState: MutableState2<String?>) {
    // There is no try/catch here, unlike loadAlipayAccount, so exceptions reach the caller.
    val response = RetrofitManger.userApi.getUserInfo()
    if (response.isSuccessful && response.body() != null) {
        val data = response.body()!!.data!!
        primaryState.value = data.alipayName
        secondaryState.value = data.alipayAccount
    }else{
        AppLogger.e("response: ${response.message()}")
    }
}

internal suspend fun loadShareText(primaryState: MutableState2<String?>, secondaryState: MutableState2<String?>) {
    // Only the request runs on the IO dispatcher, and secondaryState is written afterwards in the
    // caller's context; the current primaryState value, which may be null, is the request
    // argument.
    val response = withContext(Dispatchers.IO) {
        RetrofitManger.userApi.getShareText(primaryState.value)
    }
    if (response.isSuccessful && response.body() != null) {
        val data = response.body()!!.data!!
        secondaryState.value= data
    }else{
        AppLogger.e("response: ${response.message()}")
    }
}

internal suspend fun loadTaskRewardEntry(primaryState: MutableState2<String>, secondaryState: MutableState2<Boolean>) {
    try {
        val response = withContext(Dispatchers.IO) {
            RetrofitManger.userApi.getRedPacketHome()
        }
        // Three checks gate every update: HTTP success, a non-null body and a code that
        // isRedPacketApiSuccess accepts.
        if (response.isSuccessful && response.body() != null && isRedPacketApiSuccess(response.body()!!.code)) {
            val data = response.body()!!.data!!
            // The shared pending-notify flag follows data.enabled on each accepted response, so a
            // disabled response sets it to false.
            RedPacketNotifyState.pendingNotifyState.value = data.enabled
            // A blank withdrawable amount is shown as "0.00", so "" becomes "0.00" while "12.50"
            // is kept.
            primaryState.value = data.getSafeBalance().withdrawable.ifBlank { "0.00" }
            // The entry flag is true when at least one drawable year is returned.
            secondaryState.value = data.getSafeDrawableYears().isNotEmpty()
            // computePendingYears is skipped when the feature is disabled.
            if (data.enabled) {
                RedPacketNotifyState.computePendingYears(data.getSafeNeedNotifyYears(), data.getSafeYears())
            }
        }
    } catch (e: Exception) {
        AppLogger.d(e, "getTaskRewardEntry error")
    }
}

internal suspend fun refreshAlipayAccount(primaryState: MutableState2<String?>, secondaryState: MutableState2<String?>) {
    try {
        // The flow is the same as loadAlipayAccountSilent, where a failed response is not logged.
        val response = RetrofitManger.userApi.getUserInfo()
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data!!
            primaryState.value = data.alipayName
            secondaryState.value = data.alipayAccount
        }
    } catch (e: Exception) {
        AppLogger.d(e, "getUserInfo error")
    }
}

internal suspend fun claimVip(primaryState: MutableState2<VipData>, secondaryState: MutableState2<String?>) {
    // The claim request sends the userLabelId of the VIP data currently held in primaryState.
    val response = RetrofitManger.userApi.userVipClaim(primaryState.value.userLabelId)
    if (response.isSuccessful && response.body() != null) {
        // After a successful claim, two separate IO coroutines clear the second state and call
        // loadVipInfo with primaryState; neither is awaited, so claimVip returns before they
        // finish and their order is not fixed.
        CoroutineScope(Dispatchers.IO).launch {
            secondaryState.value= null
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadVipInfo(primaryState)
        }
    }else{
        AppLogger.e("response: ${response.message()}")
    }

}
