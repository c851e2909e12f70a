/*
 * Bundles three click handlers into one () -> Unit object. Each constructor fixes position (the
 * first sets 2, the second 1, the third 0) and stores its arguments in loosely typed fields, and
 * invoke casts them back according to position. Position 0 reads the selected index, launches
 * updateSelection when finished holds true, then calls refreshTasks directly. Position 1 checks
 * the selected platform's account, the link text and the screenshot list, shows a toast on the
 * first failed check, and otherwise sets submitting and launches submitShareMediaTask. Position 2
 * forwards everything to applyTask.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.util.showToast
import com.valnoto.monkeyai.data.remote.ShareMediaAccount
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click handlers of the share media task screen; [position] selects which one runs. */
class SharePublishActions : () -> Unit {
    /**
     * No code changes this after the constructor sets it. invoke relies on it to know which
     * concrete types the Any fields hold, so a mismatch would make its casts throw
     * ClassCastException.
     */
    val position: Int
    val scope: CoroutineScope
    /**
     * A Context for positions 1 and 2; the selected-index MutableIntState for position 0.
     */
    val childId: Any
    /**
     * A j3.I_2 for position 2, the screenshot SnapshotStateList for position 1, and a
     * MutableIntState for position 0.
     */
    val text: Any
    /**
     * A String for position 2, a j3.I_2 for position 1, and a MutableIntState for position 0.
     */
    val state: Any
    val finished: MutableState<*>
    val imageList: MutableState<*>
    val index: MutableState<*>
    val groupId: MutableState<*>
    /**
     * Holds a MutableLongState only when built for position 2, which is why that branch casts it
     * before calling applyTask.
     */
    val extra: MutableState<*>
    val operation: MutableState<*>
    val submitting: MutableState<*>

    constructor(
        scope: CoroutineScope,
        childId: Context,
        text: j3.I_2,
        state: String,
        finished: MutableState<*>,
        imageList: MutableState<*>,
        index: MutableState<*>,
        groupId: MutableState<*>,
        extra: MutableLongState,
        operation: MutableState<*>,
        submitting: MutableState<*>
    ) {
        position = 2
        this.scope = scope
        this.childId = childId
        this.text = text
        this.state = state
        this.finished = finished
        this.imageList = imageList
        this.index = index
        this.groupId = groupId
        this.extra = extra
        this.operation = operation
        this.submitting = submitting
    }

    constructor(
        childId: Context,
        text: SnapshotStateList<*>,
        scope: CoroutineScope,
        finished: MutableState<*>,
        imageList: MutableState<*>,
        index: MutableState<*>,
        groupId: MutableState<*>,
        operation: MutableState<*>,
        submitting: MutableState<*>,
        state: j3.I_2,
        extra: MutableState<*>
    ) {
        position = 1
        this.childId = childId
        this.text = text
        this.scope = scope
        this.finished = finished
        this.imageList = imageList
        this.index = index
        this.groupId = groupId
        this.operation = operation
        this.submitting = submitting
        this.state = state
        this.extra = extra
    }

    constructor(
        childId: MutableIntState,
        scope: CoroutineScope,
        finished: MutableState<*>,
        imageList: MutableState<*>,
        text: MutableIntState,
        index: MutableState<*>,
        groupId: MutableState<*>,
        state: MutableIntState,
        operation: MutableState<*>,
        submitting: MutableState<*>,
        extra: MutableState<*>
    ) {
        position = 0
        this.childId = childId
        this.scope = scope
        this.finished = finished
        this.imageList = imageList
        this.text = text
        this.index = index
        this.groupId = groupId
        this.state = state
        this.operation = operation
        this.submitting = submitting
        this.extra = extra
    }

    override fun invoke() {
        when (this.position) {
            0 -> {
                // The index is copied into a local before anything runs, so the launched
                // updateSelection gets the value from click time even if the state changes later.
                val selectedState = this.childId as MutableIntState
                val otherState = this.text as MutableIntState
                val lastState = this.state as MutableIntState
                val selected = selectedState.intValue
                // finished.value is compared with true, so null or false skips the launch;
                // refreshTasks below runs in both cases.
                if (this.finished.value == true) {
                    scope.launch {
                        updateSelection(selected, imageList)
                    }
                }
                refreshTasks(
                    otherState, selectedState, scope, finished, index, groupId, lastState,
                    operation, submitting, extra, true
                )
            }
            1 -> {
                val platformState = this.childId as Context
                val id = this.text as SnapshotStateList<*>
                val controller = this.state as j3.I_2
                // Without a task item in finished, the click does nothing at all.
                val rootItem = this.finished.value as ShareMediaTaskItem?
                if (rootItem != null) {
                    val current = this.imageList.value as ShareMediaPlatform?
                    if (current == null) {
                        showToast(platformState, "该任务暂无可用分享渠道")
                    } else {
                        val currentPlatform = (this.imageList.value as ShareMediaPlatform?)?.code
                        // Takes the first account in index's list whose platformCode equals the
                        // platform's code; with a null code no lookup is made and item stays null.
                        val item = if (currentPlatform != null) {
                            (this.index.value as List<*>).firstOrNull {
                                (it as ShareMediaAccount).platformCode == currentPlatform
                            } as ShareMediaAccount?
                        } else {
                            null
                        }
                        // Only status 0 and the checks below apply here. For example, status 1, a
                        // non-blank link and 3 screenshots pass every check and start a submit,
                        // while 7 screenshots stop at the size check.
                        if (item != null && item.status != 2) {
                            if (item.status == 0) {
                                showToast(platformState, "该渠道账号认证审核中，请等待通过后再提交")
                            } else if ((this.operation.value as String).isBlank()) {
                                showToast(platformState, "请填写作品链接")
                            } else if (id.isEmpty()) {
                                showToast(platformState, "请上传作品发布截图")
                            } else if (id.size > 6) {
                                showToast(platformState, "作品截图最多上传6张")
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                (this.submitting as MutableState<Boolean>).value = true
                                scope.launch {
                                    submitShareMediaTask(
                                        current, platformState, controller, rootItem, id,
                                        operation, extra, groupId, submitting
                                    )
                                }
                            }
                        } else {
                            // No usable account for this platform yet
                            @Suppress("UNCHECKED_CAST")
                            (this.groupId as MutableState<String?>).value = current.code
                        }
                    }
                }
            }
            else -> {
                // Covers every position other than 0 and 1, which can only be 2, since no
                // constructor sets another value.
                val currentTask = this.childId as Context
                val displayName = this.text as j3.I_2
                val currentUserName = this.state as String
                applyTask(
                    scope, currentTask, displayName, currentUserName, finished, imageList, index,
                    groupId, extra as MutableLongState, operation, submitting
                )
            }
        }
    }
}
