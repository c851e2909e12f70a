/*
 * Redeems a member code through `userApi` and turns the result into `MemberViewModel` UI state. It
 * starts by clearing the input error and setting `isRedeeming`. The code then branches four ways:
 * API success, API error code, an unsuccessful HTTP response or empty body, or an exception. Every
 * branch ends with `isRedeeming` false. Only the success branch reloads member info and closes the
 * dialog.
 */
package app.coupon

import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.MemberRedeemRequest
import com.valnoto.monkeyai.data.remote.MemberRedeemResultData
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class RedeemMemberCodeJob(
        private val viewModel: MemberViewModel,
        private val memberCode: String,
) {
    suspend operator fun invoke() {
        // Clearing the error first means a stale red input state never shows during a new attempt.
        viewModel._uiState.update { it.copy(redeemInputError = false, isRedeeming = true) }
        try {
            val response = viewModel.userApi.redeemMemberCode(MemberRedeemRequest(memberCode))
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (isMemberApiSuccess(body.code)) {
                    // If the cast fails, it throws and is handled by the generic catch below.
                    val data = body.data as MemberRedeemResultData
                    val message = if (data.duplicated) {
                        "该兑换码已兑换成功，会员有效期至 ${data.memberExpireTime}"
                    } else {
                        "恭喜获得 ${data.durationDays} 天会员体验权益"
                    }
                    // Member info is reloaded before the dialog closes, so the new expiry shows.
                    viewModel.loadMemberInfo()
                    viewModel._uiState.update { it.copy(toastMessage = message, showRedeemDialog = false, redeemCode = "", redeemInputError = false, isRedeeming = false) }
                } else {
                    // The input is marked as an error only for code 400, and not when the message
                    // is one specific literal.
                    val isRedeemDone = body.code == 400 && body.message != "您已是永久会员，无需兑换"
                    val isFast = body.message == "操作过于频繁，请稍后再试" || body.message == "兑换失败次数过多，请稍后再试"
                    viewModel._uiState.update { it.copy(toastMessage = body.message, redeemInputError = isRedeemDone, isRedeeming = false) }
                    // For either of two throttling messages, `ResetBannerEffect` is launched on
                    // `viewModelScope`, so this call does not wait for it.
                    if (isFast) viewModel.viewModelScope.launch { ResetBannerEffect(viewModel)(this) }
                }
            } else {
                viewModel._uiState.update { it.copy(toastMessage = "兑换失败，请稍后重试", isRedeeming = false) }
            }
        } catch (e: CancellationException) {
            viewModel._uiState.update { it.copy(isRedeeming = false) }
            throw e
        } catch (e: Exception) {
            Timber.d(e, "redeemMemberCode error")
            viewModel._uiState.update { it.copy(toastMessage = "网络错误，请稍后重试", isRedeeming = false) }

        }
    }
}
