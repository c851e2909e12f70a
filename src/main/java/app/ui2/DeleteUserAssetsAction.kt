/*
 * Deletes one user asset through the bill API and, when the response succeeds with a body, pops
 * the navigation back stack on the main thread; a tracking event is then reported. It is run as a
 * suspend function of a coroutine scope that it never uses.
 */
package app.ui2

import androidx.navigation.NavController
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.BillApi
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserInfoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// app.ui2.DeleteUserAssetsAction
class DeleteUserAssetsAction(
    private val assetId: String,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val billApi: BillApi = RetrofitManger.billApi
        val response = billApi.delUserAssets(assetId)
        // A successful status with a null body counts as failure, so the screen stays open and
        // only the message is logged.
        if (response.isSuccessful && response.body() != null) {
            // NavController calls belong on the main thread, while the request may run on another
            // dispatcher.
            withContext(Dispatchers.Main) {
                navController.popBackStack()
            }
        } else {
            Timber.e("response: " + response.message())
        }
        // Event 25 is reported whether or not the deletion succeeded
        val userApi: UserInfoApi = RetrofitManger.userApi
        userApi.trackEvent(25)
    }
}
