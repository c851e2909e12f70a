/*
 * Packs many unrelated one-shot jobs into a single Runnable: the integer type picks a branch, and
 * that branch casts target to the class it needs. A target of the wrong class throws
 * ClassCastException when run, and any type outside 0 to 19 falls to the last branch, which
 * expects a TaskDataHolder. Every branch other than 0 acts once per run; branch 0 reposts this
 * same instance on each animation frame until it stops, so state between frames lives only in its
 * target.
 */
package app.task

import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.callback.EntryCallback
import app.capture.SingleLocationListener
import app.capture.SuccessResult
import app.core.CallbackHolder
import app.fragment.DialogFragmentBase
import app.fragment.TransitionHolder
import app.gms.ApiClientHolder
import app.gms.ConnectionCallbacks
import app.gms.TextLabelHolder
import app.queue.TaskQueue
import app.scheduling.TaskDataHolder
import app.sync.SyncHolder
import app.widget.DrawableView
import ime.ArgRunnable
import com.google.android.gms.common.ConnectionResult
import com.tencent.bugly.proguard.ag
import com.tencent.bugly.proguard.au

/**
 * Runs one of several small tasks on [target]; [type] selects which one.
 */
class TaskRunnable(val target: Any, val type: Int) : Runnable {

    /**
     * The entry becomes target and selects branch 12.
     */
    constructor(entry: Map.Entry<*, *>, callback: EntryCallback) : this(entry, 12)

