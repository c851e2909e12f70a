/*
 * Picks the home popup after a network check. Unless the check is skipped, it asks for the coupon
 * sign-in status and, if today is not signed, shows only the sign-in popup. Otherwise the promo
 * popups follow, and an exception switches to the error variant of that call.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import app.log.Logger
import app.util.PopupHelper
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the sign-in popup when today's coupon sign-in is still open, otherwise the home promo popups.
 */
internal suspend fun checkAndShowHomePromoPopups(
    skipSignInCheck: Boolean,
    tag: String,
    signInPopupState: MutableState<Boolean>,
    promoPopupState: MutableState<Boolean>,
    noticePopupState: MutableState<Boolean>,
    bannerPopupState: MutableState<Boolean>,
    popupHost: PopupHelper.Host
) {
    try {
        if (!skipSignInCheck) {
            val response = RetrofitManger.userApi.getCouponSignInStatus()
            if (response.isSuccessful && response.body() != null) {
                val data = response.body()!!
                if (isMemberApiSuccess(data.code) && !data.data.todaySigned) {
                    // Popup states are Compose state, so they change on the main dispatcher; the
                    // network call runs in the caller's context.
                    withContext(Dispatchers.Main) {
                        showSignInPopup(tag, signInPopupState)
                    }
                    return
                }
            }
        }
        // Reached when the check is skipped, the response fails or has no body, the code is not a
        // success, or today is already signed.
        withContext(Dispatchers.Main) {
            showHomePromoPopups(popupHost, promoPopupState, signInPopupState, noticePopupState, bannerPopupState)
        }
    } catch (e: Exception) {
        Logger.error(e, "checkAndShowHomePromoPopups error")
        withContext(Dispatchers.Main) {
            showHomePromoPopupsOnError(popupHost, promoPopupState, signInPopupState, noticePopupState, bannerPopupState)
        }
    }
}
