/*
 * Asks InviteCards to update three states and the count state, passing 1 and false, then sends a
 * tracking event.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.ui3.InviteCards
import kotlinx.coroutines.CoroutineScope

class TrackPageLambda(
	private val countState: MutableIntState,
	private val firstState: MutableState<*>,
	private val secondState: MutableState<*>,
	private val thirdState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(receiver: CoroutineScope) {

		InviteCards.launchStateUpdate(firstState, secondState, thirdState, countState, 1, false)
		// This is sent only after the update call returns.
		RetrofitManger.userApi.trackEvent(57)
	}
}
