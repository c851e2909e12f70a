/*
 * Concrete semaphore type that passes both counts straight to SemaphoreBase.
 */
package sync;

public final class SemaphoreImpl extends SemaphoreBase implements SemaphoreApi {
    public SemaphoreImpl(int permits, int acquiredPermits) {
        super(permits, acquiredPermits);
    }
}
