/*
 * A ViewModel for the membership purchase screen that loads SKUs, promo eligibility, member info,
 * user info and growth content in sequence into one MemberUiState flow. It also runs once-a-second
 * countdowns for the promo and the trial. Order creation, redeem code submission, member refresh
 * and order status polling run through helpers (createOrderBlock, RedeemMemberCodeJob,
 * MemberRefreshJob, OrderStatusPoller), each handed this view model. All shared state lives in
 * _uiState. The four Job fields each hold one coroutine kind, which is cancelled before it is
 * replaced and again in onCleared.
 */
package app.coupon

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.capture.showMessage

import androidx.lifecycle.viewModelScope
import app.capture.parseDateTime
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.GrowthContentItem
import com.valnoto.monkeyai.data.remote.MemberInfoData
import com.valnoto.monkeyai.data.remote.MemberOrderCreateData
import com.valnoto.monkeyai.data.remote.MemberSku
import com.valnoto.monkeyai.data.remote.PromoEligibilityData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class MemberViewModel : ViewModel() {

    /**
     * One immutable snapshot of the screen. Every change goes through _uiState.update with copy,
     * so collectors always get a whole new value. isLoading starts true and only loadAll sets it
     * false, and the default pendingPayType of 1 matches the alipay code used in onPayConfirm.
     */
    data class MemberUiState(
        val isLoading: Boolean = true,
        val skus: List<MemberSku> = emptyList(),
        val promo: PromoEligibilityData = PromoEligibilityData(),
        val memberInfo: MemberInfoData = MemberInfoData(),
        val userInfo: UserData = UserData(),
        val memberBenefits: GrowthContentItem? = null,
        val memberPurchaseRules: GrowthContentItem? = null,
        val remainSeconds: Long = 0L,
        val trialRemainSeconds: Long = 0L,
        val toastMessage: String? = null,
        val showPaySheet: Boolean = false,
        val showPurchaseAgreement: Boolean = false,
        val isCreatingOrder: Boolean = false,
        val pendingPay: MemberOrderCreateData? = null,
        val pendingPayType: Int = 1,
        val showRedeemDialog: Boolean = false,
        val redeemCode: String = "",
        val redeemInputError: Boolean = false,
        val isRedeeming: Boolean = false,
        val redeemSubmitCooldown: Boolean = false,
        val paySuccess: Boolean = false
    )

    /**
     * Example: "298.00" becomes "298." and then "298", and "29.90" becomes "29.9". A price with no
     * dot, such as "300", is left alone, so its integer zeros are kept.
     */
    companion object PriceFormatter {
        /** Drops trailing zeros of the fraction and a dangling decimal point. */
        fun formatPrice(price: String): String =
            if (price.contains('.')) price.trimEnd('0').trimEnd('.') else price
    }

    internal val userApi: UserInfoApi = RetrofitManger.userApi
    /**
     * This is internal, and the helper jobs receive this view model, so they can write the same
     * state the screen reads.
     */
    internal val _uiState = MutableStateFlow(MemberUiState())
    val uiState: StateFlow<MemberUiState> = _uiState.asStateFlow()

    /**
     * One handle per coroutine kind lets a new start cancel the running one, so two countdowns or
     * pollers never update the same field at once.
     */
    private var promoJob: Job? = null
    private var trialJob: Job? = null
    private var redeemJob: Job? = null
    private var orderJob: Job? = null

    /** Alipay is the only pay method the sheet offers. */
    val selectedPayMethod = "alipay"

    init {
        // Loading begins as soon as the view model is created, so the UI sees isLoading true until
        // loadAll's coroutine ends.
        loadAll()
    }

    /**
     * Both content keys are asked for in one comma-joined request. A key absent from the returned
     * map leaves that field null. Any exception is only logged, and the earlier state is kept.
     */
    internal suspend fun loadMemberGrowthContent() {
        try {
            val response = userApi.getGrowthContent("member_benefits,member_purchase_rules")
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (isMemberApiSuccess(body.code)) {
                    val contents = body.data.contents
                    _uiState.update {
                        it.copy(
                            memberBenefits = contents["member_benefits"],
                            memberPurchaseRules = contents["member_purchase_rules"]
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadMemberGrowthContent error")
        }
    }

    internal suspend fun loadMemberInfo() {
        try {
            val response = userApi.getMemberInfo()
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (isMemberApiSuccess(body.code)) {
                    val info = body.data
                    _uiState.update {
                        // memberType 2 counts as pro. It closes the pay sheet and the agreement
                        // and drops any order in progress, so an already upgraded user cannot keep
                        // paying.
                        val isProMember = info.memberType == 2
                        it.copy(
                            memberInfo = info,
                            showPaySheet = if (isProMember) false else it.showPaySheet,
                            showPurchaseAgreement = if (isProMember) false else it.showPurchaseAgreement,
                            isCreatingOrder = if (isProMember) false else it.isCreatingOrder,
                            pendingPay = if (isProMember) null else it.pendingPay
                        )
                    }
                    // The trial countdown is recomputed from the fresh info each time member info
                    // loads.
                    applyMemberInfo(info)
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadMemberInfo error")
        }
    }

    internal suspend fun loadPromoEligibility() {
        try {
            val response = userApi.getPromoEligibility()
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (isMemberApiSuccess(body.code)) {
                    val data = body.data
                    _uiState.update { it.copy(promo = data) }
                    // The promo countdown restarts from the server's remaining seconds on every
                    // load.
                    applyPromoEligibility(data)
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadPromoEligibility error")
        }
    }

    internal suspend fun loadSkus() {
        try {
            val response = userApi.getMemberSkus()
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (isMemberApiSuccess(body.code)) {
                    _uiState.update { it.copy(skus = body.data) }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadSkus error")
        }
    }

    internal suspend fun loadUserInfo() {
        try {
            val response = userApi.getUserInfo()
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // Success here means code 0 exactly, unlike the other loaders, which use
                // isMemberApiSuccess.
                if (body.code == 0) {
                    _uiState.update { it.copy(userInfo = body.data) }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadUserInfo error")
        }
    }

    fun getForeverSku(): MemberSku? {
        val list = _uiState.value.skus
        // If several SKUs share this code, the first in list order wins.
        return list.firstOrNull { it.skuCode == "FOREVER" }
    }

    fun getForeverPrice(): String {
        val s = getForeverSku()
        // Falls back to "298" when there is no FOREVER SKU or its price is null.
        return s?.price?.let { formatPrice(it) } ?: "298"
    }

    fun getForeverPromoSku(): MemberSku? {
        val list = _uiState.value.skus
        return list.firstOrNull { it.skuCode == "FOREVER_PROMO" }
    }

    /**
     * The loaders run one after another in a single coroutine. Each catches its own exceptions, so
     * one failure does not skip the rest, and isLoading turns false even if every call failed.
     * Calling this again launches a second run without cancelling the first.
     */
    fun loadAll() {
        viewModelScope.launch {
            loadSkus()
            loadPromoEligibility()
            loadMemberInfo()
            loadUserInfo()
            loadMemberGrowthContent()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    fun refreshMemberInfo() {
        // The job is invoked as a function and not kept in a field, so only viewModelScope's
        // cancellation stops it.
        viewModelScope.launch { MemberRefreshJob(this@MemberViewModel)() }
    }

    fun startPurchase() {
        _uiState.update { it.copy(showPaySheet = true) }
    }

    /**
     * This hides the purchase agreement through setLoading, which sets showPurchaseAgreement.
     */
    fun clearAgreement() = setLoading(false)

    fun updateRedeemCode(code: String) {
        // Any edit clears the input error, so a stale error does not stay under new text.
        _uiState.update { it.copy(redeemCode = code, redeemInputError = false) }
    }

    fun redeemMemberCode() {
        redeemJob?.cancel()
        // The code is trimmed before submission, and a redeem already in flight is cancelled
        // first.
        redeemJob = viewModelScope.launch { RedeemMemberCodeJob(this@MemberViewModel, _uiState.value.redeemCode.trim())() }
    }

    /** Orders the lifetime SKU (the promo one once the promotion is unlocked) and opens the pay page. */
    fun onPayConfirm(context: Context, payMethod: String, navController: NavController) {
        // The sheets are closed before the SKU check, so a failed lookup leaves them closed and
        // shows only the toast.
        _uiState.update { it.copy(showPaySheet = false, showPurchaseAgreement = false) }
        // Once the promo is unlocked, only FOREVER_PROMO is used. If that SKU is missing, the
        // order fails even when FOREVER exists.
        val sku = if (_uiState.value.promo.unlocked) getForeverPromoSku() else getForeverSku()

        if (sku == null) {
            _uiState.update { it.copy(toastMessage = "下单失败，请稍后重试") }
            return
        }
        // Any method other than "alipay" maps to pay type 2.
        val payType = if (payMethod == "alipay") 1 else 2
        // The callback receives nullable order data. Null data yields an empty url and orderNo in
        // the route, and both values are URI-encoded because they sit inside query parameters.
        viewModelScope.launch(block = createOrderBlock(this, sku, payType) { data, type ->
            val url = Uri.encode(data?.resolvePayUrl(type).orEmpty())
            navController.navigate("memberPayment?title=${Uri.encode("会员支付")}&url=$url&orderNo=${Uri.encode(data?.orderNo.orEmpty())}")
        })
    }

    fun startOrderCheck(orderNo: String, context: Context, navController: NavController) {
        // Only one poll runs at a time, and restarting with a new orderNo cancels the old one.
        orderJob?.cancel()
        orderJob = viewModelScope.launch {
            OrderStatusPoller({ showMessage(context, it) }, orderNo, this@MemberViewModel) {
                _uiState.update { it.copy(paySuccess = true) }
                showMessage(context, "开通成功！")
                // Passing false pops back to "memberPurchase" and keeps that entry on the stack.
                navController.popBackStack("memberPurchase", false)
            }.pollOrderStatus()
        }
    }

    fun stopOrderCheck() {
        orderJob?.cancel()
    }

    fun setLoading(loading: Boolean) {
        _uiState.update { it.copy(showPurchaseAgreement = loading) }
    }

    fun setShowRedeemDialog(show: Boolean) {
        // Hiding the dialog clears the code and the error, while showing it keeps whatever was
        // typed before.
        _uiState.update {
            it.copy(
                showRedeemDialog = show,
                redeemCode = if (show) it.redeemCode else "",
                redeemInputError = if (show) it.redeemInputError else false
            )
        }
    }

    fun applyPromoEligibility(data: PromoEligibilityData) {
        promoJob?.cancel()
        // A countdown runs only when unlockSource is 1 and the promo is unlocked. In every other
        // case the shown remaining time is zeroed.
        if (data.unlockSource != 1 || !data.unlocked) {
            _uiState.update { it.copy(remainSeconds = 0L) }
            return
        }
        // The server sends the seconds as a string, and a non-numeric value counts as 0.
        val remain = data.remainSeconds.toLongOrNull() ?: 0L
        if (remain <= 0L) return
        _uiState.update { it.copy(remainSeconds = remain) }
        // Example: with remain 3, the value goes 2, 1, 0 at about one-second steps and then the
        // loop ends. Delay-based ticking can drift from wall-clock time.
        promoJob = viewModelScope.launch {
            var left = remain
            while (left > 0L) {
                delay(1000L)
                left--
                _uiState.update { it.copy(remainSeconds = left) }
            }
        }
    }

    fun applyMemberInfo(data: MemberInfoData) {
        trialJob?.cancel()
        // Trial countdown: 0 for non-trial members, null when the expiry is missing or unparsable
        val secs: Long? = if (!MemberPurchaseUtils.isTrialMember(data)) {
            0L
        } else if (data.expireTime.isNotBlank()) {
            try {
                // The T separator of an ISO-style timestamp is replaced by a space to match the
                // pattern. An expiry already in the past is clamped to 0.
                val time = parseDateTime(data.expireTime.trim().replace('T', ' '), "yyyy-MM-dd HH:mm:ss")
                Duration.between(LocalDateTime.now(), time).seconds.coerceAtLeast(0L)
            } catch (e: Exception) {
                Timber.w(e, "computeTrialRemainSeconds failed: ${data.expireTime}")
                null
            }
        } else {
            null
        }
        // Both "no usable expiry" and "already expired" end with 0 shown and no countdown job.
        if (secs == null || secs == 0L) {
            _uiState.update { it.copy(trialRemainSeconds = 0L) }
            return
        }
        _uiState.update { it.copy(trialRemainSeconds = secs) }
        trialJob = viewModelScope.launch {
            var left = secs
            while (left > 0L) {
                delay(1000L)
                left--
                _uiState.update { it.copy(trialRemainSeconds = left) }
            }
        }
    }

    /**
     * Cancels each stored job explicitly. Launches that are not stored end when viewModelScope is
     * cancelled.
     */
    override fun onCleared() {
        promoJob?.cancel()
        trialJob?.cancel()
        redeemJob?.cancel()
        orderJob?.cancel()

        super.onCleared()
    }
}
