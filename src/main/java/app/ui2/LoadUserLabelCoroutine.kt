/*
 * Fetches the user label type, stores the body's number truncated to Int in userLabelTypeState,
 * and logs the response message on failure.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import logging.AppLogger
import util.StringUtils

class LoadUserLabelCoroutine(
    private val userLabelTypeState: d0.s0_2,
) : suspend (D6.D_2) -> Unit {
    override suspend fun invoke(scope: D6.D_2) {
        loadUserLabel()
    }

    suspend fun loadUserLabel() {
        val response = RetrofitManger.userApi.getUserLabelType()
        if (response.isSuccessful && response.body() != null) {
            val type = (response.body()!!.data as Number).toInt()
            (userLabelTypeState as d0.h1_2).i(type)
        } else {
            AppLogger.logger.e(StringUtils.concat("response: ", response.message()))
        }
        // trackEvent(27) runs after either branch, but is skipped if getUserLabelType throws,
        // since nothing here catches.
        RetrofitManger.userApi.trackEvent(27)
    }
}
