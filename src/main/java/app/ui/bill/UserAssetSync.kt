/*
 * Loads a user's digital-asset summary through a series of sequential network calls, then pushes
 * the results into Compose states. It fetches the user info, the active count, the total heat and
 * the authorization, transfer and invalidate totals, in that order. Any unsuccessful response or
 * unexpected body type falls back to 0, or to null for the user. All values are then handed to
 * updateUserState together on the main dispatcher.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.OwnerActiveCountData
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun UserAssetSync(
    activeCountState: MutableState<Long>,
    totalHeatState: MutableState<Long>,
    authorizationState: MutableState<Long>,
    transferState: MutableState<Long>,
    invalidateState: MutableState<Long>,
    userState: MutableState<String>
) {
    try {
        // The safe casts turn a body of the wrong type into null instead of throwing, so a null
        // user here also means the heat request below is skipped.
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
                ?.data?.ownerTotalHeat ?: 0L
        }

        // Requesting a single item per page keeps the payload small, because only the string total
        // is read; a missing or non-numeric total becomes 0, for example "12" gives 12L.
        val authorizationTotal = (
                RetrofitManger.chainApi.getUserAssetAuthorizations(
                    page = 1,
                    pageSize = 1
                )
                    .takeIf { it.isSuccessful }?.body() as? ResponseData<*>
                )?.total?.toLongOrNull() ?: 0L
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
            updateUserState(
                activeNum,
                ownerTotalHeat,
                authorizationTotal,
                transferTotal,
                invalidateTotal,
                user,
                activeCountState,
                totalHeatState,
                authorizationState,
                transferState,
                invalidateState,
                userState
            )
        }
    } catch (e: Exception) {
        // An exception from any call skips every later request and the updateUserState call, so
        // all six states keep their previous values.
        Timber.d(e, "加载数字资产数据失败")
    }
}
