/*
 * Rejects any parallelism level below 1, such as 0, with an IllegalArgumentException built through
 * LogFormatter.
 */
package app.ui3;

import app.compose.runtime.LogFormatter;

public abstract class Parallelism {
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException(LogFormatter.format(parallelism, "Expected positive parallelism level, but got ").toString());
        }
    }
}
