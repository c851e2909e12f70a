/*
 * Undoes an observer registration. dispose looks up the owner's current Lifecycle and removes the
 * stored observer from it, and the class keeps nothing else.
 */
package app.ui.bill;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.x_2;

import app.compose.runtime.DisposableHandle;

public final class LifecycleRemover implements DisposableHandle {
    public final LifecycleOwner owner;
    public final x_2 observer;

    public LifecycleRemover(LifecycleOwner owner, x_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
