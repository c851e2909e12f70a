package app.ui.bill

import androidx.compose.runtime.MutableState

/** Asks the family section to fetch the family again by raising its refresh flag. */
fun launchDataRefresh(refresh: MutableState<Boolean>) {
    refresh.value = true
}
