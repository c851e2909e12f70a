/*
 * Holds a singleton instance and two shared l0.o_2 values, each created once when the class loads
 * from a fixed integer, false and a LedgerLambdas entry.
 */
package app.ui2;

public final class ConfirmActionRunner {
    public static final ConfirmActionRunner INSTANCE = new ConfirmActionRunner();
    public static final l0.o_2 FIRST_CONTENT = new l0.o_2(1983765216, false, LedgerLambdas.CONFIRM_FIRST);
    public static final l0.o_2 SECOND_CONTENT = new l0.o_2(-2048600693, false, LedgerLambdas.CONFIRM_SECOND);
}
