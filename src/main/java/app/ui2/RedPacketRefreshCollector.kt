/*
 * Collects flow values in one of two modes, fixed by which constructor built the instance. Both
 * modes share the same set of list, paging and error MutableStates, which the reload and page-load
 * calls read and update. In mode 0 each true value reloads the list, starts a background load tied
 * to scrollState and clears the saved-state flag. In mode 1 each value is read as a list index,
 * and the next page loads only when that index reaches the last item and no load, error or
 * exhausted state blocks it.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import accounting.DataLoadCoroutine
import app.ui3.loadRedPackPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Mode 0 reacts to the withdraw refresh flag, mode 1 loads the next page
 * once the last list index has been reached.
 */
class RedPacketRefreshCollector : FlowCollector<Any?> {
    /**
     * Set to 0 by the SavedStateHandle constructor and to 1 by the CoroutineScope constructor;
     * emit branches on it.
     */
    private val mode: Int
    /**
     * Holds a SavedStateHandle in mode 0 and a CoroutineScope in mode 1; emit casts it to the type
     * its mode expects.
     */
    private val owner: Any
    private val context: Context
    private val listState: MutableState<List<*>>
    private val canWithdraw: MutableState<Boolean>
    private val isLoading: MutableState<Boolean>
    private val hasError: MutableState<Boolean>
    private val dataState: MutableState<Any?>
    private val selectedState: MutableState<Any?>
    private val inputState: MutableState<Any?>
    /**
     * A plain MutableState in mode 0 and a MutableIntState in mode 1, where emit casts it back.
     */
    private val scrollState: MutableState<*>

    constructor(
        owner: SavedStateHandle,
        context: Context,
        listState: MutableState<List<*>>,
        canWithdraw: MutableState<Boolean>,
        isLoading: MutableState<Boolean>,
        hasError: MutableState<Boolean>,
        dataState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        scrollState: MutableState<*>
    ) {
        this.mode = 0
        this.owner = owner
        this.context = context
        this.listState = listState
        this.canWithdraw = canWithdraw
        this.isLoading = isLoading
        this.hasError = hasError
        this.dataState = dataState
        this.selectedState = selectedState
        this.inputState = inputState
        this.scrollState = scrollState
    }

    constructor(
        listState: MutableState<List<*>>,
        canWithdraw: MutableState<Boolean>,
        isLoading: MutableState<Boolean>,
        hasError: MutableState<Boolean>,
        owner: CoroutineScope,
        context: Context,
        dataState: MutableState<Any?>,
        scrollState: MutableIntState,
        selectedState: MutableState<Any?>,
        inputState: MutableState<Any?>
    ) {
        this.mode = 1
        this.listState = listState
        this.canWithdraw = canWithdraw
        this.isLoading = isLoading
        this.hasError = hasError
        this.owner = owner
        this.context = context
        this.dataState = dataState
        this.scrollState = scrollState
        this.selectedState = selectedState
        this.inputState = inputState
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // In this mode a null or non-Boolean value makes the cast throw; false does
                // nothing.
                if (value as Boolean) {
                    // The flag is written back to false after the reload and launch start, so only
                    // a later true emission triggers another refresh.
                    refreshRedPackList(context, listState, canWithdraw, isLoading, hasError, dataState, selectedState, inputState)
                    // The launch uses a new IO scope that is not tied to owner, and it returns
                    // without waiting for the load.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = DataLoadCoroutine(15, scrollState, null) as suspend CoroutineScope.() -> Unit
                    )
                    (owner as SavedStateHandle)["redPacketWithdrawRefresh"] = false
                }
            }
            else -> {
                // For example, with 20 items an index of 19 passes and 18 does not; an empty list
                // gives -1, so any non-negative index passes.
                if ((value as Number).toInt() >= listState.value.size - 1 && canWithdraw.value
                    && !isLoading.value && !hasError.value
                ) {
                    // Loads the next page using owner as the scope, and passes the shared states
                    // so the loader can update them.
                    loadRedPackPage(
                        owner as CoroutineScope, context, isLoading, dataState, scrollState as MutableIntState,
                        canWithdraw, hasError, selectedState, inputState, listState, false
                    )
                }
            }
        }
    }
}
