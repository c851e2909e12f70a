package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import java.net.URLEncoder
import timber.log.Timber

// Click actions that open a page only once what it needs is known, else show a dialog.

/** The year-share advert: with the flag set and a link known, hide the advert and open the share page. */
fun openYearShare(
    navigator: NavHostController,
    enabled: MutableState<Boolean>,
    url: MutableState<String>,
    dialogVisible: MutableState<Boolean>,
) {
    if (enabled.value && url.value.isNotEmpty()) {
        Timber.d("Advertisement clicked, navigating to year share page: " + url.value)
        dialogVisible.value = false
        // Encoded, so the link's own slashes stay inside one route segment.
        val encoded = URLEncoder.encode(url.value, "UTF-8")
        navigator.navigate("userShare/年度账单/$encoded/$encoded")
    } else {
        Timber.d("Advertisement clicked but no year share URL available")
    }
}

/** Channel withdrawal: with an Alipay name and account go to the apply page, else ask for them. */
fun openChannelWithdrawApply(
    navigator: NavHostController,
    name: MutableState<String>,
    account: MutableState<String>,
    dialogVisible: MutableState<Boolean>,
) {
    if (name.value.isNotEmpty() && account.value.isNotEmpty()) {
        navigator.navigate("channelWithdrawApply")
    } else {
        dialogVisible.value = true
    }
}

/** Hair withdrawal: with an Alipay name and account go to the withdraw page, else ask for them. */
fun openHairWithdraw(
    navigator: NavHostController,
    name: MutableState<String>,
    account: MutableState<String>,
    dialogVisible: MutableState<Boolean>,
) {
    if (name.value.isNotEmpty() && account.value.isNotEmpty()) {
        navigator.navigate("hairWithdraw")
    } else {
        dialogVisible.value = true
    }
}
