/*
 * Sends a create-asset request built from the name, the type and the current amount and remark
 * text, then pops the navigation back stack once a successful response with a non-null body
 * arrives. Membership data is awaited first, and a false result ends the call before any request
 * or tracking.
 */
package app.ui2

import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.AssetsRepose
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SaveAssetsLambda(val assetName: String, val assetType: String, val amountState: MutableState<String>, val remarkState: MutableState<String>, val viewModel: NavController) {
    suspend operator fun invoke() {
        if (!MemberPurchaseUtils.awaitMemberData()) {
            return
        }
        val response = RetrofitManger.billApi.createAssets(AssetsRepose(assetName, assetType, amountState.value.toFloat(), remarkState.value))
        
        if (response.isSuccessful && response.body() != null) {
            withContext(Dispatchers.Main) { viewModel.popBackStack() }
        } else {
            Timber.e("response: ${response.message()}")
        }
        // Runs after both successful and failed responses.
        RetrofitManger.userApi.trackEvent(23)
    }
}
