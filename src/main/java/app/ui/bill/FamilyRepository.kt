package app.ui.bill

import com.valnoto.monkeyai.data.remote.FamilyData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

/** The family of the signed-in user (user/getFamily); null when there is none or it cannot be had. */
object FamilyRepository {
    suspend fun getFamily(): FamilyData? =
        try {
            val response = RetrofitManger.userApi.getFamily()
            val family = response.body()?.takeIf { response.isSuccessful && it.code == 0 }?.data
            family?.takeIf { it.id.isNotEmpty() }
        } catch (e: Exception) {
            Timber.d(e, "getFamily error")
            null
        }
}
