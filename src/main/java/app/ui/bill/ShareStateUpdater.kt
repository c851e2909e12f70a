/*
 * Passes four boolean states and a string preference unchanged to showTrialMemberPopup, adding no
 * logic.
 */
package app.ui.bill

import app.capture.Preferences
import app.compose.runtime.MutableState2

private fun updateShareState(
    firstState: MutableState2<Boolean>,
    secondState: MutableState2<Boolean>,
    thirdState: MutableState2<Boolean>,
    fourthState: MutableState2<Boolean>,
    owner: Preferences.StringPreference
) {
    showTrialMemberPopup(firstState, secondState, thirdState, fourthState, owner)
}
