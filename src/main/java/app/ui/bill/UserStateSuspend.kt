/*
 * Copies five amounts and the user's chain address into separate Compose state holders in a single
 * call, so every reader of these states sees the new values on its next recomposition.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.UserData
import androidx.compose.runtime.MutableState

fun updateUserState(
    invitedCount: Long, totalRewardAmount: Long, withdrawableAmount: Long, pendingWithdrawalAmount: Long, cumulativeWithdrawalAmount: Long,
    userResponse: UserData?,
    invitedUsersState: MutableState<Long>, totalRewardState: MutableState<Long>, withdrawableAmountState: MutableState<Long>,
    pendingWithdrawalState: MutableState<Long>, cumulativeWithdrawalState: MutableState<Long>, chainAddressState: MutableState<String>
) {
    invitedUsersState.value = invitedCount
    totalRewardState.value = totalRewardAmount
    withdrawableAmountState.value = withdrawableAmount
    pendingWithdrawalState.value = pendingWithdrawalAmount
    cumulativeWithdrawalState.value = cumulativeWithdrawalAmount
    // A null response and a null address both fall back to the empty string, because this state
    // holds a non-null String.
    chainAddressState.value = userResponse?.chainAddress ?: ""
}
