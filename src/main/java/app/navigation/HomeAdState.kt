package app.navigation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** How homeAdFetcher ends when there is no home advertisement to show. */
object InitAds {
    /** code: 11 empty ad, 12 failed request, 13 already shown today, 14 error; the bag shows instead. */
    fun setState(code: Int, bag: MutableState<Boolean>) {
        bag.value = true
    }
}

/** A home advertisement arrived: show it and hide the bag while it is up. */
fun updateHomeAd(
    url: String,
    homeAdState: MutableState<Boolean>,
    adVisibleState: MutableState<Boolean>,
    bagState: MutableState<Boolean>,
    counterState: MutableIntState,
) {
    homeAdState.value = url.isNotEmpty()
    adVisibleState.value = true
    bagState.value = false
}
