/*
 * Each call returns a new DispatchState built with a null argument.
 */
package app.ui3;

import app.dispatch.DispatchState;

public abstract class EmptyStateFactory {
    public static DispatchState createEmptyState() {
        return new DispatchState(null);
    }
}
