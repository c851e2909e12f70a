/*
 * Holds an integer task id and two untyped arguments, and when invoked runs the one small UI
 * action that id selects, casting both arguments to the types that branch expects. The actions
 * include forwarding an item to a callback, appending a chat exchange and starting a streamed
 * reply, building lazy-list content with a key-index map, running listeners over a saved value,
 * deciding when a paged list should load more, and sending text-classification intents, clipboard
 * copies or navigation. A branch returns either a computed value or Unit. Nothing is cached
 * between calls, so invoking the same instance again repeats its action.
 */
package app.chat.ui

import android.app.PendingIntent
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.lifecycle.viewModelScope
import app.automation.SavableRegistry
import app.capture.urlEncode
import app.compose.layout.ClickTarget
import app.compose.runtime.ComputedState
import app.compose.runtime.MutableState
import app.compose.saveable.CanSaveDelegate
import app.compose.saveable.ValueSaver
import app.converter.ConvertResult
import app.converter.SerializedPair
import app.coupon.MemberAccessGate
import app.coupon.MemberViewModel
import app.coupon.OrderViewModel
import app.epoch.EpochValue
import app.launcher.ActivityLauncher
import app.model.Moment
import app.moment.DateSource
import app.refresh.PullRefreshState
import app.screen.LayoutParams
import app.screen.ScreenStateContent
import app.screen.ScreenStateData
import app.share.AccountingOption
import app.share.PermissionLauncherAction
import app.state.ListenerEvent
import app.state.ListenerHolder
import app.task2.TaskRunner
import app.time.TimeConverter
import app.ui3.async
import com.valnoto.monkeyai.data.remote.AiChatBillWithStatus
import com.valnoto.monkeyai.data.remote.AiChatMessage
import com.valnoto.monkeyai.data.remote.BillExportRecord
import com.valnoto.monkeyai.data.remote.BillItemData
import com.valnoto.monkeyai.data.remote.FamilyMemberData
import com.valnoto.monkeyai.data.remote.MyAssetItem
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import lazy.list.item.Defaults
import lazy.list.item.LazyItemsContent
import lazy.list.item.MeasureState
import logging.AppLogger
import java.util.UUID

/**
 * The two arguments are typed Any? because their meaning depends on taskId; the creator must pass
 * exactly the types the chosen branch casts to.
 */
