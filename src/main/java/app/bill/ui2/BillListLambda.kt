/*
 * Supplies one callable that either fills the bill list or confirms a login, with the constructor
 * used choosing mode 0 or 1. Mode 0 declares as many items as bills holds at call time, gives each
 * a BillItemRenderer sharing these state holders, and adds a footer while loading is true. Mode 1
 * updates two flags, then sends a WeChat auth request or calls LoginScreenKt.submitLogin. The
 * fields typed Any? hold different types per mode, so the casts in invoke only hold for values set
 * by the matching constructor.
 */
package app.bill.ui2

import android.content.Context
import app.login.BindErrorCallback
import app.login.LoginScreenKt
import app.share.WechatSuccessCallback
import app.share2.WeChatShare
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * Shared lambda with two bodies: mode 0 fills the bill LazyColumn, mode 1 handles the
 * login confirmation (WeChat auth or the regular login request).
 * Field names follow the list body; the login body keeps other values in the same slots.
 */
class BillListLambda : (Any?) -> Unit {
    /**
     * This value is set only by the constructors, to 0 or 1, and invoke treats any value other
     * than 0 as the login body.
     */
    val mode: Int
    val bills: d0.u0_2
    val hasMore: d0.u0_2
    val loading: d0.u0_2
    val page: d0.s0_2
    /**
     * This field holds a d0.s0_2 in mode 0 and a Context in mode 1.
     */
    val filterYear: Any?
    val filterStart: d0.u0_2
    val filterEnd: d0.u0_2
    /**
     * This field holds a d0.u0_2 in mode 0 and the j3.I_2 navigator in mode 1.
     */
    val filterType: Any?
    val filterStatus: Any?
    val filterMonth: Any?

    constructor(
        bills: d0.u0_2,
        hasMore: d0.u0_2,
        loading: d0.u0_2,
        page: d0.s0_2,
        filterYear: d0.s0_2,
        filterStart: d0.u0_2,
        filterEnd: d0.u0_2,
        filterType: d0.u0_2,
        filterStatus: d0.u0_2,
        filterMonth: d0.s0_2
    ) {
        mode = 0
        this.bills = bills
        this.hasMore = hasMore
        this.loading = loading
        this.page = page
        this.filterYear = filterYear
        this.filterStart = filterStart
        this.filterEnd = filterEnd
        this.filterType = filterType
        this.filterStatus = filterStatus
        this.filterMonth = filterMonth
    }

    /**
     * dialogVisible goes into bills, agreed into hasMore, loginMethod into page, context into
     * filterYear, phone and code into filterStart and filterEnd, and userInfoApi into filterMonth.
     */
    constructor(
        navigator: j3.I_2,
        dialogVisible: d0.u0_2,
        agreed: d0.u0_2,
        loginMethod: d0.s0_2,
        loading: d0.u0_2,
        onSuccess: Function0<*>,
        context: Context,
        phone: d0.u0_2,
        code: d0.u0_2,
        userInfoApi: UserInfoApi
    ) {
        mode = 1
        filterType = navigator
        bills = dialogVisible
        hasMore = agreed
        page = loginMethod
        this.loading = loading
        filterStatus = onSuccess
        filterYear = context
        filterStart = phone
        filterEnd = code
        filterMonth = userInfoApi
    }

    override fun invoke(argument: Any?) {
        when (mode) {
            0 -> {
                // An argument of any other type throws ClassCastException.
                val scope = argument as C.n_2
                val itemContent = BillItemRenderer(
                    bills, hasMore, loading, page, filterYear as d0.s0_2, filterStart, filterEnd,
                    filterType as d0.u0_2, filterStatus as d0.u0_2, filterMonth as d0.s0_2
                )
                // The count is read once per call, so the list gains rows only when this lambda
                // runs again after bills changes.
                C.n_2.i(scope, (bills.value as List<*>).size, null, l0.o_2(-1528662355, true, itemContent), 6)
                // Footer row while the next page is loading
                if (loading.value as Boolean) {
                    C.n_2.g(scope, null, BillListSingletons.loadingFooter, 3)
                }
            }
            else -> {
                val navigator = filterType as j3.I_2
                val onSuccess = filterStatus as Function0<*>
                val context = filterYear as Context
                val userInfoApi = filterMonth as UserInfoApi
                // Before either login path runs, the value stored in bills (dialogVisible) is set
                // to false and the value stored in hasMore (agreed) is set to true.
                bills.value = false
                hasMore.value = true
                // A loginMethod value of 1 selects WeChat; page must be a d0.h1_2, or the cast
                // throws.
                if ((page as d0.h1_2).h() == 1) {
                    loading.value = true
                    // Both callbacks receive loading, which was just set to true.
                    val bindSuccess = WechatSuccessCallback(onSuccess, loading, 4)
                    val bindError = BindErrorCallback(context, loading, 1)
                    // These static WeChatShare fields are assigned before sendReq. A later login
                    // overwrites them.
                    WeChatShare.isBinding = true
                    WeChatShare.navigator = navigator
                    WeChatShare.bindSuccess = bindSuccess
                    WeChatShare.bindError = bindError
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // The state string is "wechat_sdk_" plus the current millisecond time, so it
                    // changes with each request.
                    req.state = "wechat_sdk_" + System.currentTimeMillis()
                    // If api is null, no request is sent, and loading keeps the true value set
                    // above.
                    WeChatShare.api?.sendReq(req)
                } else {
                    // Any loginMethod other than 1 comes here, along with phone, code and the api.
                    LoginScreenKt.submitLogin(context, page, hasMore, bills, filterStart, filterEnd, userInfoApi, onSuccess, loading)
                }
            }
        }
    }
}
