/*
 * Fetches single values from remote user, bill and chain APIs and publishes each result into one
 * shared Compose MutableState. Each loader makes one Retrofit call through RetrofitManger, checks
 * for an HTTP success with a non-null body, casts the payload to the type it expects, and assigns
 * it to liveData. The state is typed Any?, so readers must cast to whatever the last completed
 * loader stored; if loaders run concurrently on one instance, the last to finish wins. Loaders
 * with try/catch log failures at debug level and leave the state unchanged; the others log HTTP
 * failures but let thrown exceptions reach the caller.
 */
package accounting

import com.valnoto.monkeyai.data.remote.AnBillItemData
import com.valnoto.monkeyai.data.remote.AppUnlockData
import com.valnoto.monkeyai.data.remote.AssetsTolData
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.ChannelInfoApiResponse
import com.valnoto.monkeyai.data.remote.FamilyData
import com.valnoto.monkeyai.data.remote.HairTotalData
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import com.valnoto.monkeyai.data.remote.OwnerActiveCountData
import com.valnoto.monkeyai.data.remote.OwnerTotalHeatData
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.ReimburseAccountListData
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import com.valnoto.monkeyai.data.remote.TaskIdentityStatusResponse
import com.valnoto.monkeyai.data.remote.isTaskApiSuccess
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.UserWithdrawUnlockData
import androidx.compose.runtime.MutableState
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * liveData is the only output slot; updateBillCancelException is the one member that reads it as
 * input instead of writing it.
 */
class DataLoadCoroutine(private val liveData: MutableState<Any?>) {

    /**
     * Runs in the caller's context with no try/catch. A null payload is stored as null, and a
     * payload of another type makes the cast throw to the caller.
     */
    suspend fun loadUserInfo() {
        val response = RetrofitManger.userApi.getUserInfo()
        if (response.isSuccessful && response.body() != null) {
            val userInfo = (response.body() as ResponseData<*>).data as UserData?
            liveData.value = userInfo
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadOwnerTotalHeat() {
        try {
            // Only the request is moved to the IO dispatcher; the state is written after returning
            // to the caller's context.
            val response = withContext(
                Dispatchers.IO) {
                RetrofitManger.chainApi.getOwnerTotalHeat()
            }
            if (response.isSuccessful && response.body() != null) {
                // The cast is to a non-null type, so a null payload throws here and is caught
                // below, leaving the state untouched.
                val data = (response.body() as ResponseData<*>).data as OwnerTotalHeatData
                liveData.value = data.ownerTotalHeat
            } else {
                Timber.w("getOwnerTotalHeat failed: ${response.message()}")
            }
        } catch (e: Exception) {
            Timber.d(e, "getOwnerTotalHeat exception")
        }
    }

    /**
     * Stores a String rather than a number: a payload with count 5 becomes "5", and a null payload
     * or null count becomes "0". An HTTP failure is not logged.
     */
    suspend fun loadOwnerActiveCount() {
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManger.chainApi.getOwnerActiveCount()
            }
            if (response.isSuccessful && response.body() != null) {
                val data = (response.body() as ResponseData<*>).data as OwnerActiveCountData?
                liveData.value = data?.ownerActiveCount?.toString() ?: "0"
            }
        } catch (e: Exception) {
            Timber.d(e, "获取链上资产数失败")
        }
    }

