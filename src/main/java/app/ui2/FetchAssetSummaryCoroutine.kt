/*
 * Fetches the asset summary for a platform over the network and writes the result into Compose
 * state for the UI to read.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.MyAssetSummary
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun fetchAssetSummary(
    platformValue: Int,
    assetSummaryState: MutableState<MyAssetSummary>
) {
    try {
        val channel = PlatformType.apiChannelValue(platformValue)
        val response = withContext(Dispatchers.IO) {
            RetrofitManger.myAssetApi.getSummary(channel)
        }
        // Only a successful response with a body updates the state. A null data field resets it to
        // a default MyAssetSummary, while a failed response leaves the old value unchanged.
        if (response.isSuccessful && response.body() != null) {
            assetSummaryState.value = response.body()!!.data ?: MyAssetSummary()
        }
    } catch (e: Exception) {
        // Errors are only logged at debug level, so callers never see an exception.
        Timber.d(e, "获取资产统计失败")
    }
}
