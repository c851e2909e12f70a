package app.coupon

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui3.MemberPurchaseUtils

/** The member gate of a screen: MemberPurchaseUtils' gate with its unlock dialog. */
@Composable
fun rememberMemberAccessGate(navController: NavController): MemberAccessGate =
    MemberPurchaseUtils.rememberMemberPurchaseState(navController)

/**
 * Asks the server whether the user is a member. A non-member also gets the gate's unlock dialog,
 * so the screen stays locked with the way to membership shown.
 */
suspend fun MemberAccessGate.check(context: Context): Boolean {
    val member = MemberPurchaseUtils.awaitMemberData()
    if (!member) requireMemberAccess {}
    return member
}
