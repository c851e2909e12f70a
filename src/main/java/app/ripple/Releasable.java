/*
 * A single release callback that RippleContainer calls when it takes a key's ripple view away.
 */
package app.ripple;

public interface Releasable {

    void release();
}
