/*
 * Two CoroutineScope extensions write into Compose state; the coupon one also saves the popup date
 * under a fixed preference key.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.util.PreferenceManager
import kotlinx.coroutines.CoroutineScope

/** 标记签到弹窗已显示，并保存弹窗日期 */
internal fun CoroutineScope.saveCouponPopupDate(
    popupShown: MutableState<Boolean>,
    date: String,
) {
    popupShown.value = true
    PreferenceManager.prefs.putStringPref("coupon_sign_in_popup_date", date)
}

/** 将给定值写入状态 */
internal fun CoroutineScope.applyStateValue(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}
