/*
 * Disposable handle that detaches a captured lifecycle observer from its owner's Lifecycle when
 * dispose is called. It pairs with code that added that observer and holds no other state.
 */
package app.ui.bill;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.x_2;

import app.compose.runtime.DisposableHandle;

public final class LifecycleObserverDisposable implements DisposableHandle {
    public final LifecycleOwner owner;
    public final x_2 observer;

    public LifecycleObserverDisposable(LifecycleOwner owner, x_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
