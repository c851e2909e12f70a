/*
 * Bundles thirteen screen callbacks into one function object: a constructor stores the needed
 * objects in first to fourth and state, with kind picking the action, and invoke() casts them back
 * and calls the matching private helper in the companion. Some actions only change Compose state,
 * such as dialog flags, the selected platform or load-more checks. Others launch background work
 * through async with a block object built from the captured values. Each constructor fixes the
 * order of the slots, so the casts in invoke() must match what that constructor stored; an outer
 * type mismatch throws ClassCastException only when the action runs.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.activity.ActivityLauncher
import app.capture.AudioRecorderManager
import app.capture.Preferences
import app.capture.showMessage
import app.coupon.MemberAccessGate
import app.data.state.AppSkins
import app.share.FamilyMemberBinder
import app.share.ui.ChannelLoadJob
import app.theme.NavDestinations
import app.theme.SkinApplyBlock
import app.theme.SkinViewModel
import app.theme.ThemeApplyBlock
import app.ui.bill.AccountBookLoader
import app.ui.bill.showTrialMemberPopup
import app.ui2.SaveAssetsLambda
import app.ui2.WithdrawAndIdentityLambda
import app.ui3.AppContextHolder
import app.ui3.async
import app.ui3.hasNotificationPermission
import app.ui3.hasOverlayPermission
import app.ui3.isAccessibilityServiceEnabled
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

// One class for several screen actions; `kind` selects which one invoke() runs.
@Suppress("UNCHECKED_CAST")
class ActionLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val state: MutableState<*>
) : () -> Any? {

    /**
     * Kind 0: the gate, context, recorder and launcher go into first to fourth in the order given,
     * and state is passed through unchanged to the records block.
     */
    constructor(gate: MemberAccessGate, context: Context, recorder: AudioRecorderManager, launcher: ActivityLauncher, state: MutableState<*>) :
        this(0, gate, context, recorder, launcher, state)

    override fun invoke(): Any? {
        // Kinds 0 to 11 are matched explicitly; every other value, including 12 from the channel
        // constructor, falls to loadChannel. The casts cannot check generic type arguments, so a
        // state holding the wrong element type fails later, where its value is read.
        return when (this.kind) {
            0 -> openRecords(first as MemberAccessGate, second as Context, third as AudioRecorderManager, fourth as ActivityLauncher, state)
            // Kind 1 stores platformType in first and context in second, which is why they are
            // read in swapped order here.
            1 -> checkPermissionsAndOpen(second as Context, first as State<PlatformType>, third as MutableIntState, fourth as MutableState<Boolean>, state as MutableState<Boolean>)
            2 -> bindFamilyMember(first as String, second as Context, third as () -> Unit, fourth as MutableState<*>, state)
            3 -> showTrialPopup(first as MutableState<*>, second as MutableState<*>, third as MutableState<*>, fourth as Preferences.Cache, state as MutableState<Boolean>)
            4 -> handleWebBack(first as WebView, second as State<Boolean>, third as AtomicBoolean, fourth as NavHostController, state as MutableState<String?>)
            5 -> shouldLoadMore(first as LazyListState, second as MutableIntState, third as State<Boolean>, fourth as State<Boolean>, state as MutableState<List<*>>)
            6 -> saveAssets(first as String, second as String, third as MutableState<*>, fourth as NavHostController, state as MutableState<String>)
            7 -> shouldLoadNextPage(first as LazyListState, second as State<Boolean>, third as State<Boolean>, fourth as State<Boolean>, state as MutableState<Boolean>)
            8 -> loadAccountBook(first as MutableState<*>, second as MutableState<*>, third as MutableState<*>, fourth as MutableState<*>, state as MutableState<Boolean>)
            9 -> applySkinAndTheme(first as SkinViewModel, second as Context, third as NavHostController, fourth as State<NavDestinations>, state as MutableState<String>)
            10 -> submitWithdraw(first as CoroutineScope, second as Context, third as NavHostController, fourth as MutableState<Boolean>, state)
            11 -> selectPlatform(first as ShareMediaPlatform, second as Context, third as MutableState<Boolean>, fourth as State<List<ShareMediaAccount>>, state as MutableState<ShareMediaPlatform?>)
            else -> loadChannel(first as Int?, second as Context, third as CoroutineScope, fourth as MutableState<Boolean>, state as MutableState<String>)
        }
    }

    /**
     * Kind 9 reorders the slots: context lands in second, navController in third, themeType in
     * fourth and selectedSkin in state, matching the casts for applySkinAndTheme.
     */
    constructor(viewModel: SkinViewModel, navController: NavHostController, selectedSkin: MutableState<*>, context: Context, themeType: MutableState<*>) :
        this(9, viewModel, context, navController, themeType, selectedSkin)

    /**
     * Kind 1: the state parameter becomes the permission dialog flag that checkPermissionsAndOpen
     * clears first.
     */
    constructor(context: Context, state: MutableState<*>, platformType: MutableState<*>, step: MutableIntState, showDialog: MutableState<*>) :
        this(1, platformType, context, step, showDialog, state)

    /**
     * Kind 11: selectedPlatform goes into state, the bind-choice dialog flag into third and the
     * account list into fourth.
     */
    constructor(platform: ShareMediaPlatform, context: Context, selectedPlatform: MutableState<*>, showBindChoiceDialog: MutableState<*>, accounts: MutableState<*>) :
        this(11, platform, context, showBindChoiceDialog, accounts, selectedPlatform)

    /**
     * Generic form with the kind given last; the caller must put each value in the slot that
     * invoke() casts for that kind, and third has to be a MutableState.
     */
    constructor(state: MutableState<*>, first: Any?, second: Any?, third: MutableState<*>, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, state)

    /**
     * Builds kind 12, which has no branch of its own and is handled by the else case; phoneInput
     * becomes state.
     */
    constructor(channelId: Int?, scope: CoroutineScope, phoneInput: MutableState<*>, loginRequested: MutableState<*>, context: Context) :
        this(12, channelId, context, scope, loginRequested, phoneInput)

    /**
     * Generic form for kinds whose second slot is a Context; state is the fourth argument and
     * fourth is the fifth.
     */
    constructor(first: Any?, context: Context, third: Any?, state: MutableState<*>, fourth: MutableState<*>, kind: Int) :
        this(kind, first, context, third, fourth, state)

    /**
     * Generic form where the second argument is state and the third fills the second slot.
     */
    constructor(first: Any?, state: MutableState<*>, second: MutableState<*>, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, state)

    private companion object {
        private fun openRecords(gate: MemberAccessGate, context: Context, recorder: AudioRecorderManager, launcher: ActivityLauncher, state: MutableState<*>) {
            // Only builds the records block here; what happens to it is up to the gate's
            // requireMemberAccess.
            gate.requireMemberAccess(LoadRecordsBlock(0, context, recorder, launcher, state))
        }

        private fun checkPermissionsAndOpen(context: Context, platformType: State<PlatformType>, step: MutableIntState, showDialog: MutableState<Boolean>, showPermissionDialog: MutableState<Boolean>) {
            // The permission dialog is hidden before the checks, so when a permission is still
            // missing the call just closes it and nothing advances.
            showPermissionDialog.value = false
            // OCR platforms additionally need the capture holder and its permission
            if ((!platformType.value.isOCR() || AppContextHolder.current != null && hasNotificationPermission(context))
                && hasOverlayPermission(context) && isAccessibilityServiceEnabled(context)
            ) {
                // Because && binds tighter than ||, a non-OCR platform skips the holder and
                // notification checks but still needs overlay and accessibility. Once all checks
                // pass, a plan that is neither monthly nor yearly opens the dialog, while a
                // monthly or yearly plan moves step to 1.
                if (!platformType.value.isMonth() && !platformType.value.isYear()) {
                    showDialog.value = true
                } else {
                    step.intValue = 1
                }
            }
        }

        private fun bindFamilyMember(memberId: String, context: Context, onLoginRequired: () -> Unit, joinedHosts: MutableState<*>, balanceText: MutableState<*>) {
            // Launches the binder on a new CoroutineScope on Dispatchers.IO rather than a
            // screen-owned scope; the binder takes balanceText before joinedHosts.
            async(CoroutineScope(Dispatchers.IO), null, FamilyMemberBinder(memberId, context, onLoginRequired, balanceText, joinedHosts, null), 3)
        }

        private fun showTrialPopup(versionText: MutableState<*>, insufficientCreditsMessage: MutableState<*>, upgradeMessage: MutableState<*>, cache: Preferences.Cache, showTrialNavigationPopup: MutableState<Boolean>) {
            // The popup flag is cleared first and then passed, with the messages and cache, to
            // showTrialMemberPopup.
            showTrialNavigationPopup.value = false
            showTrialMemberPopup(versionText, showTrialNavigationPopup, insufficientCreditsMessage, upgradeMessage, cache)
        }

        private fun handleWebBack(webView: WebView, pendingClear: State<Boolean>, backFlowLock: AtomicBoolean, navController: NavHostController, currentPageOwnerUrl: MutableState<String?>) {
            val ownerUrl = currentPageOwnerUrl.value
            // An owner URL that is null, empty or only whitespace counts as missing.
            val ownerMissing = ownerUrl == null || ownerUrl.isBlank()
            val url = webView.url
            val path: String?
            if (url != null && !url.isBlank() && url != "about:blank") {
                // The H5 pages route by hash, so the route without its query string is compared
                // ("https://host/?token=t#/pages/pk/home?tab=2" counts as the root); a URL without
                // a hash compares its path.
                path = Uri.parse(url.trim()).let { (it.fragment ?: it.path)?.substringBefore('?') }
            } else {
                // A null, blank or about:blank URL leaves path null, which counts as the root
                // below.
                path = null
            }

            // the H5 root page has no page of its own to go back to
            val atRoot = !(path != null && path.length != 0 && path != "/" && path != "/pages/pk/home")

            // Example: a path of /pages/pk/home, / or an empty path means the root. Going back
            // inside the WebView needs all three conditions: no pending clear, no owner URL and a
            // non-root page. In every other case the screen is closed.
            if (!pendingClear.value && ownerMissing && !atRoot) {
                Log.i("AlveRaH5", "back goBack")
                webView.goBack()
            } else if (backFlowLock.compareAndSet(false, true)) {
                Log.i("AlveRaH5", "closeWebView")
                webView.stopLoading()
                navController.d()
            }
        }

        private fun shouldLoadMore(listState: LazyListState, maxCount: MutableIntState, isLoading: State<Boolean>, isLoadingMore: State<Boolean>, items: MutableState<List<*>>): Boolean {
            val layoutInfo = listState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            val totalCount = layoutInfo.totalItemsCount
            // Example: with 20 items and item 18 last visible, 18 >= 18 passes, so more loads if
            // fewer than maxCount items are held and no load is running. An empty list or no
            // visible item (index -1) gives false.
            return totalCount > 0 && lastVisibleIndex >= totalCount - 2 && items.value.size < maxCount.intValue
                && !isLoading.value && !isLoadingMore.value
        }

        private fun saveAssets(packageName: String, appName: String, progress: MutableState<*>, navController: NavHostController, assetUrl: MutableState<String>) {
            // Only an empty URL is skipped; a URL made of spaces still starts the save.
            if (assetUrl.value.length == 0) {
                return
            } else {
                async(CoroutineScope(Dispatchers.IO), null, SaveAssetsLambda(packageName, appName, assetUrl, progress, navController, null), 3)
            }
        }

        private fun shouldLoadNextPage(listState: LazyListState, isPageLoading: State<Boolean>, isLoadingMore: State<Boolean>, isRefreshing: State<Boolean>, hasMore: MutableState<Boolean>): Boolean {
            val layoutInfo = listState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            val totalCount = layoutInfo.totalItemsCount
            // Uses the same near-end test as shouldLoadMore, but the stop condition is the hasMore
            // flag instead of a count cap, and a running refresh also blocks the load.
            return totalCount > 0 && lastVisibleIndex >= totalCount - 2 && hasMore.value
                && !isPageLoading.value && !isLoadingMore.value && !isRefreshing.value
        }

        private fun loadAccountBook(channelName: MutableState<*>, phoneNumber: MutableState<*>, cardNumber: MutableState<*>, uiState: MutableState<*>, isSubmitting: MutableState<Boolean>) {
            // The submitting flag is raised before the loader is launched and is also handed to
            // the loader.
            isSubmitting.value = true
            async(CoroutineScope(Dispatchers.IO), null, AccountBookLoader(channelName, phoneNumber, cardNumber, uiState, isSubmitting, null, 2), 3)
        }

        private fun applySkinAndTheme(viewModel: SkinViewModel, context: Context, navController: NavHostController, themeType: State<NavDestinations>, selectedSkin: MutableState<String>) {
            val skinId = selectedSkin.value
            // An id that AppSkins does not know falls back to the default skin.
            val skin = AppSkins.findById(skinId) ?: AppSkins.defaultSkin
            async(viewModel.viewModelScope, null, SkinApplyBlock(viewModel, skin, null), 3)
            // The raw selected id is stored as the pending launcher icon skin, even when the
            // default skin was applied instead.
            Preferences(context).putStringPref("pending_launcher_icon_skin", selectedSkin.value)
            // Both the skin block and the theme block are launched on the view model's
            // viewModelScope.
            async(viewModel.viewModelScope, null, ThemeApplyBlock(viewModel, themeType.value, null), 3)
            navController.d()
        }

        private fun submitWithdraw(scope: CoroutineScope, context: Context, navController: NavHostController, isSubmitting: MutableState<Boolean>, phoneNumber: MutableState<*>) {
            async(scope, null, WithdrawAndIdentityLambda(context, navController, phoneNumber, null), 3)
            isSubmitting.value = false
        }

        private fun selectPlatform(platform: ShareMediaPlatform, context: Context, showBindChoiceDialog: MutableState<Boolean>, accounts: State<List<ShareMediaAccount>>, selectedPlatform: MutableState<ShareMediaPlatform?>) {
            selectedPlatform.value = platform
            showBindChoiceDialog.value = false
            // Matches accounts by platform code and takes the first one found.
            val account = accounts.value.firstOrNull { it.platformCode == platform.code }
            // No account, or an account with status 2, shows a fixed message. In either case the
            // platform stays selected and the dialog stays closed.
            if (account == null || account.status == 2) {
                showMessage(context, "请先完成该渠道账号认证")
            }
        }

        private fun loadChannel(channelId: Int?, context: Context, scope: CoroutineScope, loginRequested: MutableState<Boolean>, phoneInput: MutableState<String>) {
            // A null channel id does nothing.
            if (channelId != null) {
                // A non-blank phone input only sets loginRequested; the channel job is launched
                // only when the input is blank.
                if (!phoneInput.value.isBlank()) {
                    loginRequested.value = true
                } else {
                    async(scope, null, ChannelLoadJob(context, channelId, phoneInput, loginRequested, null), 3)
                }
            }
        }
    }
}
