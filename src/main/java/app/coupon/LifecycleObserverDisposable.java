/*
 * When disposed, removes a stored observer from the lifecycle of a stored owner.
 */
package app.coupon;

import app.compose.runtime.DisposableHandle;

public final class LifecycleObserverDisposable implements DisposableHandle {
    public final androidx.lifecycle.z_2 lifecycleOwner;
    public final androidx.lifecycle.x_2 observer;

    public LifecycleObserverDisposable(androidx.lifecycle.z_2 lifecycleOwner, androidx.lifecycle.x_2 observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // Each call fetches getLifecycle() again and removes the same observer; the fields stay
        // set afterwards.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
