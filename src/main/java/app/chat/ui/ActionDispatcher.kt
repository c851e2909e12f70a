/*
 * Turns four captured untyped values and a case number into a no-argument callback for the UI.
 * invoke picks a branch by caseIndex, casts the captured values to the types that branch needs,
 * and performs its effect: recording audio, toggling playback, deleting a bill, running a script
 * after a permission check, navigating to an app-bill route, starting screen capture, launching a
 * user action, redirecting a composer, or updating size-tracking state. Most branches read and
 * reset MutableState2 holders owned by the caller. The secondary constructors reorder their
 * arguments into the primary slots, so each call site must match the branch whose casts expect
 * that order, or invoke throws ClassCastException.
 */
package app.chat.ui

import activity.ActivityLauncher
import app.capture.AudioRecorderManager
import changes.SavedSlotTable
import collect.RegularImmutableList
import compat.PermissionCheck
import coroutines.CoroutineScope
import app.automation.AppTaskCoroutine
import app.automation.UserActionCoroutine
import logging.AppLogger
import media.MediaItem
import media.MediaItemBuilder
import navigation.NavController
import navigation.NavHelper
import app.compose.runtime.LayoutSnapshot
import app.compose.runtime.MutableState2
import runtime.SavedComposition
import app.script.ScriptRunLambda
import app.script.ScriptViewModel
import app.compose.layout.ActivityLaunchState
import sizing.LayoutContext
import sizing.SizeChangeAction
import sizing.SizeTracker
import text.CueGroup
import app.ui3.AppContextHolder
import util.CoroutineLauncher
import util.hasNotificationPermission
import util.isAccessibilityServiceEnabled
import util.openNotificationSettings
import com.valnoto.monkeyai.CaptureScreenActivity
import com.valnoto.monkeyai.data.local.EltaRioPrefs
import com.valnoto.monkeyai.data.remote.AiChatBillStatus
import com.valnoto.monkeyai.data.remote.AppRankingData
import com.valnoto.monkeyai.data.remote.Book
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.media3.exoplayer.ExoPlayer
import java.time.YearMonth
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Runs one of several UI callbacks, selected by [caseIndex], on the captured values.
 */
