/*
 * Fetches all app examples from the user API and puts the response's data object into the given
 * Compose state. A failed or bodiless response only logs its message and leaves the state
 * unchanged.
 */
package accounting

import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

class AppExampleLoader {
    /**
     * 查询所有应用示例
     */
    suspend fun loadAppExample(resultState: MutableState<JsonObject>) {
        val response = RetrofitManger.userApi.allAppExample()
        if (response.isSuccessful && response.body() != null) {
            // The cast throws if data is not a JsonObject.
            val data = response.body()!!.data as JsonObject
            resultState.value = data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

}
