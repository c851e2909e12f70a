/*
 * Starts the initial data loads as five independent jobs on the IO dispatcher, each given the
 * state holders it fills, then makes a tracking call.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.feature.DataLoadCoroutine
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitialDataLoader(private val userState: MutableState<Any?>, private val accountState: MutableState<Any?>, private val signInState: MutableState<Any?>, private val inviteState: MutableState<Any?>, private val cardState: MutableState<Any?>, private val statusState: MutableState<Any?>) {
    suspend fun run(scope: CoroutineScope) {
        // Each load runs on IO in the caller's scope, so cancelling the caller's scope cancels it.
        scope.launch(Dispatchers.IO, block = AccountSyncAction(userState, accountState, 8))
        scope.launch(Dispatchers.IO, block = DataLoadCoroutine(25, signInState))
        scope.launch(Dispatchers.IO, block = HairIncomeLoader(inviteState))
        scope.launch(Dispatchers.IO, block = WithdrawListLoader2(cardState))
        scope.launch(Dispatchers.IO, block = DataLoadCoroutine(26, statusState))
        // This is reached right after the launches without waiting for them, so it runs while
        // loads may still be going and finishing in no fixed order.
        RetrofitManger.userApi.trackEvent(53)
    }
}
