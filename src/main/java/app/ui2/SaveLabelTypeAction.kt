/*
 * Suspend action that reads the int in labelTypeState, saves it through RetrofitManger.userApi and
 * then calls trackEvent.
 */
package app.ui2

import app.compose.runtime.IntStateHolder
import app.compose.runtime.StateHolder
import app.coroutines.CoroutineScope
import com.valnoto.monkeyai.data.remote.RetrofitManger

class SaveLabelTypeAction(val labelTypeState: StateHolder) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(ps: CoroutineScope) {
        val aPI = RetrofitManger.userApi
        // The cast throws if labelTypeState is not an IntStateHolder.
        val h = (labelTypeState as IntStateHolder).intValue()
        // trackEvent runs only after this call returns; if it throws, no event is sent.
        aPI.saveUserLabelType(h)
        // The second argument is left at its default value
        aPI.trackEvent(28)
    }
}
