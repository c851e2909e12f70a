/*
 * Runs one of two startup routines when invoked with a TaskScope, picked by mode. The constructor
 * used fixes mode. Each routine gives startTask coroutine objects that wrap the held states, using
 * a scope built from BackgroundDispatcher.instance. It also makes one direct call. Both routines
 * return Unit.
 */
package app.ui2

import accounting.DataLoadCoroutine
import android.content.Context
import app.compose.runtime.MutableState2
import app.share.ActionCoroutine
import app.ui3.LaunchBalanceFetch
import app.ui3.startTask
import scheduling.BackgroundDispatcher
import scheduling.IoScheduler
import tasks.TaskDispatchers
import tasks.TaskScope
import tasks.taskScope

class AssetStartupLambda : suspend (TaskScope) -> Any? {
    // Selects which of the two startup blocks runs; set by the constructor used
    val mode: Int
    val first: MutableState2<*>
    val second: MutableState2<*>
    val third: MutableState2<*>
    val context: Context
    val fourth: MutableState2<*>
    val fifth: MutableState2<*>
    val sixth: MutableState2<*>

    /**
     * Takes context as the fourth argument and sets mode 1. The two constructors differ only in
     * where context sits in the argument list.
     */
    constructor(
        first: MutableState2<*>,
        second: MutableState2<*>,
        third: MutableState2<*>,
        context: Context,
        fourth: MutableState2<*>,
        fifth: MutableState2<*>,
        sixth: MutableState2<*>
    ) {
        mode = 1
        this.first = first
        this.second = second
        this.third = third
        this.context = context
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Takes context as the last argument and sets mode 0.
     */
    constructor(
        first: MutableState2<*>,
        second: MutableState2<*>,
        third: MutableState2<*>,
        fourth: MutableState2<*>,
        fifth: MutableState2<*>,
        sixth: MutableState2<*>,
        context: Context
    ) {
        mode = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.context = context
    }

    /**
     * The scope argument is not read; each task gets its own scope built by taskScope(dispatcher).
     */
    override suspend fun invoke(scope: TaskScope): Any? {
        when (mode) {
            // Mode 0 passes first and second to StatePairCoroutine, then third and fourth each to
            // a DataLoadCoroutine, before the direct call.
            0 -> {
                val ioScheduler: IoScheduler = TaskDispatchers.io
                val dispatcher = BackgroundDispatcher.instance
                startTask(taskScope(dispatcher), null, StatePairCoroutine(first, second, null, 5), 3)
                startTask(taskScope(dispatcher), null, DataLoadCoroutine(16, third, null), 3)
                startTask(taskScope(dispatcher), null, DataLoadCoroutine(17, fourth, null), 3)
                // Runs inline after the three startTask calls, passing false as its last argument.
                checkInviteAndNotify(fifth, sixth, context, false)
                return Unit
            }
            else -> {
                val ioScheduler: IoScheduler = TaskDispatchers.io
                val dispatcher = BackgroundDispatcher.instance
                startTask(taskScope(dispatcher), null, StatePairCoroutine(first, second, null, 11), 3)
                // Called directly, not through startTask, between the first and second task
                // starts.
                LaunchBalanceFetch(third)
                startTask(taskScope(dispatcher), null, ActionCoroutine(context, fourth, fifth, null, 7), 3)
                startTask(taskScope(dispatcher), null, SingleStateCoroutine(7, sixth, null), 3)
                return Unit
            }
        }
    }
}
