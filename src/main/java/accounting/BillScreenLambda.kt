package accounting

import app.script.UiActionTask
import android.content.Context
import android.os.PowerManager
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valnoto.monkeyai.data.local.EltaRioPrefs
import com.valnoto.monkeyai.data.remote.AppRankingData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.DayAmountGrantRecord
import com.valnoto.monkeyai.data.remote.GrantRecordData
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import app.ui2.ComposableEntries
import app.ui2.GrantRecordRenderer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permissions.Permission
import app.ui3.PermissionsKt
import app.bill.ui2.RankingLambda
import app.ui.layout.ContentRenderer

/**
 * One callable serves four screen callbacks. The stage value picks the branch, and each field
 * holds a different type per stage, so the casts in invoke only hold for the values the matching
 * constructor passed. Any other argument type throws ClassCastException.
 */
class BillScreenLambda private constructor(
    private val stage: Int,
    private val loadingState: MutableState<Any?>,
    private val stateHolder: Any?,
    private val selectedItem: MutableState<Any?>,
    private val bookListState: MutableState<Any?>,
    private val selectedBook: MutableState<Any?>,
    private val recordsState: Any?,
    private val permissionState: Any?,
    private val context: Any?,
) : (Any?) -> Any? {

    /**
     * Stage 3: builds the day or month record list.
     */
    constructor(
        context: Context,
        stateHolder: MutableIntState,
        loadingState: MutableState<Any?>,
        selectedItem: MutableState<Any?>,
        bookListState: MutableState<Any?>,
        selectedBook: MutableState<Any?>,
        recordsState: MutableState<Any?>,
        permissionState: MutableState<Any?>,
    ) : this(3, loadingState, stateHolder, selectedItem, bookListState, selectedBook, recordsState, permissionState, context)

    /**
     * Stage 2: handles the return from a settings screen. Here recordsState carries the Context,
     * context the CoroutineScope, and stateHolder the follow-up callback.
     */
    constructor(
        recordsState: Context,
        permissionState: Ref.ObjectRef<c.j_2?>,
        context: CoroutineScope,
        stateHolder: () -> Unit,
        loadingState: MutableState<Any?>,
        selectedItem: MutableState<Any?>,
        bookListState: MutableState<Any?>,
        selectedBook: MutableState<Any?>,
    ) : this(2, loadingState, stateHolder, selectedItem, bookListState, selectedBook, recordsState, permissionState, context)

    /**
     * Stage 0: handles picking a reimbursement account item.
     */
    constructor(
        loadingState: MutableState<Any?>,
        selectedItem: MutableState<Any?>,
        bookListState: MutableState<Any?>,
        selectedBook: MutableState<Any?>,
        recordsState: MutableState<Any?>,
        permissionState: MutableState<Any?>,
        stateHolder: MutableIntState,
        context: MutableState<Any?>,
    ) : this(0, loadingState, stateHolder, selectedItem, bookListState, selectedBook, recordsState, permissionState, context)

    /**
     * Stage 1: fills the ranking list.
     */
    constructor(
        loadingState: MutableState<Any?>,
        permissionState: j3.I_2,
        stateHolder: MutableIntState,
        selectedItem: MutableState<Any?>,
        bookListState: MutableState<Any?>,
        selectedBook: MutableState<Any?>,
        context: MutableIntState,
        recordsState: MutableState<Any?>,
    ) : this(1, loadingState, stateHolder, selectedItem, bookListState, selectedBook, recordsState, permissionState, context)

    override fun invoke(p1: Any?): Any? {
        when (stage) {
            0 -> {
                val showDialog = permissionState as MutableState<Any?>
                val dialogData = recordsState as MutableState<Any?>
                val onDismissRequest = stateHolder as MutableIntState
                val context = this.context as MutableState<Any?>
                // A null item clears the selection but leaves the selected book and its labels as
                // they are.
                val item = p1 as ReimburseAccountItem?
                loadingState.value = false
                selectedItem.value = item
                if (item != null) {
                    val book =
                        (bookListState.value as List<Book>).find {
                            it.id == item.userAccountBookId
                        }
                    // Labels are refetched only when the item's book differs from the current one.
                    // If no book in the list matches, the current book stays selected.
                    if (book != null && book.id != (selectedBook.value as Book?)?.id) {
                        selectedBook.value = book
                        fetchBookLabels(
                            onDismissRequest,
                            selectedBook,
                            dialogData,
                            showDialog,
                            context
                        )
                    }
                }
            }
            1 -> {
                val navController = permissionState as j3.I_2
                val selectedTab = stateHolder as MutableIntState
                val selectedType = context as MutableIntState
                val rankingState = recordsState as MutableState<Any?>
                val items = p1 as LazyListScope
                // Adds one lazy item per ranking entry, in list order. An empty list adds nothing.
                for (data in loadingState.value as List<AppRankingData>) {
                    items.item(
                        content = RankingLambda(
                            data,
                            selectedTab,
                            selectedType,
                            selectedItem,
                            bookListState,
                            selectedBook,
                            rankingState,
                            navController
                        )
                    )
                }
            }
            2 -> {
                val context = recordsState as Context
                val activityResultCallback = this.context as CoroutineScope
                val content = permissionState as Ref.ObjectRef<c.j_2?>
                val coroutineScope = stateHolder as () -> Unit
                p1 as ActivityResult
                // autoPermission
                EltaRioPrefs.autoPermission = false
                // notificationEnabled
                loadingState.value = (Permission.instance != null) && PermissionsKt.hasNotificationPermission(
                    context
                )
                // autoPermission was reset above and is set again only while notification access
                // is still missing, so it stays true only when the notification settings screen is
                // reopened. content.element must be set by then, or the !! throws.
                if ((Permission.instance != null) && !PermissionsKt.hasNotificationPermission(context)) {
                    EltaRioPrefs.autoPermission = true
                    PermissionsKt.openNotificationSettings(
                        context,
                        content.element!!
                    )
                }

                // overlayEnabled
                selectedItem.value = PermissionsKt.hasOverlayPermission(context)
                // batteryOptimized
                bookListState.value = context.getSystemService(Context.POWER_SERVICE)
                    ?.let {
                        (it as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
                    } ?: true
                // accessibilityEnabled
                selectedBook.value = PermissionsKt.isAccessibilityServiceEnabled(context)

                // Only the overlay and accessibility flags gate the task. Notification and battery
                // state are reported but not required. When PowerManager is unavailable, the
                // battery flag reads true.
                if (selectedItem.value as Boolean && selectedBook.value as Boolean
                ) {
                    activityResultCallback.launch(block = UiActionTask(context, null, 1))
                    // The callback runs as soon as launch returns, without waiting for the task to
                    // finish.
                    coroutineScope.invoke()
                }
            }
            else -> {
                val selectedMonth = stateHolder as MutableIntState
                val allData = context as Context
                val preferSimpleChart = recordsState as MutableState<Any?>
                val showMonthDialog = permissionState as State<Any?>
                val records = p1 as LazyListScope
                // The summary item is always first, whatever the mode or data.
                records.item(content = ComposableEntries.summaryContent)

                // Mode 0 shows the day summary. Any other mode shows the month records, and each
                // list falls back to its own empty-state item.
                if (selectedMonth.intValue == 0) {
                    val reimburseDaySummary = loadingState
                    if ((reimburseDaySummary.value as List<*>).isEmpty()) {
                        /** 空态 */
                        records.item(content = ComposableEntries.emptyDayContent)
                    } else {
                        for (record in reimburseDaySummary.value as List<DayAmountGrantRecord>) {
                            records.item(
                                content = GrantRecordRenderer(
                                    allData,
                                    record,
                                    selectedItem,
                                    bookListState,
                                    selectedBook,
                                    preferSimpleChart,
                                    reimburseDaySummary
                                )
                            )
                        }
                    }
                } else if ((showMonthDialog.value as List<*>).isEmpty()) {
                    /** 空态 */
                    records.item(content = ComposableEntries.emptyRecordContent)
                } else {
                    for (data in showMonthDialog.value as List<GrantRecordData>) {
                        records.item(content = ContentRenderer(data, 16))
                    }
                }
            }
        }
        return Unit
    }
}
