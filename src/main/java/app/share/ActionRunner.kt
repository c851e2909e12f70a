/*
 * Packs several unrelated UI actions into one callable object: the six untyped slots are filled at
 * construction, and kind picks which branch of invoke reads them and how each slot is cast.
 * Depending on kind, it builds a date from picker fields, starts a sending or task-claim
 * coroutine, shows an unlock dialog, hands a NavScopeAction to a member-access gate, opens a proof
 * or certification page, starts a video picker or hands a string to a second launcher, computes a
 * Boolean from list and dialog state, or updates fields on a holder object. Each branch needs the
 * caller to put the right types in the right slots, because a mismatch only fails as a
 * ClassCastException when invoke runs.
 */
package app.share

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.actions.ClaimTaskCoroutine
import app.actions.NavScopeAction
import app.activity.ActivityLauncher
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.compose.saveable.ValueResolver
import app.coupon.MemberAccessGate
import app.coupon.showUnlockDialog
import ui.emailbill.ActionCoroutine
import app.ui.layout.PermissionCheck
import app.ui3.ShareMediaTaskScreen
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.isProofRejected
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements () -> Any so it can be passed wherever a no-argument lambda is expected; every branch
 * returns Unit except kind 3, which returns a Boolean.
 */
class ActionRunner(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : () -> Any {

    /**
     * Builds a kind 2 runner with the arguments reordered: showGoogleDialog lands in first, the
     * slot kind 2 casts to the Boolean state it sets to true, and timePickerState and
     * layoutDirection become the two StateHolder slots.
     */
    constructor(
        timePickerState: StateHolder,
        layoutDirection: StateHolder,
        showGoogleDialog: MutableState2<*>,
        showWeChatDialog: MutableState2<*>,
        selectedMediaFiles: MutableState2<*>,
        connectedSocialTypes: MutableState2<*>,
    ) : this(
        first = showGoogleDialog,
        second = timePickerState,
        third = layoutDirection,
        fourth = showWeChatDialog,
        fifth = selectedMediaFiles,
        sixth = connectedSocialTypes,
        kind = 2,
    )


    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val onTimeSelected = first as (LocalDateTime) -> Unit
                val timePicker = second as IntStateHolder
                val context = third as IntStateHolder
                val locale = fourth as IntStateHolder
                val layout = fifth as IntStateHolder
                val connected = sixth as IntStateHolder

                // The five holders supply, in order, the year, month, day of month, hour and
                // minute for LocalDateTime.of; an out-of-range value such as month 13 makes it
                // throw before onTimeSelected is reached.
                val selectedDateTime = LocalDateTime.of(
                    timePicker.intValue,
                    context.intValue,
                    locale.intValue,
                    layout.intValue,
                    connected.intValue,
                )
                onTimeSelected(selectedDateTime)
            }

            1 -> {
                val sendingState = first as MutableState2<String>
                val api = second as UserInfoApi
                val context = third as Context
                val onError = fourth as () -> Unit
                val scope = fifth as MutableState2<*>
                val isSending = sixth as MutableState2<*>

                // Nothing starts unless the text in sendingState has at least four characters, so
                // three or fewer is ignored; the work runs in a new IO-dispatcher scope that
                // nothing here stores or cancels.
                if (sendingState.value.length >= 4) {
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ActionCoroutine(context, api, sendingState, scope, isSending, null, onError),
                    )
                }
            }

            2 -> {
                val callback = first as MutableState2<Boolean>
                val myContext = second as StateHolder
                val sheetState = third as StateHolder
                val userManager = fourth as MutableState2<*>
                val inboxManager = fifth as MutableState2<*>
                val message = sixth as MutableState2<*>
                // The first state is set to true before showUnlockDialog runs, which also gets the
                // fixed arguments 1 and true.
                callback.value = true
                showUnlockDialog(
                    userManager,
                    myContext,
                    sheetState,
                    inboxManager,
                    callback,
                    message,
                    1,
                    true,
                )
            }

            3 -> {
                val address = first as C.I_2
                val connectStateHolder = second as IntStateHolder
                val previousState = third as MutableState2<*>
                val dialogVisible = fourth as MutableState2<*>
                val animateToEmail = fifth as MutableState2<*>
                val addressInputManager = sixth as MutableState2<*>
                // Stays false unless every check passes: connect state 1, a non-empty list in
                // previousState, a last entry in h().k, and the three flags below.
                var wasConnected = false
                // True when the last visible item has reached the final two entries
                if (connectStateHolder.intValue == 1 && (previousState.value as List<*>).isNotEmpty()) {
                    val lastItem = address.h().k.lastOrNull()
                    var threshold = address.h().n
                    if (lastItem != null) {
                        val index = (lastItem as C.z_2).a
                        // The cutoff is n minus 2 and the check is inclusive: with n of 20, a last
                        // entry whose a is 18 or more passes and 17 does not.
                        threshold -= 2
                        // dialogVisible must be true while animateToEmail and addressInputManager
                        // must both be false; each value is cast to Boolean, so a null value
                        // throws here.
                        if (index >= threshold &&
                                dialogVisible.value as Boolean &&
                                !(animateToEmail.value as Boolean) &&
                                !(addressInputManager.value as Boolean)
                        ) {
                            wasConnected = true
                        }
                    }
                }
                return wasConnected
            }

            4 -> {
                val callback = first as MemberAccessGate
                val showAll = second as CoroutineScope
                val currentUserId = third as Context
                val sequence = fourth as j3.I_2
                val debugMode = fifth as MutableState2<*>
                val connectedSocialTypes = sixth as MutableState2<*>
                // The gate gets a NavScopeAction built from the scope, context, j3.I_2 value and
                // both states with the fixed code 10; whether and when it runs is up to
                // requireMemberAccess.
                callback.requireMemberAccess(
                    NavScopeAction(showAll, currentUserId, sequence, debugMode, connectedSocialTypes, 10)
                )
            }

            5 -> {
                val task = first as ShareMediaTaskItem?
                val item = second as MutableState2<ShareMediaTaskItem?>
                val map = third as j3.I_2
                val category = fourth as CoroutineScope
                val callback = fifth as MutableState2<Boolean>
                val context = sixth as Context
                // Branches are tried in order: the passed-in task decides when it is submitted,
                // otherwise the state held in item decides.
                when {
                    task?.submitted == true -> {
                        // A submitted task reopens the proof page only when its proof was
                        // rejected; any other submitted task ends the call with no action.
                        if (!task.isProofRejected()) return Unit
                        ShareMediaTaskScreen.openProofPage(item, map)
                    }

                    // Claimed but not yet submitted means proof is still owed, so the proof page
                    // opens for the task held in item.
                    item.value?.submitted == false && item.value?.claimed == true -> {
                        ShareMediaTaskScreen.openProofPage(item, map)
                    }

                    else -> {
                        val currentTask = item.value ?: return Unit
                        // callback works as an in-flight flag: it is set to true before the claim
                        // launches, so a repeat tap while it stays true stops here, as do
                        // submitted or already claimed tasks.
                        if (currentTask.submitted || currentTask.claimed || callback.value) return Unit

                        // A task the user cannot join goes to the certification center instead of
                        // being claimed, and the in-flight flag is left untouched.
                        if (!currentTask.canParticipate) {
                            ShareMediaTaskScreen.openCertCenter(map, currentTask)
                            return Unit
                        }

                        callback.value = true
                        category.launch(
                            block = ClaimTaskCoroutine(map, currentTask, context, item, callback, null, 13),
                        )
                    }
                }
            }

            6 -> {
                val context = first as Context
                val launcher = second as ActivityLauncher
                val context2 = third as ActivityLauncher
                val context3 = fourth as String
                val isPreparing = fifth as MutableState2<Boolean>
                val hasError = sixth as MutableState2<Boolean>

                // READ_MEDIA_VIDEO is the video-read permission from Android 13 (TIRAMISU, API 33)
                // on; older releases use READ_EXTERNAL_STORAGE.
                val permission =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Manifest.permission.READ_MEDIA_VIDEO
                        } else {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        }

                val isGranted =
                        PermissionCheck.check(context, permission) ==
                                PackageManager.PERMISSION_GRANTED
                // With the permission already held, the first launcher starts directly with the
                // MP4 and QuickTime MIME types.
                if (isGranted) {
                    launcher.launch(
                        arrayOf(
                            "video/mp4",
                            "video/quicktime"
                        )
                    )
                } else {
                    // Without the permission, the preparing flag is raised and any earlier error
                    // is cleared before the second launcher gets the string from the fourth slot.
                    isPreparing.value = true
                    hasError.value = false
                    context2.launch(context3)
                }
            }

            else -> {
                val callback = first as m0.a_2
                val alignment = second as ValueResolver
                val label = third as m0.g_2
                val animationEnabled = fourth as String
                val gravity = fifth
                val platform = sixth as Array<Any?>
                var settingsChanged = false
                // b is compared by identity, so an equal but different object still counts as a
                // change, while c uses equality; only these two set settingsChanged.
                if (callback.b !== label) {
                    callback.b = label
                    settingsChanged = true
                }
                if (callback.c != animationEnabled) {
                    callback.c = animationEnabled
                    settingsChanged = true
                }
                // a, d and e are overwritten on every call, whether or not anything changed.
                callback.a = alignment
                callback.d = gravity
                callback.e = platform
                val pre = callback.f
                // Only when f is set and b or c changed is n() called on it, f cleared and then
                // a() called; otherwise f is kept.
                if (pre != null && settingsChanged) {
                    (pre as M1.A_2).n()
                    callback.f = null
                    callback.a()
                }
            }
        }
        return Unit
    }
}
