/*
 * Packs many small UI callbacks into one invocable object: the actionId chosen at construction
 * selects which branch runs, and each branch reads or writes the two state holders passed in. Most
 * branches either set flags (false, true, null or empty text) or copy a field from a data object
 * in sourceState into targetState, while some hand the holders themselves to helpers. Every branch
 * returns Unit except the default one, which returns a Boolean, so a caller that needs that result
 * must cast the Any it gets back.
 */
package ui.emailbill

import app.capture.isNumeric
import app.ui.eltario.updateState
import app.ui.bill.launchDataRefresh
import app.ui2.AccountSyncAction
import app.ui2.loadUserData
import app.ui2.setToggleState
import app.ui3.setChecked
import app.ui3.setFlag
import app.ui3.setFlagState
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.ChannelInfoData
import com.valnoto.monkeyai.data.remote.HairTotalData
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import app.compose.runtime.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * actionId is fixed per instance; values 0 to 26 have their own branches, and every other value
 * falls into the platform check at the end.
 */
class UiStateAction(
    val sourceState: u0_2<Any?>,
    val targetState: u0_2<Any?>,
    val actionId: Int
) : () -> Any {

    /**
     * Each branch that reads sourceState.value casts it to the type it expects, so a null or
     * differently typed value makes the cast throw instead of returning.
     */
    override operator fun invoke(): Any {
        when (actionId) {
            0 -> {
                sourceState.value = false
                targetState.value = true
                return Unit
            }
            1 -> {
                // Branches 1 through 6 behave alike: the target becomes true only while the bill
                // is in edit mode, otherwise nothing changes, and the target is never reset to
                // false here.
                val billData = sourceState.value as BillDetailData
                if (billData.isEdit) {
                    targetState.value = true
                    return Unit
                }
                return Unit
            }
            2 -> {
                val billData = sourceState.value as BillDetailData
                if (billData.isEdit) {
                    targetState.value = true
                    return Unit
                }
                return Unit
            }
            3 -> {
                val billData = sourceState.value as BillDetailData
                if (billData.isEdit) {
                    targetState.value = true
                    return Unit
                }
                return Unit
            }
            4 -> {
                val billData = sourceState.value as BillDetailData
                if (billData.isEdit) {
                    targetState.value = true
                    return Unit
                }
                return Unit
            }
            5 -> {
                val billData = sourceState.value as BillDetailData
                if (billData.isEdit) {
                    targetState.value = true
                    return Unit
                }
                return Unit
            }
            6 -> {
                val billData = sourceState.value as BillDetailData
                if (billData.isEdit) {
                    targetState.value = true
                    return Unit
                }
                return Unit
            }
            7 -> {
                sourceState.value = false
                // Branches 7 and 8 clear the source flag before handing the target holder to
                // launchDataRefresh.
                launchDataRefresh(targetState)
                return Unit
            }
            8 -> {
                sourceState.value = false
                launchDataRefresh(targetState)
                return Unit
            }
            9 -> {
                // updateState gets the holder itself together with true, not its value; the target
                // is cleared to null afterwards.
                updateState(sourceState, true)
                targetState.value = null
                return Unit
            }
            10 -> {
                sourceState.value = false
                targetState.value = null
                return Unit
            }
            11 -> {
                sourceState.value = null
                targetState.value = ""
                return Unit
            }
            12 -> {
                val inputText = sourceState.value as String
                // The target is set only when the text is non-empty and isNumeric accepts it; an
                // empty string stops at the length check, so isNumeric never sees it. Branches 16
                // and 17 do the same with setFlag.
                if (inputText.length > 0 && isNumeric(inputText)) {
                    setChecked(targetState, true)
                    return Unit
                }
                return Unit
            }
            13 -> {
                val inputText = sourceState.value as String
                if (inputText.length > 0 && isNumeric(inputText)) {
                    setChecked(targetState, true)
                    return Unit
                }
                return Unit
            }
            14 -> {
                // Branches 14, 18, 20 and 23 copy the withdrawable amount from the balance object
                // in source into target, each from its own response type.
                val channelInfo = sourceState.value as ChannelInfoData
                targetState.value = channelInfo.withdrawableAmount
                return Unit
            }
            15 -> {
                sourceState.value = false
                targetState.value = ""
                return Unit
            }
            16 -> {
                val inputText = sourceState.value as String
                if (inputText.length > 0 && isNumeric(inputText)) {
                    setFlag(targetState, true)
                    return Unit
                }
                return Unit
            }
            17 -> {
                val inputText = sourceState.value as String
                if (inputText.length > 0 && isNumeric(inputText)) {
                    setFlag(targetState, true)
                    return Unit
                }
                return Unit
            }
            18 -> {
                val hairTotal = sourceState.value as HairTotalData
                targetState.value = hairTotal.canWithdrawAmount
                return Unit
            }
            19 -> {
                sourceState.value = false
                targetState.value = true
                return Unit
            }
            20 -> {
                val balance = sourceState.value as RedPacketBalanceData
                targetState.value = balance.withdrawable
                return Unit
            }
            21 -> {
                setFlagState(sourceState, false)
                targetState.value = null
                return Unit
            }
            22 -> {
                // loadUserData gets both holders and does all the work; this branch only forwards
                // them.
                loadUserData(sourceState, targetState)
                return Unit
            }
            23 -> {
                val taskBalance = sourceState.value as TaskBalanceResponse
                targetState.value = taskBalance.withdrawable
                return Unit
            }
            24 -> {
                setToggleState(sourceState, false)
                targetState.value = null
                return Unit
            }
            25 -> {
                // Branches 25 and 26 start AccountSyncAction with the argument 12 in a new scope
                // on the IO dispatcher and return at once, without waiting for the job or tying it
                // to any lifecycle.
                CoroutineScope(Dispatchers.IO).launch(block = AccountSyncAction(sourceState, targetState, null, 12))
                return Unit
            }
            26 -> {
                CoroutineScope(Dispatchers.IO).launch(block = AccountSyncAction(sourceState, targetState, null, 12))
                return Unit
            }
            else -> {
                // Returns true only if every allowed platform has at least one account with the
                // same code and status 1. Example: platforms A and B with accounts A (status 1)
                // and B (status 0) returns false at B. An empty platform list returns false, and a
                // non-empty list with no accounts returns false on the first platform.
                val allowedPlatforms = sourceState.value as List<ShareMediaPlatform>
                if (allowedPlatforms.isEmpty()) {
                    return false
                }
                val platformCodes = allowedPlatforms
                if (platformCodes == null || platformCodes.isEmpty()) {
                    return true
                }
                val accounts = targetState.value as List<ShareMediaAccount>
                for (platform in platformCodes) {
                    if (accounts == null || accounts.isEmpty()) {
                        return false
                    }
                    var found = false
                    // Scanning stops at the first match, so extra accounts for the same platform
                    // don't matter; one account with status 1 is enough.
                    for (account in accounts) {
                        if (account.platformCode == platform.code && account.status == 1) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        return false
                    }
                }
                return true
            }
        }
    }
}
