/*
 * Fetches member info off the main thread and, when MemberPurchaseUtils judges it valid, sets both
 * promo states to true on the main thread; any exception is only logged.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import app.counter.fetchMemberInfo
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.MemberInfoData
import timber.log.Timber as AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrialMemberPromoCheck(
    private val promoShown: MutableState<Boolean>,
    private val promoVisible: MutableState<Boolean>
) {
    suspend fun run() {
                try {
                    // The fetch runs on Dispatchers.IO and may yield null.
                    val memberInfo: MemberInfoData? = withContext(Dispatchers.IO) {
                        fetchMemberInfo()

                    }
                    // A null result counts as not a valid member, so nothing is shown.
                    val shouldShow = memberInfo != null && MemberPurchaseUtils.isMemberValid(memberInfo)
                    AppLogger.d("TrialMemberPromo check: isMember=${memberInfo?.isMember}, memberType=${memberInfo?.memberType}, expireTime=${memberInfo?.expireTime}, shouldShow=$shouldShow")
                    if (shouldShow) {
                        // The states are only ever set to true here, never cleared; when
                        // membership is invalid they keep their old values.
                        withContext(Dispatchers.Main) {
                            promoShown.value = true
                            promoVisible.value = true
                        }
                    }
                } catch (e: Exception) {
                    // Because the exception is caught and logged here, it does not reach the
                    // caller.
                    AppLogger.e(e, "checkAndShowTrialMemberPopup error")
                }
}
}
