/*
 * Runs one suspend job chosen by caseId: either a per-second countdown over the caller's
 * enabledState and countdownRef, or a fetch of the policy news list whose data, with those same
 * two states, goes to ScriptActionLambda on the main dispatcher.
 */
package app.share

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.PolicyNewsListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber as AppLogger
import app.script.ScriptActionLambda

class PolicyNewsLoader(
    private val enabledState: MutableState<Boolean>,
    private val countdownRef: MutableIntState,
    private val caseId: Int
) {

    suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            // Every caseId except 1 runs the countdown, including values outside 0 to 2.
            0, 2 -> countdown()
            1 -> loadPolicyNews()
            else -> countdown()
        }
    }

    // While enabled, counts down once per second to zero, then disables and resets to 60.
    private suspend fun countdown() {
        if (!enabledState.value) {
            countdownRef.intValue = 60
            return
        }
        // Starting from 3, the loop waits three times and steps 3, 2, 1, 0; a start of 0 or less
        // skips the wait and disables at once.
        while (countdownRef.intValue > 0) {
            delay(1000)
            countdownRef.intValue = countdownRef.intValue - 1
        }
        enabledState.value = false
        countdownRef.intValue = 60
    }

    private suspend fun loadPolicyNews() {
        // Any exception other than cancellation, such as a network failure, is logged and swallowed here, so callers never
        // see it.
        try {
            val response = RetrofitManger.policyNewsApi.getList(1, 5)
            val body = response.body()
            // A non-success status, a null body or a non-zero code all count as failure; data
            // itself may still be null when passed on.
            if (response.isSuccessful && body != null && body.code == 0) {
                val data: PolicyNewsListData? = body.data
                withContext(Dispatchers.Main) {
                    ScriptActionLambda(data, enabledState, countdownRef, 4).invoke(this)
                }
            } else {
                AppLogger.e("policyNews home list failed: " + response.message())
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the branch below
            // would swallow cancellation of the caller's coroutine.
            throw e
        } catch (e: Exception) {
            AppLogger.d(e, "policyNews home list error")
        }
    }
}
