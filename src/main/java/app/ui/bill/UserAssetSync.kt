package app.ui.bill

import app.compose.runtime.MutableState2
import com.valnoto.monkeyai.data.remote.OwnerActiveCountData
import com.valnoto.monkeyai.data.remote.OwnerTotalHeatData
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Fetches the user, heat and three asset totals one after another and publishes them together. A
 * non-successful HTTP response only zeroes its own value.
 */
suspend fun UserAssetSync(
    activeCountState: MutableState2,
    totalHeatState: MutableState2,
    authorizationState: MutableState2,
    transferState: MutableState2,
    invalidateState: MutableState2,
    userState: MutableState2
) {
    // A thrown exception, such as a network failure, skips publishing entirely. No state is
    // updated and the error is only logged.
    try {
        // Null when the request fails, the body is not a ResponseData, or its data is not
        // UserData.
        val user =
            (RetrofitManger.userApi.getUserInfo()
                .takeIf { it.isSuccessful }?.body() as? ResponseData<*>)?.data as? UserData
        val ownerActiveCount =
            (RetrofitManger.chainApi.getOwnerActiveCount()
                .takeIf { it.isSuccessful }?.body() as? ResponseData<*>)?.data as? OwnerActiveCountData
        val activeNum = ownerActiveCount?.ownerActiveCount ?: 0L
        // Total heat is only requested for a known user
        val ownerTotalHeat = if (user == null) 0L else {
            RetrofitManger.chainApi.getOwnerTotalHeat(
                mapOf(
                    "userId" to user.encryptedUserId
                )
            )
                .takeIf {
                    it.isSuccessful
                }?.body()
                .let { it as? ResponseData<OwnerTotalHeatData> }?.data?.ownerTotalHeat ?: 0L
        }

        // With pageSize 1 only the count matters. It is read from total, and a missing or
        // non-numeric total gives 0.
        val authorizationTotal = (
                RetrofitManger.chainApi.getUserAssetAuthorizations(
                    page = 1,
                    pageSize = 1
                )
                    .takeIf { it.isSuccessful }?.body() as? ResponseData<*>
                )?.total?.toLongOrNull() ?: 0L
        // Counted the same way as authorizations.
        val transferTotal = (
                RetrofitManger.chainApi.getUserAssetTransfers(
                    page = 1,
                    pageSize = 1
                ).takeIf { it.isSuccessful }?.body() as? ResponseData<*>
                )?.total?.toLongOrNull() ?: 0L
        val invalidateTotal =
            (RetrofitManger.chainApi.getUserAssetInvalidates(
                page = 1,
                pageSize = 1
            ).takeIf { it.isSuccessful }?.body() as? ResponseData<*>)?.total?.toLongOrNull()
                ?: 0L

        // Publish the results on the main thread
        withContext(Dispatchers.Main) {
            UserStateSuspend(
                ownerActiveCount = activeNum,
                ownerTotalHeat = ownerTotalHeat,
                withdrawableAmount = authorizationTotal,
                frozenAmount = transferTotal,
                settledAmount = invalidateTotal,
                user = user,
                activeCountState = activeCountState,
                totalHeatState = totalHeatState,
                authorizationState = authorizationState,
                transferState = transferState,
                invalidateState = invalidateState,
                userState = userState
            )
        }
    } catch (e: Exception) {
        AppLogger.logger.d(e, "加载数字资产数据失败")
    }
}
