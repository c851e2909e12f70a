/*
 * Fetches the base info through the user API. When the response succeeds and has a body, its data
 * and all the state holders go to HomeDataLoadCoroutine on the main dispatcher. Any exception is
 * logged and swallowed, so a failed load leaves the states as they were.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.capture.Preferences
import timber.log.Timber as AppLogger

class BaseInfoLoader(
    val baseInfo: MutableState<BaseData?>,
    val tabData: MutableState<List<TitleBean>>,
    val defaultData: MutableState<ArrayList<AnalyticsData>>,
    val activityStatus12306: MutableState<Int>,
    val activityStatusTel: MutableState<Int>,
    val hasAsynced: Preferences.StringPreference
) {
    suspend operator fun invoke() {
        try {
            val response = RetrofitManger.userApi.getBaseInfo()
            // A failed response or a null body is skipped without any log entry.
            if (response.isSuccessful && response.body() != null) {
                val baseData = response.body()!!.data
                // The hand-off runs on Dispatchers.Main, so whatever HomeDataLoadCoroutine does
                // with these states happens on the main thread.
                withContext(Dispatchers.Main) {
                    HomeDataLoadCoroutine(
                        baseData,
                        baseInfo,
                        tabData,
                        defaultData,
                        activityStatus12306,
                        activityStatusTel,
                        hasAsynced
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e, "getBaseInfo on resume error")
        }
    }
}
