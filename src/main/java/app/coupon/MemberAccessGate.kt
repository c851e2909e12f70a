/*
 * Gates an action on member access. A known true runs it and a known false shows the unlock
 * dialog. An unknown (null) value is resolved by a remote check in the given scope, stored through
 * updateHasMemberAccess, and then handled the same way.
 */
package app.coupon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MemberAccessGate(
    private val hasMemberAccessProvider: () -> Boolean?,
    private val updateHasMemberAccess: (Boolean) -> Unit,
    private val showUnlockDialog: () -> Unit,
    private val scope: CoroutineScope
) {
    fun requireMemberAccess(onAllowed: () -> Unit) {
        when (hasMemberAccessProvider()) {
            true -> onAllowed()
            false -> showUnlockDialog()
            null -> {
                // Access not known yet: ask the server, then decide
                scope.launch {
                    // In this branch onAllowed or the dialog runs later, inside the coroutine, and
                    // not before requireMemberAccess returns.
                    val remoteHasMember = VipManager.hasVipPermissionMember()
                    updateHasMemberAccess(remoteHasMember)
                    if (remoteHasMember) {
                        onAllowed()
                    } else {
                        showUnlockDialog()
                    }
                }
            }
        }
    }
}
