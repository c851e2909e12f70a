/*
 * Lifecycle observer: on each ON_RESUME while enabledState.value is true, it calls
 * redirectWhenReady with all three states. Other events, or a false value, do nothing.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.runtime.ObservableState
import app.ui3.redirectWhenReady

class ResumeObserver(
    val enabledState: ObservableState,
    val callback: ObservableState,
    val fallback: ObservableState,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && enabledState.value as Boolean) {
            redirectWhenReady(enabledState, callback, fallback)
        }
    }
}
