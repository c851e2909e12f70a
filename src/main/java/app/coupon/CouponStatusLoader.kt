/*
 * Loads the coupon sign-in status and a member response in parallel, marking the shared state as
 * loading first. Both requests start together inside a child coroutine scope; the status result is
 * awaited and applied before the member result is awaited and passed to the view model. A failed
 * status call clears the loading flag, and any exception from either request is logged and clears
 * it too.
 */
package app.coupon

import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.valnoto.monkeyai.data.remote.CouponSignInStatusData
import com.valnoto.monkeyai.data.remote.ResponseData
import retrofit2.Response
import timber.log.Timber

class CouponStatusLoader(private val viewModel: SignInViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val mutableState = viewModel.mutableState
        do {
            val oldState = mutableState.value
        } while (!mutableState.compareAndSet(oldState, oldState.copy(isLoading = true)))
        // coroutineScope makes a failure in either async child cancel the other and surface here,
        // where the catch resets loading.
        try { coroutineScope {
            // Both requests run concurrently; the status result is handled first
            val statusDeferred = async { apiCallLambda(5, viewModel) as Response<ResponseData<CouponSignInStatusData>> }
            val memberDeferred = async { apiCallLambda(4, viewModel) as Response<*> }
            val statusResponse = statusDeferred.await()
            if (statusResponse.isSuccessful && statusResponse.body() != null) {
                val statusBody = statusResponse.body()!!
                if (isMemberApiSuccess(statusBody.code)) {
                    // This branch does not reset isLoading itself; the status data is handed to
                    // the view model as is.
                    viewModel.applySignInStatus(statusBody.data)
                } else {
                    do {
                        val current = mutableState.value
                    } while (!mutableState.compareAndSet(current, current.copy(
                            isLoading = false,
                            toastMessage = statusBody.message
                        )))
                }
            } else {
                do {
                    val current = mutableState.value
                } while (!mutableState.compareAndSet(current, current.copy(isLoading = false)))
            }
            // The member response is awaited and handled whatever the outcome of the status call
            // was.
            val memberResponse = memberDeferred.await()
            viewModel.handleMemberResponse(memberResponse)
        } } catch (e: Exception) {
            Timber.d(e, "loadStatus coupon sign-in error")
            do {
                val current = mutableState.value
            } while (!mutableState.compareAndSet(current, current.copy(isLoading = false)))
        }
    }
}
