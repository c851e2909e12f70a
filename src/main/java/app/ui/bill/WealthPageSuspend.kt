/*
 * Private suspend helpers that fill Compose state holders, start background loads and settle
 * navigation transitions. Some launch IO coroutines on a new scope and return without waiting, so
 * their results reach the passed states later. Others pass their arguments to shared loaders in a
 * different order. The quota and navigation helpers act only when their guards hold, and leave
 * state unchanged otherwise.
 */
package app.ui.bill

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import app.capture.showMessage
import app.chat.ui.MonkeyAiTask
import app.navigation.NavRouteDispatcher
import app.alvera.LoadUrlRunnable
import app.alvera.SessionState
import app.ui3.QuotaDialogs
import app.ui3.launchInvitedUserEffect
import app.ui3.launchPolicyNewsLoad
import app.ui3.logWealth
import app.ui3.removeAsset
import app.ui3.submitAsset
import com.valnoto.monkeyai.data.remote.ChannelQuota
import com.valnoto.monkeyai.data.remote.ReimburseAccountListData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun loadCouponSection(
    context: MutableState<Any?>,
    option: MutableState<Any?>,
    couponContext: MutableState<Any?>,
    coupon: MutableState<Any?>,
    couponOption: MutableState<Any?>,
    coupons: MutableState<Any?>,
) {
    // The new IO scope is not tied to the caller, so this returns at once and the job is not
    // cancelled with the caller.
    CoroutineScope(Dispatchers.IO).launch(
        block = CouponContent(context, option, couponContext, coupon, couponOption, coupons, null),
    )
}

private suspend fun loadWealthPage(
    context: Context,
    navController: NavHostController,
    state: SessionState,
    webView: WebView,
    option: MutableState<Any?>,
    coupon: MutableState<Any?>,
) {
    val reverse = RetrofitManger.getToken()
    // An empty or whitespace-only token shows a login prompt and goes to the login route instead
    // of loading the page.
    if (reverse.isBlank()) {
        Log.w("AlveRaH5", "token 为空，未打开财富分")
        showMessage(context, "请先登录")
        navController.navigate("login", NavRouteDispatcher(23))
    } else {
        // The token is stored on the session state before the page loads.
        state.token = reverse
        // Reuse the last visited page only when it is a web address
        val lastUrl = navController.currentBackStackEntry?.savedStateHandle?.get<String>("pk_last_url")
            ?.takeIf { it.startsWith("http") }
            ?: ("https://wealth.example/?token=" + Uri.encode(reverse) + "#/pages/pk/home")
        // Only the part before the query is logged, so the token query string stays out of the
        // log.
        logWealth("loadUrl", lastUrl.substringBefore('?'))
        option.value = true
        coupon.value = null
        // The cache is cleared first, and the load is then posted to the WebView's message queue
        // rather than run inline.
        webView.clearCache(true)
        webView.post(LoadUrlRunnable(webView, lastUrl, 1))
    }
}

private suspend fun launchPolicyNews(
    it: MutableState<Any?>,
    lastLoadAt: MutableState<Any?>,
    page: MutableState<Any?>,
    loading: MutableState<Any?>,
    html: MutableIntState,
    jsEnabled: MutableIntState,
) {
    // The arguments are reordered: html and jsEnabled come before lastLoadAt, page and loading,
    // and 1 and true are passed as fixed values.
    launchPolicyNewsLoad(it, html, jsEnabled, lastLoadAt, page, loading, 1, true)
}

private suspend fun refreshAssetDetail(
    assetId: String,
    asset: MutableState<Any?>,
    paidAssets: MutableState<Any?>,
    assetsReadonly: MutableState<Any?>,
    assetStatus: MutableState<Any?>,
    assetReadonly: MutableIntState,
) {
    // The detail task runs on a separate IO scope, while removeAsset and then submitAsset run in
    // the caller's coroutine without waiting for it.
    CoroutineScope(Dispatchers.IO).launch(block = MonkeyAiTask(assetId, asset, null, 24))
    removeAsset(assetId, assetReadonly, paidAssets, assetsReadonly)
    submitAsset(assetId, assetReadonly, paidAssets, assetStatus)
}

private suspend fun launchInvitedUsers(
    invitedUsers: MutableState<Any?>,
    invitedUser: MutableState<Any?>,
    invitedUserActiveIndicator: MutableState<Any?>,
    isAdmin: MutableIntState,
    adminStatus: MutableIntState,
    adminChannel: MutableIntState,
) {
    // The order differs from this function's parameters: the active indicator is passed after
    // isAdmin and adminStatus, and 1 and false are fixed.
    launchInvitedUserEffect(invitedUsers, invitedUser, isAdmin, adminStatus, invitedUserActiveIndicator, adminChannel, 1, false)
}

private suspend fun applyReimburseData(
    data: ReimburseAccountListData,
    reimburseAccounts: MutableState<Any?>,
    totalPendingAmount: MutableState<Any?>,
    _totalReimbursedAmount: MutableState<Any?>,
    _error: MutableState<Any?>,
    _isLoading: MutableState<Any?>,
) {
    // Copies the list and both totals, then clears the error and loading flags so the state is
    // ready to show.
    reimburseAccounts.value = data.list
    totalPendingAmount.value = data.totalPendingAmount
    _totalReimbursedAmount.value = data.totalReimbursedAmount
    _error.value = false
    _isLoading.value = false
}

private suspend fun selectDefaultChannelQuota(
    isLoading: MutableState<Any?>,
    channelQuota: State<Any?>,
    quotaDialogType: MutableState<Any?>,
    quotaDialogChannel: MutableState<Any?>,
    _selectedAdminChannelId: MutableIntState,
    asset: MutableLongState,
) {
    // While loading, nothing changes; the state must hold a Boolean for this cast.
    if (isLoading.value as Boolean) {
        return
    }
    // Collects channel ids 1 and 2 in that order, each only if it has quota left; for example, if
    // only channel 2 has quota, the list is [2].
    val channels = buildList {
        if (QuotaDialogs.hasRemainingQuota(1, channelQuota.value as ChannelQuota)) {
            add(1)
        }
        if (QuotaDialogs.hasRemainingQuota(2, channelQuota.value as ChannelQuota)) {
            add(2)
        }
    }
    // Switch to the first channel with quota when the selected one has none
    if (channels.isNotEmpty() && !channels.contains(_selectedAdminChannelId.intValue)) {
        // For example, with channel 1 selected and the list [2], the selection becomes 2, the
        // dialog type and channel are reset, and asset becomes 0; an empty list changes nothing.
        _selectedAdminChannelId.intValue = channels.first()
        quotaDialogType.value = null
        quotaDialogChannel.value = ""
        asset.longValue = 0L
    }
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
private suspend fun syncAccountBillList(
    source: Transition<NavBackStackEntry>,
    navController: NavHostController,
    _currentEntry: NavBackStackEntry,
    adapter: MutableObjectFloatMap<String>,
    items: State<List<NavBackStackEntry>>,
    dest: ComposeNavigator,
) {
    // Acts only when the transition has settled and either the back stack is empty or the settled
    // target is the given entry.
    if (source.currentState == source.targetState &&
        (navController.currentBackStackEntry == null || source.targetState == _currentEntry)
    ) {
        for (entry in items.value) {
            // Every entry in the list is marked complete, not only the target.
            dest.state.markTransitionComplete(entry)
        }
        // Keep only the entry of the settled target
        adapter.removeIf { key, _ -> key != source.targetState.id }
    }
}
