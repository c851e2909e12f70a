/*
 * Holds the NO_OWNER marker symbol and a factory that returns a new Mutex built with false.
 */
package sync;

import internal.Symbol;

public abstract class MutexKt {
    public static final Symbol NO_OWNER;

    static {
        new Symbol("ALREADY_LOCKED_BY_OWNER");
        NO_OWNER = new Symbol("NO_OWNER");
    }

    public static Mutex createMutex() {
        return new Mutex(false);
    }
}
