/*
 * Runs the coupon sign-in request and reports its progress and outcome in the view model's shared
 * mutable state. It raises a signing-in flag, calls the user API with an empty JSON body, and
 * clears that flag on every exit path through compare-and-set retry loops. A successful member API
 * code marks today as signed, stores the streak and reloads coupons; other outcomes set a toast
 * message instead.
 */
package app.coupon

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CouponSignInAction(private val viewModel: SignInViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val mutableState = viewModel.mutableState
        // Raise the busy flag before the network call; the retry loop keeps any fields that were
        // changed concurrently.
        do {
            val oldState = mutableState.value
        } while (!mutableState.compareAndSet(oldState, oldState.copy(isSigningIn = true)))
        try {
            val response = viewModel.userApi.couponSignIn(JsonObject())
            // Both an HTTP success and a non-null body are required; anything else shows the fixed
            // failure message.
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (isMemberApiSuccess(body.code)) {
                    val signInResult = body.data
                    // The toast is set only when the server reports the day as already signed; a
                    // fresh sign-in leaves it null.
                    do {
                        val current = mutableState.value
                    } while (!mutableState.compareAndSet(current, current.copy(
                            todaySigned = true,
                            continuousDays = signInResult.continuousDays,
                            isSigningIn = false,
                            toastMessage = if (signInResult.alreadySigned) "今日已签到" else null
                        )))
                    // Coupons are reloaded only on this success path, after the signed state is
                    // stored.
                    viewModel.loadCoupons()
                } else {
                    do {
                        val current = mutableState.value
                    } while (!mutableState.compareAndSet(current, current.copy(
                            isSigningIn = false,
                            toastMessage = body.message
                        )))
                }
            } else {
                do {
                    val current = mutableState.value
                } while (!mutableState.compareAndSet(current, current.copy(
                        isSigningIn = false,
                        toastMessage = "签到失败，请稍后重试"
                    )))
            }
        } catch (e: CancellationException) {
            // On cancellation the busy flag is cleared without a toast, and the exception is
            // rethrown so cancellation still propagates.
            do {
                val current = mutableState.value
            } while (!mutableState.compareAndSet(current, current.copy(isSigningIn = false)))
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and then handled like an HTTP failure.
            Timber.d(e, "couponSignIn error")
            do {
                val current = mutableState.value
            } while (!mutableState.compareAndSet(current, current.copy(
                    isSigningIn = false,
                    toastMessage = "签到失败，请稍后重试"
                )))
        }
    }
}
