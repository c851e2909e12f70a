/*
 * Launches a state update on a new IO scope without waiting for it, pauses for half a second, then
 * moves focus to the requester and sends a tracking event.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.valnoto.monkeyai.data.remote.RetrofitManger

class FocusDelayLambda(
	private val focusRequester: FocusRequester,
	private val firstState: MutableState<*>,
	private val secondState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(receiver: CoroutineScope) {

		CoroutineScope(Dispatchers.IO).launch { updateStates(firstState, secondState) }
		// The focus request waits 500 ms, but the launched update may still be running when focus
		// moves.
		delay(500)
		focusRequester.requestFocus()
		RetrofitManger.userApi.trackEvent(36)
	}
}
