package app.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.CouponSignInCouponItem
import com.valnoto.monkeyai.data.remote.CouponSignInCouponsData
import com.valnoto.monkeyai.data.remote.CouponSignInStatusData
import com.valnoto.monkeyai.data.remote.GrowthContentItem
import com.valnoto.monkeyai.data.remote.GrowthContentResponse
import com.valnoto.monkeyai.data.remote.MemberInfoData
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

/** Tabs of the coupon list. */
enum class CouponTab { PENDING, EXPIRED }

/**
 * State of the coupon sign-in (streak of daily check-ins, each giving a takeaway coupon; 14 days unlock the
 * lifetime-member promo): today's status and streak, the coupons, the coupon link, and one-shot events.
 */
class SignInViewModel : ViewModel() {

    data class UiState(
        val isLoading: Boolean = false,
        val isSigningIn: Boolean = false,
        val todaySigned: Boolean = false,
        val continuousDays: Int = 0,
        val isForeverMember: Boolean = false,
        val coupons: List<CouponSignInCouponItem> = emptyList(),
        val isLoadingCoupons: Boolean = false,
        val selectedTab: CouponTab = CouponTab.PENDING,
        val isFetchingCoupon: Boolean = false,
        val couponH5Url: String? = null,
        val signInRules: GrowthContentItem? = null,
        val showOpenMemberHint: Boolean = false,
        val navigateToBindPhone: Boolean = false,
        val navigateToMemberPurchase: Boolean = false,
        val toastMessage: String? = null,
        val navigationRoute: String? = null,
        val finishEvent: Boolean? = null,
        val navigateUpEvent: Boolean? = null,
    )

    val userApi: UserInfoApi = RetrofitManger.userApi
    val mutableState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * The page's load: sign-in status, coupons, the sign-in rules text and the member info are requested
     * together and applied in that order.
     */
    fun loadData() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true, isLoadingCoupons = true) }
            try { coroutineScope {
                val signInDeferred = async { apiCallLambda(3, this@SignInViewModel) }
                val couponsDeferred = async { apiCallLambda(0, this@SignInViewModel) }
                val growthDeferred = async { apiCallLambda(2, this@SignInViewModel) }
                val memberDeferred = async { apiCallLambda(1, this@SignInViewModel) }

                val signInResponse = signInDeferred.await() as Response<*>
                if (signInResponse.isSuccessful && signInResponse.body() != null) {
                    val body = signInResponse.body()!! as ResponseData<*>
                    if (isMemberApiSuccess(body.code)) {
                        applySignInStatus(body.data as CouponSignInStatusData)
                    } else {
                        mutableState.update { it.copy(isLoading = false, toastMessage = body.message) }
                    }
                } else {
                    mutableState.update { it.copy(isLoading = false) }
                }

                val couponsResponse = couponsDeferred.await() as Response<*>
                if (couponsResponse.isSuccessful && couponsResponse.body() != null) {
                    val body = couponsResponse.body()!! as ResponseData<*>
                    if (isMemberApiSuccess(body.code)) {
                        val couponData = body.data as CouponSignInCouponsData
                        mutableState.update { it.copy(coupons = couponData.items, isLoadingCoupons = false) }
                    } else {
                        mutableState.update { it.copy(isLoadingCoupons = false) }
                    }
                } else {
                    mutableState.update { it.copy(isLoadingCoupons = false) }
                }

                val growthResponse = growthDeferred.await() as Response<*>
                if (growthResponse.isSuccessful && growthResponse.body() != null) {
                    val body = growthResponse.body()!! as ResponseData<*>
                    if (isMemberApiSuccess(body.code)) {
                        val content = body.data as GrowthContentResponse
                        // signin_popup wins over compliance_notice.
                        val rules = content.contents["signin_popup"] ?: content.contents["compliance_notice"]
                        mutableState.update { it.copy(signInRules = rules) }
                    }
                }

                handleMemberResponse(memberDeferred.await() as Response<*>)
            } } catch (e: Exception) {
                Timber.d(e, "loadPageData coupon sign-in error")
                mutableState.update { it.copy(isLoading = false, isLoadingCoupons = false) }
            }
        }
    }

    /** Status and member info again (after returning to the page). */
    fun loadStatus() {
        viewModelScope.launch { CouponStatusLoader(this@SignInViewModel)(this) }
    }

    /** The coupons, in the background; a failure keeps the old list. */
    fun loadCoupons() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoadingCoupons = true) }
            try {
                val response = userApi.getCouponSignInCoupons()
                if (response.isSuccessful && response.body() != null && isMemberApiSuccess(response.body()!!.code)) {
                    val items = response.body()!!.data.items
                    mutableState.update { it.copy(isLoadingCoupons = false, coupons = items) }
                    return@launch
                }
                mutableState.update { it.copy(isLoadingCoupons = false) }
            } catch (e: Exception) {
                Timber.d(e, "loadCoupons error")
                mutableState.update { it.copy(isLoadingCoupons = false) }
            }
        }
    }

    /** Today's sign-in (one per day; the server answers alreadySigned for a second one). */
    fun signIn() {
        if (mutableState.value.isSigningIn) return
        viewModelScope.launch { CouponSignInAction(this@SignInViewModel)(this) }
    }

    /** Asks for today's coupon link, with the location when one is known. */
    fun claimWithLocation(lat: Double?, lng: Double?) {
        if (mutableState.value.isFetchingCoupon) return
        viewModelScope.launch { fetchElemeCouponUrl(lat, lng) }
    }

    fun applySignInStatus(data: CouponSignInStatusData) {
        mutableState.update {
            it.copy(isLoading = false, todaySigned = data.todaySigned, continuousDays = data.continuousDays)
        }
    }

    /** A lifetime member (memberType 2) is not shown the 14-day promo. */
    fun handleMemberResponse(response: Response<*>) {
        val body = response.body() as ResponseData<*>? ?: return
        if (response.isSuccessful && isMemberApiSuccess(body.code)) {
            val info = body.data as MemberInfoData
            mutableState.update { it.copy(isForeverMember = info.memberType == 2) }
        }
    }

    fun selectTab(tab: CouponTab) {
        mutableState.update { it.copy(selectedTab = tab) }
    }

    fun onToastShown() {
        mutableState.update { it.copy(toastMessage = null) }
    }

    fun onEventHandled() {
        mutableState.update { it.copy(navigationRoute = null, finishEvent = null, navigateUpEvent = null) }
    }

    /** The coupon link was opened. */
    fun clearCouponFlag() {
        mutableState.update { it.copy(couponH5Url = null) }
    }

    /** The member purchase page was opened. */
    fun clearLoadingFlag() {
        mutableState.update { it.copy(navigateToMemberPurchase = false) }
    }

    /** The bind-phone page was opened. */
    fun clearSignInFlag() {
        mutableState.update { it.copy(navigateToBindPhone = false) }
    }
}
