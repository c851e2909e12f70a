/*
 * Reports event code 6 through RetrofitManger.userApi.trackEvent.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.trackLabelSelectEvent() {
    RetrofitManger.userApi.trackEvent(6)
}
