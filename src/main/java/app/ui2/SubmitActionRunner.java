/*
 * Holds a singleton instance and two shared l0.o_2 values, each created once when the class loads
 * from a fixed integer, false and a LedgerLambdas entry.
 */
package app.ui2;

public final class SubmitActionRunner {
    public static final SubmitActionRunner INSTANCE = new SubmitActionRunner();
    public static final l0.o_2 FIRST_CONTENT = new l0.o_2(-1711603822, false, LedgerLambdas.SUBMIT_FIRST);
    public static final l0.o_2 SECOND_CONTENT = new l0.o_2(1959805949, false, LedgerLambdas.SUBMIT_SECOND);
}