class ActionDispatcher(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function0<Any?> {

    /**
     * Swaps the first two values so context lands in first and scope in second, the slots branches
     * 6 and 7 cast to Context and CoroutineScope.
     */
    constructor(scope: CoroutineScope?, context: Context?, third: Any?, fourth: Any?, caseIndex: Int) :
        this(caseIndex, context, scope, third, fourth)

    /**
     * Fixes caseIndex to 4 and stores pendingDeleteIndex, viewModel and showPermissionSheet in
     * second, third and fourth, the slots branch 4 reads them from.
     */
    constructor(
        context: Context?,
        showPermissionSheet: MutableState2<*>?,
        pendingDeleteIndex: MutableState2<*>?,
        viewModel: ScriptViewModel?
    ) : this(4, context, pendingDeleteIndex, viewModel, showPermissionSheet)

    /**
     * The third positional argument is stored as fourth and the fourth as third, so positional
     * callers must keep that order for the casts to match.
     */
    constructor(first: Any?, second: Any?, fourth: MutableState2<*>?, third: MutableState2<*>?, caseIndex: Int) :
        this(caseIndex, first, second, third, fourth)

    /**
     * Every branch returns Unit except 7, which returns the result of CoroutineLauncher.launch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any caseIndex outside 0 to 8, negatives included, reaches the else branch, which expects
        // two numbers, a SizeTrackerState and a LayoutContext.
        when (caseIndex) {
            0 -> {
                val context = first as Context
                val audioRecorderManager = second as AudioRecorderManager
                val activityLauncher = third as ActivityLauncher<String>
                val isRecording = fourth as MutableState2<Boolean>
                // Recording starts only when RECORD_AUDIO is already granted; otherwise only the
                // permission request is launched, and this callback leaves isRecording unchanged.
                if (PermissionCheck.check(context, android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    BillActions.updateState(isRecording, true)
                    audioRecorderManager.startRecording()
                } else {
                    activityLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
                }
                return Unit
            }
            1 -> {
                val context = first as Context
                // A null url is kept and gives the media item a null uri instead of going through
                // Uri.parse.
                val url = second as String?
                val isPlaying = fourth as MutableState2<Boolean>
                val player = third as MutableState2<ExoPlayer?>
                // isPlaying decides the direction: true tears down the stored player, false builds
                // and starts a new one.
                if (isPlaying.value) {
                    val existingPlayer = player.value
                    if (existingPlayer != null) {
                        // Stop playback and reset the current cues
                        val exoPlayerImpl = existingPlayer as androidx.media3.exoplayer.a_2
                        exoPlayerImpl.X()
                        exoPlayerImpl.S(null)
                        exoPlayerImpl.e0 = CueGroup(
                            RegularImmutableList.EMPTY,
                            exoPlayerImpl.k0.s
                        )
                    }
                    val currentPlayer = player.value
                    if (currentPlayer != null) {
                        (currentPlayer as androidx.media3.exoplayer.a_2).K()
                    }
                    // Clearing both holders after teardown makes the next invoke take the create
                    // path.
                    player.value = null
                    isPlaying.value = false
                } else {
                    val newPlayer = ExoPlayer.a_2(context).a()
                    val mediaItem = MediaItem.EMPTY
                    val mediaItemBuilder = MediaItemBuilder()
                    mediaItemBuilder.uri = if (url != null) Uri.parse(url) else null
                    newPlayer.n(mediaItemBuilder.build())
                    newPlayer.J()
                    newPlayer.X()
                    newPlayer.U(1, true)
                    // The new player is stored and isPlaying set before the listener is attached,
                    // so the next invoke will tear this instance down.
                    player.value = newPlayer
                    isPlaying.value = true
                    // The listener gets the same isPlaying holder that this branch toggles.
                    val listener = PlayerListener(newPlayer, isPlaying)
                    newPlayer.n.a(listener)
                }
                return Unit
            }
            2 -> {
                val viewModel = first as AiChatBillingViewModel
                val messageId = second as String
                val billId = third as String?
                val isDeletingBill = fourth as MutableState2<Any?>
                AppLogger.logger.debug("AiChatBilling: deleteBill 开始, messageId=$messageId, hgBillId=$billId")
                val uiState = viewModel.uiState
                // Only the first message with a matching id is used.
                val message = uiState.value.messages.find { it.id == messageId }
                if (message == null) {
                    AppLogger.logger.warn("AiChatBilling: deleteBill 消息未找到, messageId=$messageId")
                    viewModel.setErrorMessage("消息未找到")
                } else {
                    // A non-empty billId selects the bill whose resolvedHgBillId equals it; a null
                    // or empty billId takes the first bill, so with bills A and B and billId ""
                    // bill A is chosen, and an empty list reports the bill as missing.
                    val bill = if (!billId.isNullOrEmpty()) {
                        message.bills.find { it.event.resolvedHgBillId == billId }
                    } else {
                        message.bills.firstOrNull()
                    }
                    if (bill == null) {
                        AppLogger.logger.warn("AiChatBilling: deleteBill 账单未找到")
                        viewModel.setErrorMessage("账单数据为空")
                    } else {
                        val hgBillId = bill.event.resolvedHgBillId
                        // The session id falls back from the message's own id to the state's
                        // current session, then to an empty string.
                        val sessionId = message.sessionId ?: uiState.value.currentSessionId ?: ""
                        AppLogger.logger.debug("AiChatBilling: deleteBill hgBillId=$hgBillId, sessionId=$sessionId")
                        // Bills with a remote id are deleted by DeleteBillAction in a coroutine
                        // whose scope is obtained from the view model; the local state is not
                        // changed here.
                        if (!hgBillId.isNullOrEmpty()) {
                            CoroutineLauncher.launch(
                                androidx.lifecycle.d0_2.a(viewModel),
                                null,
                                DeleteBillAction(
                                    viewModel,
                                    hgBillId,
                                    sessionId,
                                    messageId,
                                    null
                                ),
                                3
                            )
                        } else {
                            AppLogger.logger.debug("AiChatBilling: deleteBill hgBillId 为空，仅本地删除")
                            // Reached only when hgBillId is null or empty, so the saved status is
                            // keyed with that null or empty id.
                            AiChatBillingViewModel.saveBillStatus(sessionId, messageId, hgBillId, AiChatBillStatus.Deleted)
                            // Mark the matching bills of the message as deleted in the UI state
                            while (true) {
                                val currentState = uiState.value
                                val updatedMessages = currentState.messages.map { msg ->
                                    if (msg.id == messageId) {
                                        msg.copy(bills = msg.bills.map { wrapper ->
                                            val match = if (!hgBillId.isNullOrEmpty()) {
                                                wrapper.event.resolvedHgBillId == hgBillId
                                            } else {
                                                wrapper.event.resolvedHgBillId.isNullOrEmpty()
                                            }
                                            if (match) wrapper.copy(status = AiChatBillStatus.Deleted) else wrapper
                                        })
                                    } else {
                                        msg
                                    }
                                }
                                if (uiState.compareAndSet(currentState, currentState.copy(messages = updatedMessages))) {
                                    break
                                }
                            }
                        }
                    }
                }
                // Cleared on every path, including the not-found errors, and before any remote
                // deletion coroutine has finished.
                isDeletingBill.value = null
                return Unit
            }
            3 -> {
                val onIgnoreRequest = first as Function0<Unit>
                val onUnloadRequest = second as Function0<Unit>
                val applied = fourth as MutableState2<Boolean>
                val isIgnore = third as MutableState2<Boolean>
                // Nothing happens unless applied is true; then exactly one callback runs, chosen
                // by isIgnore, and both flags reset so a repeat invoke does nothing until applied
                // is set again.
                if (applied.value) {
                    if (isIgnore.value) {
                        onIgnoreRequest.invoke()
                    } else {
                        onUnloadRequest.invoke()
                    }
                    applied.value = false
                    isIgnore.value = false
                }
                return Unit
            }
            4 -> {
                val context = first as Context
                val showPermissionSheet = fourth as MutableState2<Boolean>
                val pendingDeleteIndex = second as MutableState2<Int?>
                val viewModel = third as ScriptViewModel
                // The sheet is hidden whether or not the permissions turn out to be complete.
                showPermissionSheet.value = false
                // Check all required permissions
                val hasAccessibility = isAccessibilityServiceEnabled(context)
                val hasOverlay = Settings.canDrawOverlays(context)
                // The notification check counts only when AppContextHolder.screenCapture is also
                // non-null.
                val hasNotification = AppContextHolder.screenCapture != null && hasNotificationPermission(context)
                val allGranted = hasAccessibility && hasOverlay && hasNotification
                // If any check fails, pendingDeleteIndex is kept so a later invoke can still use
                // it; the index is re-read into a local for the null check.
                if (allGranted && pendingDeleteIndex.value != null) {
                    val index = pendingDeleteIndex.value
                    if (index != null) {
                        CoroutineLauncher.launch(androidx.lifecycle.d0_2.a(viewModel), null, ScriptRunLambda(viewModel, index, context, null), 3)
                    }
                    // Cleared only after the launch, so the stored index is passed to
                    // ScriptRunLambda at most once.
                    pendingDeleteIndex.value = null
                }
                return Unit
            }
            5 -> {
                val navigateToDetail = first as NavController
                val topAppName = second as AppRankingData
                val selectedMonth = fourth as MutableState2<YearMonth>
                val selectedBook = third as MutableState2<Book?>
                val yearMonth = selectedMonth.value
                // atDay(1) and atEndOfMonth give the first and last day of the selected month as
                // ISO date strings, so a leap-year February ends on day 29.
                val startDate = yearMonth.atDay(1).toString()
                val endDate = yearMonth.atEndOfMonth().toString()
                // The selected book must be non-null here; otherwise the non-null assertion throws
                // NullPointerException before navigating.
                val bookId = selectedBook.value!!.id
                val channel = topAppName.channel
                // The route carries start date, end date, book id, channel and a fixed trailing 2.
                NavHelper.navigate(navigateToDetail, "appBill/$startDate/$endDate/$bookId/$channel/2")
                return Unit
            }
            6 -> {
                val context = first as Context
                val scope = second as CoroutineScope
                val ref = third as Ref.ObjectRef<*>
                val launchState = fourth as ActivityLaunchState
                // Without screen capture it starts AppTaskCoroutine and opens
                // CaptureScreenActivity; with capture but no notification permission it sets the
                // auto-permission flag and opens notification settings; with both it does nothing.
                if (AppContextHolder.screenCapture == null) {
                    CoroutineLauncher.launch(scope, null, AppTaskCoroutine(launchState, null, 3), 3)
                    // ref.element is read at invoke time, so the launcher may be assigned after
                    // construction, but a null or wrongly typed element throws outside the try.
                    val launcher = ref.element as ActivityLauncher<Intent>
                    // Any exception from starting the activity is swallowed, while the coroutine
                    // launched just before keeps running.
                    try {
                        launcher.launch(Intent(context, CaptureScreenActivity::class.java))
                    } catch (e: Exception) {
                        // ignore
                    }
                } else if (!hasNotificationPermission(context)) {
                    EltaRioPrefs.setAutoPermission(true)
                    openNotificationSettings(context, ref.element as ActivityLauncher<Intent>)
                }
                return Unit
            }
            7 -> {
                val context = first as Context
                val scope = second as CoroutineScope
                val launcher = third as ActivityLauncher<Intent>
                val action = fourth as Function2<Context, Continuation<Unit?>, Any?>
                // The new coroutine runs UserActionCoroutine with the captured context, launcher
                // and action, and its launch result is the value of invoke.
                return CoroutineLauncher.launch(
                    scope,
                    null,
                    UserActionCoroutine(
                        context,
                        launcher,
                        action,
                        null,
                        8
                    ),
                    3
                )
            }
            8 -> {
                val from = first as androidx.compose.runtime.a_2
                val to = second as SavedSlotTable
                val slots = third as SavedComposition
                val slotSnapshot = fourth as LayoutSnapshot
                // Three nested try/finally blocks undo the changes in reverse order, isActive,
                // then the G, o and v fields of from, then anchor.target, so an exception from
                // from.H still leaves from and anchor as they were.
                val anchor = from.M
                val savedParent = anchor.target
                // Temporarily redirect the composer, restoring its state afterwards
                try {
                    anchor.target = to
                    val slotsBackup = from.G
                    val slotsIndexBackup = from.o
                    val groupsOriginBackup = from.v
                    // o and v are nulled while G points at slots for the duration of the H call.
                    from.o = null
                    from.v = null
                    try {
                        from.G = slots
                        val savedActive = anchor.isActive
                        try {
                            // isActive stays false during the H call and is restored to its
                            // earlier value, not forced to true.
                            anchor.isActive = false
                            from.H(
                                slotSnapshot.content,
                                slotSnapshot.locals,
                                slotSnapshot.parameter
                            )
                        } finally {
                            anchor.isActive = savedActive
                        }
                    } finally {
                        from.G = slotsBackup
                        from.o = slotsIndexBackup
                        from.v = groupsOriginBackup
                    }
                } finally {
                    anchor.target = savedParent
                }
                return Unit
            }
            else -> {
                val spacing = first as Number
                val state = second as SizeTracker.SizeTrackerState
                val maxLines = third as Number
                val drawScope = fourth as LayoutContext
                // Number comparison uses equals, so Int 4 and Double 4.0 differ and trigger an
                // update; equal values of the same type return without touching the state.
                if (spacing == state.spacing && maxLines == state.maxLines) {
                    return Unit
                }
                state.spacing = spacing
                state.maxLines = maxLines
                // The new action captures drawScope, the state's converter and the new spacing and
                // maxLines.
                state.action = SizeChangeAction(
                    drawScope,
                    state.converter,
                    spacing,
                    maxLines
                )
                // After the action is replaced, changed is raised and the state is marked pending
                // and unfinished.
                state.tracker.changed.value = true
                state.isFinished = false
                state.isPending = true
                return Unit
            }
        }
    }
}
