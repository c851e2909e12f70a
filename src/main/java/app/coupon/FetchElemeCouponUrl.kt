/*
 * Requests a coupon H5 link for an optional location and writes each outcome into the view model's
 * state flow. Every exit of the outer request clears isFetchingCoupon. On success the link is
 * stored first, and then a separate coroutine loads the sign-in coupon list with its own loading
 * flag.
 */
package app.coupon

import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun SignInViewModel.fetchElemeCouponUrl(
    lat: Double?,
    lng: Double?
) {
    // The flag is raised before the request so the UI can show progress while the call is
    // suspended.
    mutableState.update { it.copy(isFetchingCoupon = true) }
    try {
        val response = userApi.getElemeCouponUrl(lat, lng)
        if (!response.isSuccessful || response.body() == null) {
            mutableState.update { it.copy(isFetchingCoupon = false, toastMessage = "领券链接获取失败，请稍后重试") }
            return
        }
        val body = response.body()!!
        // A successful HTTP response can still carry a failing business code. Its message becomes
        // the toast, and matching it against two fixed phrases decides whether to show the
        // membership hint or send the user to phone binding.
        if (!isMemberApiSuccess(body.code)) {
            val msg = body.message
            mutableState.update {
                it.copy(
                    isFetchingCoupon = false,
                    toastMessage = msg,
                    showOpenMemberHint = msg.contains("开通终身会员"),
                    navigateToBindPhone = msg.contains("绑定手机号")
                )
            }
            return
        }
        val h5Url = body.data.h5Url
        if (h5Url.isBlank()) {
            mutableState.update { it.copy(isFetchingCoupon = false, toastMessage = "领券链接获取失败，请稍后重试") }
            return
        }

        // The link is published before the list loads, so the UI can open it without waiting for
        // the coupons.
        mutableState.update { it.copy(isFetchingCoupon = false, couponH5Url = h5Url) }

        // 异步加载签到券列表
        viewModelScope.async {
            mutableState.update { it.copy(isLoadingCoupons = true) }
            try {
                val listResp = userApi.getCouponSignInCoupons()
                if (listResp.isSuccessful && listResp.body() != null) {
                    val listBody = listResp.body()!!
                    if (isMemberApiSuccess(listBody.code)) {
                        val items = listBody.data.items
                        mutableState.update { it.copy(isLoadingCoupons = false, coupons = items) }
                        return@async
                    }
                }
                // A failed response or business code leaves the previous coupons untouched and
                // only ends the loading state.
                mutableState.update { it.copy(isLoadingCoupons = false) }
            } catch (e: Exception) {
                Timber.d(e, "loadCoupons error")
                mutableState.update { it.copy(isLoadingCoupons = false) }
            }
        }
    } catch (e: Exception) {
        Timber.d(e, "getElemeCouponUrl error")
        mutableState.update { it.copy(isFetchingCoupon = false, toastMessage = "领券链接获取失败，请稍后重试") }
    }
}
