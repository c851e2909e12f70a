/*
 * Holds membership helpers. One runs the VipManager permission check on the IO dispatcher, two
 * judge a MemberInfoData record, and a composable builds a MemberAccessGate. The composable keeps
 * a dialog flag, a pending action and a nullable access flag in Compose state, and shows
 * MemberRequiredDialog while the flag is set. It gives the gate lambdas that read and write that
 * state, plus its own coroutine scope.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.navigation.NavController

import app.coupon.MemberAccessGate
import app.coupon.MemberRequiredDialog
import app.coupon.VipManager
import app.capture.parseDateTime
import timber.log.Timber
import com.valnoto.monkeyai.data.remote.MemberInfoData
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MemberPurchaseUtils {
internal suspend fun awaitMemberData() =
    withContext(Dispatchers.IO) {
        // withContext moves the call onto the IO dispatcher, so callers on the main thread suspend
        // here instead of blocking.
        VipManager.hasVipPermissionMember()
    }

/** A trial member: a valid membership of type 1 (the lifetime one is type 2). */
internal fun isTrialMember(info: MemberInfoData): Boolean = info.isMember && info.memberType == 1

/**
 * Only type 1 with isMember set can pass. A blank expiry counts as valid. Otherwise the record is
 * valid while the parsed expiry is not before the current local time.
 */
internal fun isMemberValid(info: MemberInfoData): Boolean { with(info) {
    if (memberType != 1 || !isMember) return false
    // 到期时间为空视为长期有效
    if (expireTime.isBlank()) return true

    val expired = try {
        // The 'T' is replaced with a space so ISO-style values with a T separator fit the
        // space-separated pattern. Surrounding whitespace is trimmed first.
        parseDateTime(expireTime.trim().replace('T', ' '), "yyyy-MM-dd HH:mm:ss").isBefore(
            LocalDateTime.now()
        )
    } catch (e: Exception) {
        Timber.e(e, "parse member expireTime failed: $expireTime")
        // isMember is always true at this point, so an expiry that cannot be parsed is logged and
        // treated as valid.
        return isMember
    }

    return !expired
} }


@Composable
internal fun rememberMemberPurchaseState(navController: NavController): MemberAccessGate {
    var pendingAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    var showDialog by remember { mutableStateOf(false) }
    // This flag has three values. It starts as null and changes only through the setter lambda
    // handed to the gate.
    var hasMemberAccess by remember { mutableStateOf<Boolean?>(null) }
    val scope = rememberCoroutineScope()

    if (showDialog) {
        MemberRequiredDialog(
            {
                showDialog = false
                // The dialog is hidden before the pending action is launched in the composable's
                // scope. Launching in that scope ties the action to this composition, and it is
                // cancelled when the composable leaves.
                scope.launch { pendingAction?.invoke() }
            },
            navController,
            null
        )
    }

    // The gate is rebuilt only when navController or scope changes. Its lambdas go through the
    // delegated state, so even a remembered gate always reads and writes the current values and
    // recomposes this composable.
    return remember(navController, scope) {
        MemberAccessGate(
            { hasMemberAccess },
            { hasMemberAccess = it },
            { showDialog = true },

            scope
        )
    }
}
}
