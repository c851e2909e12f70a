/*
 * Fetches the asset list, puts a placeholder entry in front of it, and restores the previously
 * stored asset selection into Compose state.
 */
package accounting

import androidx.compose.runtime.MutableState
import app.capture.Preferences
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.RetrofitManger

class LoadAssetsAction(
    private val assetsState: MutableState<List<AssetsData>>,
    private val assetIdStore: Preferences.StringPreference,
    private val selectedAssetState: MutableState<AssetsData>
) {

    private val selectedAssetId: String by assetIdStore

    suspend fun run() {
        val billApi = RetrofitManger.billApi
        val response = billApi.getAssetsSelectList()
        if (response.isSuccessful && response.body() != null) {
            // A null data field leaves only the placeholder, whose empty id CreateBillAction sends
            // as null.
            assetsState.value = listOf(AssetsData("", "无账户")) + (response.body()!!.data ?: emptyList())
            // With no stored id the selection is left unchanged; a stored id that is not in the
            // list falls back to the placeholder.
            if (selectedAssetId.isNotEmpty()) {
                selectedAssetState.value =
                    assetsState.value.find { it.id == selectedAssetId }
                        ?: assetsState.value.first()
            }
        } else {
            Timber.e("response: ${response.message()}")
        }
    }
}
