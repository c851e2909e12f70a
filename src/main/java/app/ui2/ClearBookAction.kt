/*
 * Suspend action that only sends a tracking event through the user API.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope

class ClearBookAction : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(receiver: CoroutineScope) {

		RetrofitManger.userApi.trackEvent(40)
	}
}
