package app.share.ui

import androidx.navigation.NavController

/**
 * Sets the flag on the entry below the current one, so the screen underneath sees it once this
 * screen is popped. The key must match the one read in ObserveRefresh.
 */
internal fun NavController.markShareMediaRefresh() {
    previousBackStackEntry?.savedStateHandle?.set("shareMediaRefresh", true)
}
