/*
 * Keeps two static ComposableLambda wrappers, one per ButtonContent tab block, each under its own
 * fixed key with the flag false.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class PairComposableLambdas {
    public static final PairComposableLambdas INSTANCE = new PairComposableLambdas();
    public static final ComposableLambda lambda1 = new ComposableLambda(52220834, false, ButtonContent.MonthViewTab);
    public static final ComposableLambda lambda2 = new ComposableLambda(-212606901, false, ButtonContent.YearViewTab);
}
