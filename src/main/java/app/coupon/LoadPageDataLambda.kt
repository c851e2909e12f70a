/*
 * Loads the coupon sign-in page by starting four ApiCallLambda requests in parallel, then awaiting
 * them in a fixed order and folding each result into viewModel.mutableUiState. Both loading flags
 * are raised first. The sign-in result feeds applySignInStatus or a toast. The coupon result
 * always clears isLoadingCoupons. Growth content sets signInRules, and the config response goes to
 * handleMemberResponse. An exception from any request or cast ends in the catch, which logs it and
 * clears both flags.
 */
package app.coupon

import com.valnoto.monkeyai.data.remote.CouponSignInCouponsData
import com.valnoto.monkeyai.data.remote.CouponSignInStatusData
import com.valnoto.monkeyai.data.remote.GrowthContentResponse
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import logging.AppLogger
import retrofit2.Response

/** 对应 loadPageData 内的协程体。 */
class LoadPageDataLambda(
    private val viewModel: SignInViewModel
) : suspend CoroutineScope.() -> Unit {
    /**
     * Implements the suspend function type so an instance can be passed where a suspend
     * CoroutineScope block is expected; the scope argument itself is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.update { it.copy(isLoading = true, isLoadingCoupons = true) }
        // The child coroutineScope makes a failure in any async child cancel its siblings and
        // rethrow here, so the outer catch sees it.
        try { coroutineScope {
            // 四个请求并行发起，再按顺序等待结果
            val signInDeferred = async(block = ApiCallLambda(viewModel = viewModel, type = 3))
            val couponsDeferred = async(block = ApiCallLambda(viewModel = viewModel, type = 0))
            val growthContentDeferred = async(block = ApiCallLambda(viewModel = viewModel, type = 2))
            val configDeferred = async(block = ApiCallLambda(viewModel = viewModel, type = 1))
            
            // Sign-in is awaited first, so coupons that have already arrived are not applied until
            // sign-in finishes.
            val signInResponse = signInDeferred.await() as Response<*>
            if (signInResponse.isSuccessful && signInResponse.body() != null) {
                val body = signInResponse.body()!! as ResponseData<*>
                if (isMemberApiSuccess(body.code)) {
                    // On this path isLoading is not cleared here; the other two branches clear it
                    // directly.
                    viewModel.applySignInStatus(body.data as CouponSignInStatusData)
                } else {
                    viewModel.mutableUiState.update { it.copy(isLoading = false, toastMessage = body.message) }
                }
            } else {
                viewModel.mutableUiState.update { it.copy(isLoading = false) }
            }
            
            val couponsResponse = couponsDeferred.await() as Response<*>
            if (couponsResponse.isSuccessful && couponsResponse.body() != null) {
                val body = couponsResponse.body()!! as ResponseData<*>
                if (isMemberApiSuccess(body.code)) {
                    val couponData = body.data as CouponSignInCouponsData
                    // isLoadingCoupons goes false on every one of the three branches, whatever the
                    // outcome.
                    viewModel.mutableUiState.update { it.copy(couponItems = couponData.items, isLoadingCoupons = false) }
                } else {
                    viewModel.mutableUiState.update { it.copy(isLoadingCoupons = false) }
                }
            } else {
                viewModel.mutableUiState.update { it.copy(isLoadingCoupons = false) }
            }
            
            val growthResponse = growthContentDeferred.await() as Response<*>
            if (growthResponse.isSuccessful && growthResponse.body() != null) {
                val body = growthResponse.body()!! as ResponseData<*>
                if (isMemberApiSuccess(body.code)) {
                    val content = body.data as GrowthContentResponse
                    // "signin_popup" wins and "compliance_notice" is used only when it is absent;
                    // if both are missing, signInRules is set to null. On a failed response
                    // signInRules is left unchanged.
                    val annualItem = content.contents["signin_popup"]
                        ?: content.contents["compliance_notice"]
                    viewModel.mutableUiState.update { it.copy(signInRules = annualItem) }
                }
            }
            
            val configResponse = configDeferred.await() as Response<*>
            // The config response is passed on without any status check here.
            viewModel.handleMemberResponse(configResponse)
        } } catch (e: Exception) {
            AppLogger.logger.d(e, "loadPageData coupon sign-in error")
            // Values such as couponItems that were applied before the failure are kept.
            viewModel.mutableUiState.update { it.copy(isLoading = false, isLoadingCoupons = false) }
        }
    }
}
