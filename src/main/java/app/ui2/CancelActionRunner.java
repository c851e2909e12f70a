/*
 * Holds a singleton instance and two shared l0.o_2 values, each created once when the class loads
 * from a fixed integer, false and a LedgerLambdas entry.
 */
package app.ui2;

public final class CancelActionRunner {
    public static final CancelActionRunner INSTANCE = new CancelActionRunner();
    public static final l0.o_2 FIRST_CONTENT = new l0.o_2(-1224616654, false, LedgerLambdas.CANCEL_FIRST);
    public static final l0.o_2 SECOND_CONTENT = new l0.o_2(317554333, false, LedgerLambdas.CANCEL_SECOND);
}
