/*
 * Keeps four static ComposableLambda wrappers under distinct fixed keys with the flag false;
 * lambda1 and lambda3 wrap the two ButtonContent cancel blocks, lambda2 and lambda4 the two
 * confirm blocks.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class QuadComposableLambdas {
    public static final QuadComposableLambdas INSTANCE = new QuadComposableLambdas();
    public static final ComposableLambda lambda1 = new ComposableLambda(593521782, false, ButtonContent.CancelButton);
    public static final ComposableLambda lambda2 = new ComposableLambda(1438602207, false, ButtonContent.ConfirmButton);
    public static final ComposableLambda lambda3 = new ComposableLambda(802802383, false, ButtonContent.CancelButtonSecond);
    public static final ComposableLambda lambda4 = new ComposableLambda(1971537720, false, ButtonContent.ConfirmButtonSecond);
}
