/*
 * Wraps a nullable action as a one-argument function whose integer kind decides what happens to
 * the argument. Kinds 0 and 1 record the action as an "offset" debug property, and kind 2 forwards
 * only Active states. Later kinds cast the argument, or pass a fixed boolean, before invoking the
 * action. Kind 12 builds a snapshot and registers its id under the shared lock, and most branches
 * return Unit.
 */
package app.ui.layout

import app.crossfade.Active
import app.crossfade.Failed
import app.crossfade.Finished
import app.crossfade.Initial
import app.crossfade.State
import app.logging.AppLogger
import app.snapshot.IdSet
import app.snapshot.Snapshot
import app.snapshot.lock
import app.snapshot.openIds
import app.task2.DebugInfo
import com.google.mlkit.vision.text.Text
import java.time.YearMonth

// Shared callback wrapper; kind selects which behaviour runs
class CallbackAdapter(private val kind: Int, private val action: ((Any?) -> Any?)?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as DebugInfo).properties.add(action, "offset")
            Unit
        }
        1 -> {
            (p1 as DebugInfo).properties.add(action, "offset")
            Unit
        }
        2 -> {
            // Only Active states reach the action, and through a safe call, so a null action is
            // tolerated here, unlike the branches that use !!.
            when (val offset = p1 as State) {
                is Initial -> Unit
                is Active -> action?.invoke(offset)
                is Finished -> Unit
                is Failed -> Unit
            }
            Unit
        }
        3 -> {
            action!!.invoke(p1 as YearMonth)
            Unit
        }
        4 -> {
            action!!.invoke(p1 as Int)
            Unit
        }
        5 -> {
            action!!.invoke(p1 as YearMonth)
            Unit
        }
        6 -> {
            action!!.invoke(p1 as Int)
            Unit
        }
        7 -> {
            action!!.invoke(p1 as Int)
            Unit
        }
        8 -> {
            action!!.invoke(p1 as String)
            Unit
        }
        9 -> {
            action!!.invoke(true)
            Unit
        }
        10 -> {
            action!!.invoke(false)
            Unit
        }
        11 -> {
            action!!.invoke(p1 as Text)
            // Logging happens only after the action returns, so an action that throws leaves no
            // log entry.
            val logger = AppLogger.logger
            logger.tag("OCRService")
            logger.log("识别成功")
            Unit
        }
        // The unchecked cast fails only when the action is invoked; this branch returns the new
        // snapshot instead of Unit.
        12 -> (action as (IdSet) -> Snapshot).invoke(p1 as IdSet).let { count ->
            // Register the new snapshot's id among the open ones
            synchronized(lock) { openIds = openIds.add(count.id) }
            count
        }
        else -> action!!.invoke(p1 as Long)
    }
}
