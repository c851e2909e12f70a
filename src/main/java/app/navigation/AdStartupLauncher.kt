/*
 * Starts the home advertisement fetch off the main thread when a gating state is true:
 * checkAdStartup reads the gate, and launchAdStartup hands every state on to homeAdFetcher inside
 * an IO coroutine.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import timber.log.Timber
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
    sleep: MutableIntState
) {
    Timber.d("AppNavigation started - Fetching advertisement")
    // A new scope is made for each call and its Deferred is dropped, so nothing here awaits or
    // cancels the fetch; shouldFetch arrives in homeAdFetcher as needShareState.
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
    sleep: MutableIntState
) {
    // Each call made while the value is true starts one more fetch.
    if (shouldFetch.value) {
        launchAdStartup(
            shouldFetch = shouldFetch,
            needShare = needShare,
            hasAds = hasAds,
            adVisible = adVisible,
            context = context,
            bag = bag,
            sleep = sleep
        )

    }
}
