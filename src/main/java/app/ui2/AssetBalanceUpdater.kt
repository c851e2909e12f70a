/*
 * Sends a new balance for one asset. On a successful response with a body, it reloads that asset's
 * detail in a separate IO coroutine and passes the asset to the list state through submitAsset. An
 * analytics event is then tracked whichever response branch ran.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui3.AssetScreens
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

private suspend fun updateAssetBalance(
    assetId: String,
    amountText: String,
    messageState: MutableState<String>,
    listState: MutableIntState,
    filterState: MutableState<Int?>,
    refreshState: MutableState<Int>
) {
    val response = RetrofitManger.billApi.updateAssetsBalance(JsonObject().apply {
        addProperty("id", assetId)
        // amountText must parse as a float, or toFloat throws and nothing below runs.
        addProperty("amount", amountText.toFloat())
    })
    if (response.isSuccessful && response.body() != null) {
        // The detail reload is not awaited, so submitAsset may run before it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            loadAssetDetail(assetId, messageState)
        }
        AssetScreens.submitAsset(assetId, listState, filterState, refreshState)
    } else {
        Timber.e("response: ${response.message()}")
    }
    RetrofitManger.userApi.trackEvent(26)
}
