package asset

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import com.valnoto.monkeyai.util.PreferenceManager
import java.time.LocalDate

/**
 * The home screen's trial-membership offer. Each showing is counted per day
 * (trial_member_popup_date / trial_member_popup_count), which the home screen reads to offer it at
 * most once a day.
 */
@Composable
fun TrialMemberDialog(onDismiss: () -> Unit, navController: NavController) {
    LaunchedEffect(Unit) {
        val prefs = PreferenceManager.prefs
        val today = LocalDate.now().toString()
        val count = if (prefs.getStringPref("trial_member_popup_date", "") == today) 1 + prefs.getIntPref(0, "trial_member_popup_count") else 1
        prefs.putStringPref("trial_member_popup_date", today)
        prefs.getSharedPreferences().edit().putInt("trial_member_popup_count", count).apply()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("会员试用") },
        text = { Text("开通会员，解锁全部记账功能") },
        dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                navController.navigate("memberPurchase")
            }) { Text("去看看") }
        },
    )
}

/** The home screen's coupon sign-in offer, shown at most once a day (coupon_sign_in_popup_date). */
@Composable
fun CouponSignInDialog(onDismiss: () -> Unit, navController: NavController) {
    LaunchedEffect(Unit) {
        PreferenceManager.prefs.putStringPref("coupon_sign_in_popup_date", LocalDate.now().toString())
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("签到领券") },
        text = { Text("每日签到，领取外卖优惠券") },
        dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                navController.navigate("couponSignInDetail")
            }) { Text("去签到") }
        },
    )
}
