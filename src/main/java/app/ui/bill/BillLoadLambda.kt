/*
 * Suspendable callable object that forwards its stored preference and four state holders to
 * showTrialMemberPopup.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import app.capture.StringPreference

class BillLoadLambda(private val event: StringPreference, private val loadingState: MutableState<Any?>, private val listState: MutableState<Any?>, private val errorState: MutableState<Any?>, private val selectedState: MutableState<Any?>) {

    suspend operator fun invoke() {
        // Passes the four states first and the event last, unlike the constructor order.
        showTrialMemberPopup(loadingState, listState, errorState, selectedState, event)
    }
}
