/*
 * Runs on a background coroutine to fetch a year share URL and, at most once per calendar day, the
 * home advertisement, then reports results to Compose states on the main dispatcher. The day gate
 * compares a stored date string with today's, and that date is written only together with a
 * non-empty ad URL, so empty, failed or thrown fetches leave the gate open for the next call. Each
 * outcome of the ad branch ends in a main-thread update: updateHomeAd on success, otherwise
 * InitAds.setState with its own code.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.capture.Preferences
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserInfoApi
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the year share URL and the home advertisement from the network.
 * A found ad URL is stored under `ads` and today's date under `last_ad_shown_date`;
 * the home advertisement is fetched at most once a day.
 */
internal suspend fun homeAdFetcher(
    context: Context,
    needShareState: State<Boolean>,
    yearShareState: MutableState<Boolean>,
    homeAdState: MutableState<Boolean>,
    adVisibleState: MutableState<Boolean>,
    bagState: MutableState<Boolean>,
    counterState: MutableIntState
) {
    try {
        val preferences = Preferences(context)
        val today = LocalDate.now().toString()

        val lastShownDate = preferences.getStringPref("last_ad_shown_date", "")
        // The empty default never equals today's ISO date string, so a first run always fetches.
        val shouldShowAd = lastShownDate != today

        Timber.d("Today: $today, Last ad shown: $lastShownDate, Should show: $shouldShowAd")

        val userInfoApi = RetrofitManger.userApi

        // Year share URL fetch (independent of "should show ad today").
        if (needShareState.value) {
            // Runs before the day check and catches its own errors, so a share failure neither
            // blocks nor changes the ad outcome.
            fetchYearShare(userInfoApi, yearShareState)
        }

        // If an ad was already shown today, skip the base-info ad fetch entirely.
        if (!shouldShowAd) {
            Timber.d("Advertisement already shown today, skipping")
            withContext(Dispatchers.Main){ InitAds.setState(13, bagState) }
            return
        }

        val response = userInfoApi.getBaseInfo()
        Timber.d("getBaseInfo response: isSuccessful=${response.isSuccessful}")

        if (response.isSuccessful && response.body() != null) {
            val homeAdvertisement = response.body()!!.data.homeAdvertisement
            Timber.d("HomeAdvertisement URL: $homeAdvertisement")

            if (homeAdvertisement.isNotEmpty()) {
                preferences.putStringPref("ads", homeAdvertisement)
                preferences.putStringPref("last_ad_shown_date", today)
                // State writes switch to the main dispatcher because this function is started on
                // IO.
                withContext(Dispatchers.Main){  updateHomeAd(homeAdvertisement, homeAdState, adVisibleState, bagState,counterState) }
            } else {
                Timber.d("HomeAdvertisement is empty")
                withContext(Dispatchers.Main){  InitAds.setState(11, bagState)}
            }
        } else {
            Timber.e("getBaseInfo failed: ${response.message()}")
            withContext(Dispatchers.Main){  InitAds.setState(12, bagState) }
        }
    } catch (exception: Exception) {
        // Network and preference errors land here alike, and bagState still receives a code.
        Timber.e(exception, "getBaseInfo exception")
        withContext(Dispatchers.Main){ InitAds.setState(14, bagState)}
    }
}

private suspend fun fetchYearShare(userInfoApi: UserInfoApi, yearShareState: MutableState<Boolean>) {
    try {
        val response = userInfoApi.getYearShareUrl(1)
        // A failed or bodiless response is only logged, and yearShareState keeps its value.
        if (!response.isSuccessful || response.body() == null) {
            Timber.e("getYearShareUrl failed: ${response.message()}")
            return
        }
        val yearShareUrl = response.body()!!.data
        if (yearShareUrl.isEmpty()) return
        // Set only for a non-empty URL and only ever to true; nothing here resets it.
        withContext(Dispatchers.Main) { yearShareState.value = true }

        Timber.d("Year share URL: $yearShareUrl")
    } catch (exception: Exception) {
        Timber.e(exception, "getYearShareUrl exception")
    }
}
