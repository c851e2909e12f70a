/*
 * Acts as a suspend lambda over a CoroutineScope: it first passes both constructor values to
 * TrackEventHelper.trackEvent, then sends event type 48 through RetrofitManger.userApi.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope

public class TrackUserEventLambda(
    private val stateHolder: d0.s0_2,
    private val eventSink: d0.u0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TrackEventHelper.trackEvent(stateHolder = stateHolder, eventSink = eventSink)
        RetrofitManger.userApi.trackEvent(eventType = 48)
    }
}