    override fun run() {
        when (type) {
            0 -> {
                // One step of the auto-scroll animation.
                val stateListAnimatorCompat = target as StateListAnimatorCompat
                val view = stateListAnimatorCompat.targetView
                val scrollFeedbackProviderCompat = stateListAnimatorCompat.scroller
                // Nothing happens once animating is false, which ends the chain of reposts.
                if (stateListAnimatorCompat.animating) {
                    // A reset starts a new run: the first delta is measured from the start time,
                    // and stopTime -1 keeps the ramp-down test below false until a positive stop
                    // time is set.
                    if (stateListAnimatorCompat.needsReset) {
                        stateListAnimatorCompat.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scrollFeedbackProviderCompat.startTime = startTime
                        scrollFeedbackProviderCompat.stopTime = -1L
                        scrollFeedbackProviderCompat.deltaTime = startTime
                        scrollFeedbackProviderCompat.stopValue = 0.5f
                    }
                    // && binds tighter than ||, so the animation stops either when the ramp-down
                    // has fully elapsed after a positive stopTime or when shouldAnimate returns
                    // false.
                    if (scrollFeedbackProviderCompat.stopTime > 0L &&
                        AnimationUtils.currentAnimationTimeMillis() >
                        scrollFeedbackProviderCompat.stopTime + scrollFeedbackProviderCompat.rampDownDuration ||
                        !stateListAnimatorCompat.shouldAnimate()
                    ) {
                        stateListAnimatorCompat.animating = false
                    } else {
                        // Sends one ACTION_CANCEL (action 3) at 0,0 to the view, then recycles the
                        // obtained event.
                        if (stateListAnimatorCompat.needsCancel) {
                            stateListAnimatorCompat.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val motionEventObtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            view.onTouchEvent(motionEventObtain)
                            motionEventObtain.recycle()
                        }
                        if (scrollFeedbackProviderCompat.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scrollFeedbackProviderCompat.getValueAt(currentAnimationTimeMillis)
                        // deltaTime is advanced on each frame, so elapsed covers only the time
                        // since the previous frame.
                        val elapsed = currentAnimationTimeMillis - scrollFeedbackProviderCompat.deltaTime
                        scrollFeedbackProviderCompat.deltaTime = currentAnimationTimeMillis
                        // The factor 4v - 4v² is 0 at v = 0 or 1 and peaks at 1 when v = 0.5; with
                        // 16 ms elapsed and targetVelocity 2, that scrolls by 32, truncated toward
                        // zero.
                        stateListAnimatorCompat.scrollTargetBy(
                            (elapsed * (value * 4.0f + -4.0f * value * value) *
                                scrollFeedbackProviderCompat.targetVelocity).toInt()
                        )
                        // Reposting on the next animation frame keeps the loop going until a stop
                        // check sets animating to false.
                        view.postOnAnimation(this)
                    }
                }
            }
            1 -> (target as ApiClientHolder).runPending()
            2 -> {
                // The client is reached through the callback holder's owner, which must be an
                // ApiClientHolder.
                val client = ((target as CallbackHolder).owner as ApiClientHolder).client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            3 -> (target as ConnectionCallbacks).resultListener.onResult(ConnectionResult(4))
            4 -> {
                val androidComposeView = target as AndroidComposeView
                // Removes any other pending posting of this runnable before acting.
                androidComposeView.removeCallbacks(this)
                val motionEvent = androidComposeView.previousMotionEvent
                if (motionEvent != null) {
                    // Tool type 3 is a mouse: a mouse stops repeating after ACTION_UP (1) or
                    // ACTION_HOVER_EXIT (10), and any other tool only after ACTION_UP.
                    val wasMouseEvent = motionEvent.getToolType(0) == 3
                    val actionMasked = motionEvent.actionMasked
                    if (if (wasMouseEvent) actionMasked != 10 && actionMasked != 1 else actionMasked != 1) {
                        // Hover move (7) or hover enter (9) is resent as hover move, and anything
                        // else as ACTION_MOVE (2); a mouse whose last event was hover enter
                        // therefore gets a simulated hover move.
                        val action = if (actionMasked != 7 && actionMasked != 9) 2 else 7
                        val androidComposeView2 = target as AndroidComposeView
                        androidComposeView2.sendSimulatedEvent(
                            motionEvent, action, androidComposeView2.relayoutTime, false
                        )
                    }
                }
            }
            5 -> {
                val transitionHolder = target as TransitionHolder
                // The view transition is ended before completion is reported.
                transitionHolder.container.endViewTransition(transitionHolder.view)
                transitionHolder.callback.onComplete()
            }
            6 -> {
                val dialogFragmentBase = target as DialogFragmentBase
                dialogFragmentBase.onDismissListener.onDismiss(dialogFragmentBase.dialog)
            }
            7 -> (target as FragmentManager).execPendingActions(true)
            8 -> {
                val singleLocationListener = target as SingleLocationListener
                val successResult = SuccessResult
                // The resumed flag makes this act at most once: updates are removed before the
                // continuation is resumed with SuccessResult.
                if (!singleLocationListener.resumed) {
                    singleLocationListener.resumed = true
                    singleLocationListener.locationManager.removeUpdates(singleLocationListener)
                    singleLocationListener.continuation.resumeWith(Result.success(successResult))
                }
            }
            9 -> {
                val syncHolder = target as SyncHolder
                // Unregistering happens under the holder's lock; a null listener does nothing.
                synchronized(syncHolder.lock) {
                    val connectivityListener = syncHolder.listener
                    if (connectivityListener != null) {
                        connectivityListener.unregister()
                    }
                }
            }
            10 -> ag.c(target as List<*>)
            11 -> au.a(target as au)
            12 -> {
                // The entry's key never has the expected type.
                (target as Map.Entry<*, *>).key!!
                throw ClassCastException()
            }
            13 -> {
                val drawableView = target as DrawableView
                drawableView.pendingTask = null
                drawableView.drawableStateChanged()
            }
            14 -> {
                val menuView = (target as Toolbar).mMenuView
                // If the menu view or its presenter is missing, no overflow menu is shown.
                if (menuView != null) {
                    val presenter = menuView.mPresenter
                    if (presenter != null) {
                        presenter.showOverflowMenu()
                    }
                }
            }
            15 -> {
                val textView = (target as TextLabelHolder).view as TextView
                // Assigning the current text back makes the TextView set its text again.
                textView.text = textView.text
            }
            16 -> {
                val fastScroller = target as FastScroller
                val valueAnimator = fastScroller.mShowHideAnimator
                val i = fastScroller.mAnimationState
                // Only states 1 and 2 start a hide, and state 1 first cancels the running
                // animator; any other state returns without change.
                if (i == 1) {
                    valueAnimator.cancel()
                } else if (i != 2) {
                    return
                }
                fastScroller.mAnimationState = 3
                // Animates from the current value down to 0 over 500 ms, for example from 0.6 to 0
                // after a cancel in state 1.
                valueAnimator.setFloatValues(valueAnimator.animatedValue as Float, 0.0f)
                valueAnimator.setDuration(500)
                valueAnimator.start()
            }
            17 -> (target as StaggeredGridLayoutManager).checkForGaps()
            // Only Exception is caught and logged; an Error from the wrapped runnable still
            // propagates.
            18 -> try {
                (target as Runnable).run()
            } catch (e: Exception) {
                Log.e("TransportRuntime." + "Executor", "Background execution failure.", e)
            }
            19 -> {
                val textView2 = target as TextView
                // The same self-assignment as branch 15, on a TextView passed directly.
                textView2.text = textView2.text
            }
            else -> {
                // Any other type, including negatives, hands the holder to its queue through
                // runLocked.
                val taskDataHolder = target as TaskDataHolder
                val queue = taskDataHolder.queue
                (queue as TaskQueue).runLocked(ArgRunnable(taskDataHolder, 23))
            }
        }
    }
}
