/*
 * Defines the semaphore settings read through SystemProperties under the
 * kotlinx.coroutines.semaphore keys, four marker symbols, and a factory whose semaphores start
 * with zero acquired permits.
 */
package sync;

import internal.Symbol;

import util.SystemProperties;

public abstract class SemaphoreKt {
    /**
     * SEGMENT_SIZE also sets the slot count of every SemaphoreSegment.
     */
    public static final int SEGMENT_SIZE = SystemProperties.getInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    public static final int MAX_SPIN_CYCLES = SystemProperties.getInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");

    public static final Symbol PERMIT = new Symbol("PERMIT");
    public static final Symbol TAKEN = new Symbol("TAKEN");
    public static final Symbol BROKEN = new Symbol("BROKEN");
    public static final Symbol CANCELLED = new Symbol("CANCELLED");

    public static SemaphoreImpl createSemaphore(int permits) {
        return new SemaphoreImpl(permits, 0);
    }
}
