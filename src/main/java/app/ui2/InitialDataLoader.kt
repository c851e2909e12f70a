package app.ui2

import androidx.compose.runtime.MutableState
import app.feature.DataLoadCoroutine
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitialDataLoader(private val userState: MutableState<Any?>, private val accountState: MutableState<Any?>, private val signInState: MutableState<Any?>, private val inviteState: MutableState<Any?>, private val cardState: MutableState<Any?>, private val statusState: MutableState<Any?>) {
    suspend fun run(scope: CoroutineScope) {
        // Each load runs in its own IO scope, so cancelling the caller's scope does not cancel it.
        CoroutineScope(Dispatchers.IO).launch(block = AccountSyncAction(userState, accountState, 8))
        CoroutineScope(Dispatchers.IO).launch(block = DataLoadCoroutine(25, signInState))
        CoroutineScope(Dispatchers.IO).launch(block = HairIncomeLoader(inviteState))
        CoroutineScope(Dispatchers.IO).launch(block = WithdrawListLoader2(cardState))
        CoroutineScope(Dispatchers.IO).launch(block = DataLoadCoroutine(26, statusState))
        // This runs right after the launches and does not wait for any load to finish.
        RetrofitManger.userApi.trackEvent(53)
    }
}
