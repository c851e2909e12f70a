/*
 * Runs one of two action paths chosen by actionType. Each path starts a background task on a fresh
 * IO coroutine and then immediately makes a follow-up call.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.bill.UserActionTask
import app.share.ActionCoroutine

suspend fun clearCache(
    actionType: Int,
    context: Context,
    cacheSizeState: MutableState<Int>,
    actionValue: MutableState<Int>,
    lastVersionCode: MutableState<Int>
) {
    when (actionType) {
        0 -> {
            // The scope is new and not awaited, so clearCache returns without waiting for the
            // task; handleInviteClick may run before it finishes.
            CoroutineScope(Dispatchers.IO).launch {
                UserActionTask(
                    context,
                    cacheSizeState
                )
            }
            handleInviteClick(
                actionValue,
                lastVersionCode,
                context,
                false
            )
        }
        else -> {
            // Any actionType other than 0, including negatives, takes this branch.
            CoroutineScope(Dispatchers.IO).launch {
                ActionCoroutine(context, cacheSizeState, actionValue)
            }
            launchBalanceFetch(lastVersionCode)
        }
    }
}
