/*
 * Resolves a target size from an Android View's layout params and measured dimensions, optionally
 * minus padding. size() returns at once when computeSize can already resolve both axes; otherwise
 * it suspends and registers a pre-draw listener that re-runs computeSize before each draw and
 * resumes the coroutine with the first non-null result. Both successful resolution and
 * cancellation unregister the listener, using the view's current observer if the captured one is
 * no longer alive. resolveDimension holds the per-axis rule both paths share.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.ui3.Preconditions
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

public data class RealViewSizeResolver(
    val view: View,
    val subtractPadding: Boolean,
) : SizeResolver {

    override suspend fun size(): Size = computeSize() ?: suspendCancellableCoroutine { cont ->
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = PreDrawListener(this, viewTreeObserver, cont)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)

        cont.invokeOnCancellation {
            // A ViewTreeObserver that is not alive can no longer be used, so removal falls back to
            // the view's current observer.
            val currentViewTreeObserver = if (viewTreeObserver.isAlive) viewTreeObserver else view.viewTreeObserver
            currentViewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    /** Return the view's size if both dimensions can be resolved, otherwise return null. */
    fun computeSize(): Size? {
        val widthPadding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        // Missing layout params count as MATCH_PARENT, which leaves the measured width to decide.
        val widthDimen = resolveDimension(view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, view.width, widthPadding) ?: return null
        val heightPadding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        val heightDimen = resolveDimension(view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT, view.height, heightPadding) ?: return null
        return Size(widthDimen, heightDimen)
    }

    private class PreDrawListener(
        private val resolver: RealViewSizeResolver,
        private val viewTreeObserver: ViewTreeObserver,
        private val cont: CancellableContinuation<Size>,
    ) : ViewTreeObserver.OnPreDrawListener {

        /**
         * Keeps the continuation from being resumed more than once, since a second resume throws.
         */
        private var isResumed = false

        override fun onPreDraw(): Boolean {
            val size = resolver.computeSize()
            if (size != null) {
                val currentViewTreeObserver = if (viewTreeObserver.isAlive) viewTreeObserver else resolver.view.viewTreeObserver
                currentViewTreeObserver.removeOnPreDrawListener(this)

                if (!isResumed) {
                    isResumed = true
                    cont.resume(size)
                }
            }
            // Returning true lets the current draw proceed even while the size is still
            // unresolved.
            return true
        }
    }

    public companion object {

        @JvmStatic
        fun resolveDimension(
            layoutParamSize: Int,
            viewSize: Int,
            paddingSum: Int,
        ): Dimension? = when (layoutParamSize) {
            // WRAP_CONTENT maps to an undefined dimension rather than a pixel count.
            ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            else -> {
                // An explicit size wins: 300 with padding 20 gives Pixels(280). MATCH_PARENT is
                // -1, so it falls through to the measured size: measured 500 minus 20 gives 480. A
                // measured 0 gives null, which makes size() wait for a later layout.
                val requestSize = layoutParamSize - paddingSum
                if (requestSize > 0) {
                    Preconditions.requirePositive(requestSize)
                    Dimension.Pixels(requestSize)
                } else {
                    val measuredSize = viewSize - paddingSum
                    if (measuredSize > 0) {
                        Preconditions.requirePositive(measuredSize)
                        Dimension.Pixels(measuredSize)
                    } else {
                        null
                    }
                }
            }
        }
    }
}
