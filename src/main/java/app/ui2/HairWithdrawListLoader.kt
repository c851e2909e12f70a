/*
 * Fetches the withdraw list from the user API into the given Compose state; failed or bodiless
 * responses leave the state untouched and log the message.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

/**
 * 提现列表加载器
 */
class HairWithdrawListLoader(private val targetState: MutableState<List<*>?>) {
    suspend fun load() {
        val resp = RetrofitManger.userApi.getHairWithdrawList()
        if (resp.isSuccessful && resp.body() != null) {
            targetState.value = resp.body()!!.data
        } else {
            Timber.e("response: ${resp.message()}")
        }
    }
}
