/*
 * Sends the given event id to the user API's trackEvent call when run as a coroutine block.
 */
package app.bill.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope

class TrackEventAction(private val eventId: Int):(suspend (CoroutineScope) -> Unit)  {
    override suspend fun invoke(scope: CoroutineScope){
        RetrofitManger.userApi.trackEvent(eventId)
    }
}