    suspend fun loadBaseInfo() {
        val response = RetrofitManger.userApi.getBaseInfo()
        if (response.isSuccessful && response.body() != null) {
            val baseData = (response.body() as ResponseData<*>).data as BaseData?
            liveData.value = baseData
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    /**
     * The list is cast as List<*>, so element types are not checked here.
     */
    suspend fun loadBookList() {
        val response = RetrofitManger.billApi.getUserBookList()
        if (response.isSuccessful && response.body() != null) {
            val list = (response.body() as ResponseData<*>).data as List<*>?
            liveData.value = list
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadLevelList() {
        val response = RetrofitManger.userApi.getLevelList()
        if (response.isSuccessful && response.body() != null) {
            val list = (response.body() as ResponseData<*>).data as List<*>?
            liveData.value = list
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadFamily() {
        val response = RetrofitManger.userApi.getFamily()
        if (response.isSuccessful && response.body() != null) {
            val data = (response.body() as ResponseData<*>).data as FamilyData?
            liveData.value = data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadFamilyDetail() {
        val response = RetrofitManger.userApi.getFamily()
        if (response.isSuccessful && response.body() != null) {
            // The as? cast stores null for a payload of any other type instead of throwing, unlike
            // loadFamily.
            val data = (response.body() as ResponseData<*>).data as? FamilyData
            liveData.value = data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadChannelInfo() {
        try {
            val response = RetrofitManger.userApi.getChannelInfo()
            if (response.isSuccessful && response.body() != null) {
                // This endpoint's body is the response type itself, not a ResponseData wrapper.
                val data = response.body() as com.valnoto.monkeyai.data.remote.ChannelInfoApiResponse
                // The state is written only for a success code and a partner account; otherwise it
                // keeps its previous value, whereas loadChannelPartnerStatus writes false in that
                // case.
                if (isMemberApiSuccess(data.code) && data.isPartner) {
                    liveData.value = data.data
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadChannelInfo error")
        }
    }

    suspend fun loadAppUnlockInfo() {
        val response = RetrofitManger.userApi.getAppUnlockInfo()
        if (response.isSuccessful && response.body() != null) {
            val data = (response.body() as ResponseData<*>).data as AppUnlockData?
            liveData.value = data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }


    suspend fun loadReimburseAccounts() {
        try {
            val response = RetrofitManger.billApi.getReimburseAccountList()
            if (response.isSuccessful && response.body() != null) {
                // Only the list inside the wrapper is stored. A null payload fails this non-null
                // cast and is caught.
                val data = (response.body() as ResponseData<*>).data as ReimburseAccountListData
                liveData.value = data.list
            } else {
                Timber.e("loadReimburseAccounts error: ${response.message()}")
            }
        } catch (e: Exception) {
            Timber.d(e, "loadReimburseAccounts error")
        }
    }

    /**
     * Same request and result as loadReimburseAccounts, but with no try/catch, so network and cast
     * exceptions propagate to the caller.
     */
    suspend fun loadReimburseAccountsSimple() {
        val response = RetrofitManger.billApi.getReimburseAccountList()
        if (response.isSuccessful && response.body() != null) {
            val accountList = (response.body() as ResponseData<*>).data as ReimburseAccountListData
            liveData.value = accountList.list
        } else {
            Timber.e("loadReimburseAccounts failed: ${response.message()}")
        }
    }

    suspend fun loadUserBaseInfo() {
        val response = RetrofitManger.userApi.getBaseInfo()
        if (response.isSuccessful && response.body() != null) {
            val baseData = (response.body() as ResponseData<*>).data as BaseData?
            liveData.value = baseData
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadExportHairNum() {
        try {
            val response = RetrofitManger.userApi.getExportBillHairNum()
            // The request runs in the caller's context; only the check and the state write are
            // moved to the main dispatcher.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && response.body() != null) {
                    val responseData = response.body() as ResponseData<*>
                    // A null or non-Double payload throws here and is caught below, so the state
                    // is left unchanged.
                    liveData.value = responseData.data as Double
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "Get export hair num error")
        }
    }


    // ---- 账单加载 ----

    suspend fun loadAssetsList() {
        // On success a null list is replaced by an empty list, so observers never receive null
        // from this loader.
        val response = RetrofitManger.billApi.getAssetsList()
        if (response.isSuccessful && response.body() != null) {
            val list = (response.body() as ResponseData<*>).data as List<*>?
            liveData.value = list ?: emptyList<Any?>()
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadAssetsSummary() {
        val response = RetrofitManger.billApi.getAssetsSummary()
        if (response.isSuccessful && response.body() != null) {
            // A null summary is replaced by a default-constructed AssetsTolData.
            val summary = (response.body() as ResponseData<*>).data as AssetsTolData?
            liveData.value = summary ?: AssetsTolData()
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadHairTotal() {
        val response = RetrofitManger.userApi.getHairTotalInfo()
        if (response.isSuccessful && response.body() != null) {
            val data = (response.body() as ResponseData<*>).data as HairTotalData?
            liveData.value = data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadExceptionBillCount() {
        val response = RetrofitManger.billApi.getExceptionBillCount()
        if (response.isSuccessful && response.body() != null) {
            // The count is stored as the String the server sent, without parsing.
            val data = (response.body() as ResponseData<*>).data as String?
            liveData.value = data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    suspend fun loadUserWithdrawUnlock() {
        val response = RetrofitManger.userApi.getUserWithdrawUnlockInfo()
        if (response.isSuccessful && response.body() != null) {
            val responseData = (response.body() as ResponseData<*>).data as UserWithdrawUnlockData?
            liveData.value = responseData
            // Reads back the value just assigned, so it logs null fields when the payload was
            // null.
            Timber.i("解锁信息获取成功: unlockAmount=${(liveData.value as UserWithdrawUnlockData?)?.unlockAmount}, isUnlockAll=${(liveData.value as UserWithdrawUnlockData?)?.isUnlockAll}, nextBillCount=${(liveData.value as UserWithdrawUnlockData?)?.nextBillCount}")
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    /**
     * Precondition: liveData must already hold an AnBillItemData, or the casts throw. The bill's
     * id and its current flag are sent, the response is ignored, and the state is not changed.
     */
    suspend fun updateBillCancelException() {
        RetrofitManger.billApi.setBillIsCancelException(
            (liveData.value as AnBillItemData).id,
            (liveData.value as AnBillItemData).isCancelException
        )
    }

    // ---- 任务中心加载 ----

    suspend fun loadIdentityStatus() {
        // Stores only the inner payload, and only when isTaskApiSuccess accepts the code; an HTTP
        // success carrying a failing code leaves the state as it was.
        try {
            val response = RetrofitManger.userApi.getTaskIdentityStatus()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as TaskIdentityStatusResponse
                if (isTaskApiSuccess(data.code)) {
                    liveData.value = data.data
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadIdentityStatus error")
        }
    }

    suspend fun loadBalance() {
        try {
            val response = RetrofitManger.userApi.getTaskBalance()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as TaskBalanceResponse
                // Unlike the identity loaders, this stores the whole response object, not its data
                // field.
                if (isTaskApiSuccess(data.code)) {
                    liveData.value = data
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadBalance error")
        }
    }

    /**
     * Stores the whole response object rather than its payload, and performs the write on the main
     * dispatcher.
     */
    suspend fun loadIdentityStatusTasks() {
        try {
            val response = RetrofitManger.userApi.getTaskIdentityStatus()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as TaskIdentityStatusResponse
                if (isTaskApiSuccess(data.code)) {
                    withContext(Dispatchers.Main) {
                        liveData.value = data
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadIdentityStatus error")
        }
    }

    /**
     * Stores the inner payload exactly as loadIdentityStatus does, with no dispatcher switch for
     * the write.
     */
    suspend fun loadIdentityStatusValue() {
        try {
            val response = RetrofitManger.userApi.getTaskIdentityStatus()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as TaskIdentityStatusResponse
                if (isTaskApiSuccess(data.code)) {
                    liveData.value = data.data
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadIdentityStatus error")
        }
    }

    // ---- 红包加载 ----

    suspend fun loadInviteUrl() {
        try {
            val response = RetrofitManger.userApi.getUserInfo()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as ResponseData<*>
                val userData = data.data as UserData
                // ifBlank falls back to oldUserInviteUrl when inviteUrl is empty or only
                // whitespace. A null payload fails the UserData cast and is caught.
                liveData.value = userData.inviteUrl.ifBlank { userData.oldUserInviteUrl }
            }
        } catch (e: Exception) {
            Timber.d(e, "getUserInfo error")
        }
    }

    suspend fun loadRedPacketWithdrawList() {
        try {
            // Requests page 1 with size 100 and stores the whole ResponseData wrapper, not its
            // list.
            val response = RetrofitManger.userApi.getRedPacketWithdrawList(1, 100)
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as ResponseData<*>
                if (isRedPacketApiSuccess(data.code)) {
                    withContext(Dispatchers.Main) {
                        liveData.value = data
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadRedPacketWithdrawList error")
        }
    }

    suspend fun loadRedPacketFriendCount() {
        try {
            // Page size 20 bounds the fallback count below.
            val response = RetrofitManger.userApi.getRedPacketFriendList(1, 20)
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as com.valnoto.monkeyai.data.remote.RedPacketFriendListResponse
                if (isRedPacketApiSuccess(data.code)) {
                    // The server total is preferred after trimming, so " 35 " becomes "35". When
                    // it is blank or "0", the item count of this page is used instead: 7 items
                    // give "7", and a full page of 20 gives "20+".
                    val totalText = data.total.trim()
                    liveData.value = when {
                        totalText.isBlank() || totalText == "0" -> {
                            if (data.data.size >= 20) "20+" else data.data.size.toString()
                        }
                        else -> totalText
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadRedPacketFriendCount error")
        }
    }

    // ---- 合伙人加载 ----

    suspend fun loadChannelPartnerStatus() {
        // Always stores a Boolean when a body arrives: true only for a success code on a partner
        // account, otherwise false. An HTTP failure or an exception leaves the state unchanged.
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManger.userApi.getChannelInfo()
            }
            if (response.isSuccessful && response.body() != null) {
                val data = response.body() as ChannelInfoApiResponse
                liveData.value = isMemberApiSuccess(data.code) && data.isPartner
            }
        } catch (e: Exception) {
            Timber.d(e, "getChannelPartnerStatus error")
        }
    }


}
