package app.navigation

import android.content.Context
import app.compose.runtime.MutableState
import app.compose.runtime.State
import app.compose.runtime.StateHolder
import app.logging.Logger
import app.ui3.updateAgreement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal fun launchAdStartup(
    context: Context,
    shouldFetch: State<Boolean>,
    needShare: MutableState<Boolean>,
    hasAds: MutableState<Boolean>,
    adVisible: MutableState<Boolean>,
    bag: MutableState<Boolean>,
    sleep: StateHolder
) {
    Logger.debug("AppNavigation started - Fetching advertisement")
    // No reference to the scope is kept and the Deferred is dropped, so nothing cancels the fetch;
    // this returns at once.
    CoroutineScope(Dispatchers.IO).async {
        homeAdFetcher(context, shouldFetch, needShare, hasAds, adVisible, bag, sleep)
    }
}

internal fun checkAdStartup(
    context: Context,
    shouldFetch: State<Boolean>,
    needShare: MutableState<Boolean>,
    hasAds: MutableState<Boolean>,
    adVisible: MutableState<Boolean>,
    bag: MutableState<Boolean>,
    sleep: StateHolder
) {
    if (shouldFetch.value) {
        // States bind to the parameter names written here, not to matching names; timeTen takes
        // sleep's value at call time.
        updateAgreement(
            hasAds = needShare,
            adVisible = hasAds,
            bag = adVisible,
            cxt = context,
            shouldFetch = bag,
            sleep = sleep,
            timeTen = sleep.intValue(),
            mounted = true
        )
    }
}
