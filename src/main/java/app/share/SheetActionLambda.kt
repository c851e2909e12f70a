/*
 * Bundles four unrelated click actions into one () -> Unit class. Each constructor records which
 * action it builds in kind and stores its captured values in the same six untyped slots, plus
 * context. invoke switches on kind and casts each slot back to the type that constructor put
 * there. The slot mapping differs between constructors, so each branch's casts must match its
 * constructor exactly. Otherwise invoke throws a ClassCastException, or, for the unchecked generic
 * casts, fails later where the value is used. Kind 0 repeats DatePickerSheet's confirm check, kind
 * 1 starts WeChat authorization, kind 2 handles a grant record and kind 3 starts AI copy
 * generation.
 */
package app.share

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.automation.UserActionCoroutine
import app.login.LoginInputHandler
import app.share.ui.AiCopyGenerator
import app.share2.WeChatShare
import app.util.showMessage
import com.valnoto.monkeyai.data.remote.DayAmountGrantRecord
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.aiQuotaExhaustedMessage
import com.valnoto.monkeyai.data.remote.isAiQuotaExhausted
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Click action shared by several screens. Each constructor binds the captures of one
 * action and sets [kind]; [invoke] runs the matching branch.
 */
internal class SheetActionLambda : () -> Unit {
    /**
     * Set only by the constructors: 0 for date confirm, 1 for WeChat login, 2 for a grant record
     * and 3 for AI copy. invoke sends kind 3 through its else branch.
     */
    private val kind: Int
    private val context: Context
    /**
     * What each slot holds depends on kind. For kinds 0 to 3, primary is a LocalDateTime? start
     * bound, a NavController, a DayAmountGrantRecord or a CoroutineScope, and the other slots
     * change type per constructor in the same way.
     */
    private val primary: Any?
    private val secondary: Any?
    private val tertiary: Any?
    private val state0: Any?
    private val state1: Any?
    private val extra: Any?

    /** Starts AI copy generation for the selected share task. */
    constructor(
        context: Context,
        scope: CoroutineScope,
        selectedTask: MutableState<ShareMediaTaskItem?>,
        isFetchingAiCopy: MutableState<Boolean>,
        aiCopyJob: MutableState<Job?>,
        aiCopyStatus: MutableState<String>,
        aiCopyText: MutableState<String>,
    ) {
        // The AI copy slots are: scope in primary, selectedTask in secondary, isFetchingAiCopy in
        // tertiary, aiCopyJob in state0, aiCopyStatus in state1 and aiCopyText in extra. The else
        // branch of invoke reads them with this mapping.
        this.kind = 3
        this.context = context
        this.primary = scope
        this.secondary = selectedTask
        this.tertiary = isFetchingAiCopy
        this.state0 = aiCopyJob
        this.state1 = aiCopyStatus
        this.extra = aiCopyText
    }

    /** Handles a day-amount grant record. */
    constructor(
        context: Context,
        record: DayAmountGrantRecord,
        userName: MutableState<String>,
        userAccount: MutableState<String>,
        pendingRecordId: MutableState<String>,
        showInfoDialog: MutableState<Boolean>,
        grantState: MutableState<Boolean>,
    ) {
        // pendingRecordId and showInfoDialog go to state0 and state1, and branch 2 writes them
        // only when the user name or account is empty.
        this.kind = 2
        this.primary = record
        this.secondary = userName
        this.tertiary = userAccount
        this.state0 = pendingRecordId
        this.state1 = showInfoDialog
        this.context = context
        this.extra = grantState
    }

    /** Starts the WeChat login. */
    constructor(
        navigator: NavController,
        loginType: MutableIntState,
        needsContribution: MutableState<Boolean>,
        showContributionDialog: MutableState<Boolean>,
        isLoggingIn: MutableState<Boolean>,
        onLoginSuccess: () -> Unit,
        context: Context,
    ) {
        // loginType goes to state0, while the Boolean states take secondary, tertiary and state1.
        // Branch 1 casts them back with this mapping.
        this.kind = 1
        this.primary = navigator
        this.state0 = loginType
        this.secondary = needsContribution
        this.tertiary = showContributionDialog
        this.state1 = isLoggingIn
        this.extra = onLoginSuccess
        this.context = context
    }

    /** Confirms the date picked in the date picker sheet. */
    constructor(
        initialDateTime: LocalDateTime?,
        context: Context,
        endDate: LocalDateTime?,
        onDateSelected: (LocalDateTime) -> Unit,
        selectedYear: MutableIntState,
        selectedMonth: MutableIntState,
        selectedDay: MutableIntState,
    ) {
        this.kind = 0
        this.primary = initialDateTime
        this.context = context
        this.secondary = endDate
        this.tertiary = onDateSelected
        this.state0 = selectedYear
        this.state1 = selectedMonth
        this.extra = selectedDay
    }