class DispatchTask(
    val taskId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : kotlin.jvm.functions.Function0<Any?> {

    // The holder is not kept; only the range and the runner are used.
    constructor(holder: ListenerHolder, data: SerializedPair.Span, task: TaskRunner) : this(17, data, task)

    /**
     * Each call re-reads both arguments and runs only the branch for taskId; an id with no
     * matching branch, including a negative one, falls through to the else branch.
     */
    override fun invoke(): Any? {
        // A mismatch between the id and the argument types surfaces here as a ClassCastException
        // from the casts at the top of the branch.
        when (taskId) {
                0 -> {
                    val onCopy = (firstArg as kotlin.jvm.functions.Function2<Any?, Any?, kotlin.Unit>)
                    val item = (secondArg as AiChatBillWithStatus)
                    // The callback receives both the resolved bill id and the whole event, whereas
                    // branch 1 passes only the id.
                    onCopy(item.event.resolvedHgBillId, item.event)
                    return kotlin.Unit
                }
                1 -> {
                    (firstArg as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>).invoke((secondArg as AiChatBillWithStatus).event.resolvedHgBillId)
                    return kotlin.Unit
                }
                2 -> {
                    (firstArg as MemberAccessGate).requireMemberAccessAction(
                        LauncherTask(secondArg as ActivityLauncher, 0)
                    )
                    return kotlin.Unit
                }
                3 -> {
                    val vm = (firstArg as AiChatBillingViewModel)
                    val rawText = (secondArg as kotlin.String)
                    // Surrounding whitespace is dropped before the empty check, so "  hi " is sent
                    // as "hi" while "   " does nothing at all.
                    val trimmed = rawText.trim()
                    if (trimmed.isNotEmpty()) {
                        AppLogger.log("AiChatBilling: sendMessage text=\"$trimmed\", currentSessionId=${vm._uiState.value.currentSessionId}")
                        // A reply still streaming is cancelled with recall set before the new pair
                        // of messages is added.
                        if (vm._uiState.value.isStreaming) {
                            vm.cancelPendingSend(recall = true)
                        }
                        // The "u_" and "a_" prefixes on random UUIDs keep user and assistant ids
                        // apart and unique within the session.
                        val userMsg = AiChatMessage(
                            id = "u_${UUID.randomUUID()}",
                            sessionId = vm._uiState.value.currentSessionId,
                            role = "user",
                            content = trimmed
                        )
                        val assistantPlaceholderId = "a_${UUID.randomUUID()}"
                        val assistantPlaceholder = AiChatMessage(
                            id = assistantPlaceholderId,
                            sessionId = vm._uiState.value.currentSessionId,
                            role = "assistant",
                            content = "",
                            isTyping = true
                        )
                        // The placeholder is put into state before the job is started, so the id
                        // later given to streamReply already names a message in the list.
                        vm._uiState.update { s ->
                            s.copy(
                                messages = s.messages + userMsg + assistantPlaceholder,
                                isStreaming = true,
                                errorMessage = null
                            )
                        }
                        // The job is stored on the view model so a later send can cancel it
                        // through cancelPendingSend.
                        vm.requestJob = vm.viewModelScope.async {
                            vm.streamReply(assistantPlaceholderId, trimmed)
                        }
                    }
                    return kotlin.Unit
                }
                4 -> {
                    val scope = (firstArg as CoroutineScope)
                    val config = (secondArg as ClickTarget)
                    // The click runs inside the given scope and is not awaited; invoke returns
                    // Unit at once.
                    scope.async {
                        config.click()
                    }
                    return kotlin.Unit
                }
                5 -> {
                    (firstArg as app.script.ScriptViewModel).stopScripts(secondArg as android.content.Context)
                    return kotlin.Unit
                }
                6 -> {
                    val measuredState = (firstArg as ComputedState)
                    val context = (secondArg as MeasureState)
                    // The current value is read once, so the returned content reflects the state
                    // at the moment of this call.
                    val content = measuredState.value as Defaults
                    // The key map is built for the range currently held in the range state, which
                    // must hold an IntRange.
                    val keyIndexMap = NearestRangeKeyIndexMap(context.position.rangeState.value as IntRange, content)
                    return LazyItemsContent(context, content, keyIndexMap)
                }
                7 -> {
                    // The registry starts with an empty map of restored values.
                    return SavableRegistry(
                            firstArg as ValueSaver,
                            emptyMap(),
                            secondArg as CanSaveDelegate
                        )
                }
                // Mirrors branch 6, but for screen-state data and layout params, returning
                // ScreenStateContent.
                8 -> { val measuredState = (firstArg as ComputedState);val context = (secondArg as LayoutParams);val content = measuredState.value as ScreenStateData;val keyIndexMap = NearestRangeKeyIndexMap(context.position.rangeState.value as IntRange, content);return ScreenStateContent(context, content, keyIndexMap) }
                // Returns a list with exactly one source-key to class pair.
                9 -> { return listOf((firstArg as app.source.SourceKey) to (secondArg as kotlin.reflect.KClass<*>)) }
                // Only the option's route string reaches the callback, not the option itself.
                10 -> {
                    (firstArg as kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>).invoke((secondArg as AccountingOption).route)
                    return kotlin.Unit
                }
                11 -> {
                    (firstArg as kotlin.jvm.functions.Function1<com.valnoto.monkeyai.data.remote.AssetsData, kotlin.Unit>).invoke((secondArg as com.valnoto.monkeyai.data.remote.AssetsData))
                    return kotlin.Unit
                }
                12 -> {
                    val launchPermission = (firstArg as PermissionLauncherAction)
                    val body = (secondArg as kotlin.jvm.functions.Function0<kotlin.Unit>)
                    // The permission launch is triggered before the body runs, and the body does
                    // not wait for any permission result.
                    launchPermission()
                    body()
                    return kotlin.Unit
                }
                13 -> {
                    val first = ((firstArg as kotlin.jvm.functions.Function0<kotlin.Unit>))
                    val second = ((secondArg as kotlin.jvm.functions.Function0<kotlin.Unit>))
                    first.invoke()
                    second.invoke()
                    return kotlin.Unit
                }
                14 -> {
                    val member = (firstArg as FamilyMemberData)
                    val isDeleting = (secondArg as MutableState<Boolean>)
                    val memberId = member.memberId
                    // The flag is reset in a new IO coroutine that is not awaited, so it can still
                    // read true when invoke returns.
                    CoroutineScope(Dispatchers.IO).async {
                        isDeleting.value = false
                    }
                    return kotlin.Unit
                }
                15 -> {
                    val processed = (firstArg as ime.ImeValue)
                    val state = (secondArg as MutableState<ime.ImeValue>)
                    // Only selection or composition differences count, so a value that differs in
                    // other fields alone is not written back.
                    val addImeChanges = (!app.converter.ConverterUtils.sameValue(processed.selection, state.value.selection) || processed.composition != state.value.composition)
                    if (addImeChanges) {
                        state.value = processed
                    }
                    return kotlin.Unit
                }
                16 -> {
                    val listenerHolder = (firstArg as ListenerHolder?)
                    val input = (secondArg as SerializedPair)
                    // A null holder leaves the input unchanged.
                    return listenerHolder?.let { holder ->
            val listeners = holder.listeners
            // With no listeners the stored value is kept as is; otherwise every listener in turn
            // sees one shared event and may replace its value, and the last value wins.
            val result: SerializedPair? = if (listeners.isEmpty()) {
                holder.value
            } else {
                val event = ListenerEvent(holder.value)
                for (i in listeners.indices) {
                    listeners[i](event)
                }
                event.value
            }
            // The result is written back even when it is null, which then makes the call return
            // the input instead.
            holder.value = result
            result ?: input
        } ?: input

                }
                17 -> {
                val data = (firstArg as SerializedPair.Span)
            val task = (secondArg as TaskRunner)
            val result = (data.result as ConvertResult)
            // Only a successful conversion runs the task; any other result does nothing.
            if (result is ConvertResult.Success) {
                // An IllegalArgumentException from the task is swallowed; any other exception
                // still propagates.
                try {
                    task.run(result.value)
                } catch (e: IllegalArgumentException) {
                    // ignored
                }
            }
                    return kotlin.Unit
                }
                18 -> {
                    (firstArg as kotlin.jvm.functions.Function1<BillItemData, kotlin.Unit>).invoke((secondArg as BillItemData))
                    return kotlin.Unit
                }
                19 -> {
                    val listState = (firstArg as PullRefreshState)
                val refreshing = (secondArg as MutableState<OrderViewModel.UiState>)
                // With no visible items the index is -1, so nothing triggers while the list is
                // empty.
                val lastVisible = listState.layoutInfo().visibleItems.lastOrNull()?.index ?: -1
                val total = listState.layoutInfo().totalItemsCount
                // Triggers when the last visible item is within the last two: with 20 items, index
                // 18 gives true and 17 gives false, provided more pages exist and no load or
                // refresh is running.
                return total > 0 && lastVisible >= total - 2 &&
                        refreshing.value.hasNext &&
                        !refreshing.value.isLoadingMore &&
                        !refreshing.value.isRefreshing &&
                        !refreshing.value.isLoading
                }
                20 -> {
                    (firstArg as MemberViewModel).setLoading(false);(secondArg as kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit>).invoke(1)
                    return kotlin.Unit
                }
                21 -> {
                    (firstArg as kotlin.jvm.internal.Ref.ObjectRef<kotlin.Any?>).element = (secondArg as kotlin.jvm.functions.Function0<*>).invoke()
                    return kotlin.Unit
                }
                22 -> {
                    (firstArg as app.textmenu.TextContextMenuItem).action((secondArg as app.textmenu.TextMenuContext))
                    return kotlin.Unit
                }
                23 -> {
                    // The moment is produced by the function first, then resolved by the date
                    // source and converted to epoch milliseconds.
                    return EpochValue(
                        TimeConverter.toEpochMillis((firstArg as DateSource).resolve((secondArg as kotlin.jvm.functions.Function0<Moment>).invoke()))
                    )
                }
                24 -> {
                    val context = (firstArg as android.content.Context)
                    val classification = (secondArg as android.view.textclassifier.TextClassification)
                    val text = classification.text
                    // The request code comes from the text's hash, or 0 when the text is null;
                    // UPDATE_CURRENT lets a repeated code replace the extras of an existing
                    // intent.
                    val pendingIntent = android.app.PendingIntent.getActivity(/* context = */ context, /* requestCode = */ text?.hashCode() ?: 0, /* intent = */ classification.getIntent(), /* flags = */ android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_UPDATE_CURRENT)
                    // On API 34 and above the intent is sent with a basic ActivityOptions bundle
                    // and a cancelled intent is only logged; below that a CanceledException is not
                    // caught here.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        try {
                            pendingIntent.send(app.compat.ActivityOptionsCompat.wrap(android.app.ActivityOptions.makeBasic()).toBundle())
                        } catch (exception: PendingIntent.CanceledException) {
                            android.util.Log.e(/* tag = */ "TextClassification", /* msg = */ "error sending pendingIntent: $pendingIntent error: $exception")
                        }
                    } else {
                        pendingIntent.send()
                    }
                    return kotlin.Unit
                }
                25 -> {
                    val newsDetail = (firstArg as PolicyNewsDetailData)
                val navController = (secondArg as app.navigation.NavController)
                // A blank title is replaced by a fixed fallback title so the route segment is
                // never empty.
                val safeTitle = newsDetail.title.ifBlank { "政策原文" }
                // Both title and URL are URL-encoded so that characters such as slashes cannot
                // split the route segments.
                app.navigation.NavHelper.navigate(
                    navController,
                    "webPage/${safeTitle.urlEncode()}/${newsDetail.sourceUrl.urlEncode()}"
                )
                    return kotlin.Unit
                }
                26 -> {
                    (firstArg as (MyAssetItem) -> kotlin.Unit)((secondArg as MyAssetItem))
                    return kotlin.Unit
                }
                27 -> {
                    val ctx = (firstArg as android.content.Context)
                val record = (secondArg as BillExportRecord)
                val cm = ctx.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                // Copies only the file URL as plain text, then shows a confirmation message.
                cm.setPrimaryClip(android.content.ClipData.newPlainText("下载链接", record.fileUrl))
                app.capture.showMessage(ctx, "链接已复制到剪贴板")
                    return kotlin.Unit
                }
                28 -> {
                    val channel = (firstArg as app.ui2.ChannelViewModel)
                    val state = (secondArg as MutableState<app.ui2.BookLabelUiState>)
                    channel.clearError()
                    // The selected label must be present; a null one throws at the non-null
                    // assertion before selectItem is called.
                    channel.selectItem(state.value.selectedLabel!!.id)
                    return kotlin.Unit
                }
                else -> {
                    // Reached for every id not listed above, and clears the selection before
                    // navigating to book creation.
                    val channel = (firstArg as app.ui2.ChannelViewModel)
                    val navController = (secondArg as app.navigation.NavController)
                    channel.clearSelection();app.navigation.NavHelper.navigate(navController, "createBook")
                    return kotlin.Unit
                }
            }
    }

}
