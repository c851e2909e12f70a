/*
 * Removes a lifecycle observer from its owner's lifecycle when disposed. The lifecycle is looked
 * up at dispose time rather than stored.
 */
package app.navigation;

import androidx.lifecycle.x_2;
import androidx.lifecycle.z_2;

import d0.P_2;

public final class LifecycleObserverDisposable implements P_2 {
    public final z_2 lifecycleOwner;
    public final x_2 observer;

    public LifecycleObserverDisposable(z_2 owner, x_2 lifecycleObserver) {
        this.lifecycleOwner = owner;
        this.observer = lifecycleObserver;
    }

    @Override
    public final void dispose() {
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