    /**
     * Casts to generic types such as MutableState<Boolean> are unchecked at runtime. A slot
     * holding a state of another value type therefore fails only where its value is read or
     * written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Same check as the confirm button in DatePickerSheet. The start bound in primary and
            // the end bound in secondary are compared by date only and are inclusive, and a null
            // bound is skipped.
            0 -> {
                val initialDateTime = primary as LocalDateTime?
                val endDate = secondary as LocalDateTime?
                val onDateSelected = tertiary as (LocalDateTime) -> Unit
                val selectedTime = LocalDateTime.of(
                    (state0 as MutableIntState).intValue,
                    (state1 as MutableIntState).intValue,
                    (extra as MutableIntState).intValue, 0, 0
                )
                if (initialDateTime != null && selectedTime.toLocalDate().isBefore(initialDateTime.toLocalDate())) {
                    // When a date fails both bounds, only this start-date message is shown because
                    // the start bound is checked first.
                    context.showMessage("所选日期不能早于开始日期")
                } else if (endDate != null && selectedTime.toLocalDate().isAfter(endDate.toLocalDate())) {
                    context.showMessage("所选日期不能晚于结束日期")
                } else {
                    onDateSelected(selectedTime)
                }
            }
            1 -> {
                val navigator = primary as NavController
                val loginType = state0 as MutableIntState
                val needsContribution = secondary as MutableState<Boolean>
                val showContributionDialog = tertiary as MutableState<Boolean>
                val isLoggingIn = state1 as MutableState<Boolean>
                val onLoginSuccess = extra as () -> Unit

                // The login type is set to 1 before the contribution check, so it changes even
                // when only the dialog is shown.
                loginType.intValue = 1

                // When needsContribution is false, the login does not start: only the contribution
                // dialog is raised, and isLoggingIn is left untouched.
                if (!needsContribution.value) {
                    showContributionDialog.value = true
                } else {
                    // Set before the request is sent. onBindSuccess and onBindError both receive
                    // isLoggingIn, so either reply path can change the flag.
                    isLoggingIn.value = true
                    val onBindSuccess = WechatSuccessCallback(onLoginSuccess, isLoggingIn, 3)
                    val onBindError = LoginInputHandler(context, isLoggingIn, 0)
                    // The authorization reply reaches the callbacks stored on WeChatShare.
                    WeChatShare.isBinding = true
                    // All four fields are assigned before sendReq, so a reply to this request
                    // finds the navigator and both callbacks already in place.
                    WeChatShare.navigator = navigator
                    WeChatShare.onBindSuccess = onBindSuccess
                    WeChatShare.onBindError = onBindError
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // The state carries the send time in milliseconds, so separate clicks normally
                    // get different values; for example, a click at 1000 ms gives
                    // "wechat_sdk_1000".
                    req.state = "wechat_sdk_" + System.currentTimeMillis()
                    // When WeChatShare.api is null, the safe call sends nothing, but the binding
                    // fields above are already set.
                    WeChatShare.api?.sendReq(req)
                }
            }
            2 -> {
                val record = primary as DayAmountGrantRecord
                val userName = secondary as MutableState<String>
                val userAccount = tertiary as MutableState<String>
                val grantState = extra as MutableState<Boolean>
                val id = record.id
                // If either field is empty, the record id is saved to pendingRecordId and
                // showInfoDialog is set instead of acting on the record. For example, name "a"
                // with account "" still opens the dialog.
                if (userName.value.length == 0 || userAccount.value.length == 0) {
                    (state0 as MutableState<String>).value = id
                    (state1 as MutableState<Boolean>).value = true
                } else {
                    // Launched in a new scope on Dispatchers.IO rather than one passed in, so
                    // nothing here keeps or cancels the job.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = UserActionCoroutine(id, context, grantState, null, 16)
                    )
                }
            }
            else -> {
                val scope = primary as CoroutineScope
                val selectedTask = secondary as MutableState<ShareMediaTaskItem?>
                val isFetchingAiCopy = tertiary as MutableState<Boolean>
                val aiCopyText = extra as MutableState<String>
                val aiCopyJob = state0 as MutableState<Job?>
                val aiCopyStatus = state1 as MutableState<String>
                val item = selectedTask.value
                // There are three guards: a task must be selected, its task must have AI enabled,
                // and no fetch may be in progress. If any guard fails, the click does nothing,
                // which also drops repeat clicks while isFetchingAiCopy is true.
                if (item != null && item.task.aiEnabled && !isFetchingAiCopy.value) {
                    // The quota check comes before any state change, so an exhausted quota only
                    // shows the message and leaves the previous job and status as they were.
                    if (item.task.isAiQuotaExhausted()) {
                        context.showMessage(item.task.aiQuotaExhaustedMessage())
                    } else {
                        // Any earlier job is cancelled before the new one replaces it in
                        // aiCopyJob, so at most one launched generation stays referenced.
                        aiCopyJob.value?.cancel()
                        // Set before launch, so the guard above rejects further clicks until
                        // isFetchingAiCopy is set back to false. The generator receives that
                        // state.
                        isFetchingAiCopy.value = true
                        aiCopyStatus.value = "文案生成中…"
                        // Launched in the caller's scope, so cancelling that scope also stops
                        // generation. The returned Job is stored so the next click can cancel it.
                        aiCopyJob.value = scope.launch(
                            block = AiCopyGenerator(
                                item, context, aiCopyStatus, aiCopyText, selectedTask, isFetchingAiCopy, null
                            )
                        )
                    }
                }
            }
        }
    }
}
