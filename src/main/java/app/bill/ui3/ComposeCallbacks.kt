/*
 * Packs several unrelated single-argument callbacks into one function object: three captured
 * values are stored untyped and invoke casts them back according to id. The two secondary
 * constructors fill those slots for the scroll cases, id 4 for an animation frame and id 3 for a
 * scroll delta; the other cases are built through the primary constructor. Each case expects p1
 * and the captured values to have exactly the types it casts to, and a mismatch fails with
 * ClassCastException at call time.
 */
package app.bill.ui3

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

// Several single-argument callbacks share this class; `id` selects the one that runs.
class ComposeCallbacks(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : (Any?) -> Any? {

    /**
     * Builds the id 4 callback; the Ref objects stay shared with the caller, so the last position
     * and velocity written during the animation remain readable there.
     */
    constructor(previousValue: Ref.FloatRef, scrollScope: ScrollScope, velocityLeft: Ref.FloatRef, flingBehavior: w.l_2) :
            this(previousValue, scrollScope, velocityLeft, 4)

    /**
     * Builds the id 3 callback, putting the node, the job to cancel and the target scope into the
     * slot order that case reads.
     */
    constructor(node: w.h_2, animationState: w.T0_2, job: Job, scrollScope: w.z0_2) :
            this(node, job, scrollScope, 3)

    /**
     * Returns Unit for every id except 1 and 2, which return a new object built from their
     * captured values.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // p1 is ignored here; the edit flag is cleared and the listener notified before
                // navigation starts.
                val listener = first as PlayerListener
                val navController = second as NavHostController
                val showEdit = third as MutableState<Boolean>
                showEdit.value = false
                listener.update(true)
                navController.navigate("videoRecordList")
                return Unit
            }
            1 -> {
                val list = first as SnapshotStateList<j3.u_2>
                val entry = second as j3.u_2
                val navigator = third as k3.p_2
                // The entry is appended before the returned object is built, so that object
                // receives a list that already contains it.
                list.add(entry)
                return k3.l_2(navigator, entry, list)
            }
            2 -> {
                val holder = first as m0.c_2
                val key = second
                val registry = third as m0.j_2
                // A key for which holder.b.a returns true is rejected before any change, so a
                // duplicate leaves holder.a and holder.b untouched; otherwise the key is dropped
                // from holder.a and recorded in holder.b with the registry.
                if (holder.b.a(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                holder.a.remove(key)
                holder.b.m(key, registry)
                return m0.d_2(holder, key, registry)
            }
            3 -> {
                val node = first as w.h_2
                val job = second as Job
                val scrollScope = third as w.z0_2
                val delta = p1 as Float
                // The sign is flipped on the way in and again on the way out, so consumed is
                // compared in the caller's direction: with node.q false and delta 10, a scroll
                // that yields -6 gives consumed 6.
                val reverseScale = if (node.q) 1.0f else -1.0f
                val adjustedDelta = reverseScale * delta
                val scrollingLogic = node.p
                val offset = scrollingLogic.e(scrollingLogic.h(adjustedDelta))
                val targetLogic = scrollScope.a
                val consumed =
                    scrollingLogic.g(scrollingLogic.e(targetLogic.c(targetLogic.k, offset, I0.j_2.b))) * reverseScale
                // Any shortfall, such as 6 < 10, cancels the whole job rather than only the
                // remaining delta.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val exception = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                    exception.initCause(null)
                    job.cancel(exception)
                }
                return Unit
            }
            4 -> {
                val previousValue = first as Ref.FloatRef
                val scrollScope = second as ScrollScope
                val velocityLeft = third as Ref.FloatRef
                val animationScope = p1 as AnimationScope<Float, AnimationVector1D>
                // Turns the animation's absolute value into a per-frame delta: previous 100 and
                // value 130 give 30.
                val delta = animationScope.value - previousValue.element
                val consumed = scrollScope.scrollBy(delta)
                previousValue.element = animationScope.value
                velocityLeft.element = animationScope.velocity
                // If scrollBy consumed only 20 of that 30, the 10 left over exceeds the 0.5
                // tolerance and the animation stops; previousValue and velocityLeft are already
                // updated at that point.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.cancelAnimation()
                }
                return Unit
            }
            else -> {
                // Runs for every id outside 0 to 4, treating p1 as the latest pointer change.
                val velocityTracker = first as K0.e_2
                val yTracker = velocityTracker.b
                val xTracker = velocityTracker.a
                val node = second as J0.J_2
                val dragNode = third as w.E_2
                val change = p1 as J0.C_2
                K0.f_2.a(velocityTracker, change, 0L)
                val maxFlingVelocity = P0.o_2.g(node as J0.e0_2).z.f()
                // The same limit is passed for both axes of maximumVelocity.
                val maximumVelocity = V4.S3_2.a(maxFlingVelocity, maxFlingVelocity)
                if (!(m1.z_2.b(maximumVelocity) > 0.0f) || !(m1.z_2.c(maximumVelocity) > 0.0f)) {
                    M0.a_2.b("maximumVelocity should be a positive value. You specified=" + m1.z_2.g(maximumVelocity))
                }
                val velocity = V4.S3_2.a(
                    xTracker.b(m1.z_2.b(maximumVelocity)),
                    yTracker.b(m1.z_2.c(maximumVelocity))
                )
                // reset both axis trackers
                xTracker.d.fill(null)
                xTracker.e = 0
                yTracker.d.fill(null)
                yTracker.e = 0
                velocityTracker.c = 0L
                val channel = dragNode.u_3
                // With no channel, nothing is sent.
                if (channel != null) {
                    val velocityX = m1.z_2.b(velocity)
                    val velocityY = m1.z_2.c(velocity)
                    // NaN components are sent as zero
                    val validVelocity = V4.S3_2.a(
                        if (velocityX.isNaN()) 0.0f else velocityX,
                        if (!velocityY.isNaN()) velocityY else 0.0f
                    )
                    channel.r(w.p_2.c_2(validVelocity, null))
                }
                return Unit
            }
        }
    }
}
