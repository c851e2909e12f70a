/*
 * Fetches tutorial data from the user API and writes it into the owner's mutable state, while any
 * exception is logged and swallowed.
 */
package app.bill.ui3

import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class LoadTutorialJob(
    private val owner: QuotaViewModel
) {
    suspend fun invoke() {
        try {
            val response = RetrofitManger.userApi.allAppExampleV2()
            if (response.isSuccessful && response.body() != null) {
                // A null data field keeps the previous appTutorialV2 instead of clearing it.
                val data = response.body()!!.data as JsonObject?
                owner.mutableState.update { it.copy(appTutorialV2 = data ?: it.appTutorialV2) }
            }
        } catch (e: Exception) {
            Timber.d(e, "加载教程失败")
        }
    }
}
