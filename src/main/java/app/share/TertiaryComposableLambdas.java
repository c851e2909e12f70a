/*
 * Keeps four static ComposableLambda wrappers under distinct fixed keys with the flag false:
 * PromptTextLambdas branches 0 and 1, which draw hint-colored placeholder text, then two
 * ButtonContent blocks.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class TertiaryComposableLambdas {
    public static final TertiaryComposableLambdas INSTANCE = new TertiaryComposableLambdas();
    public static final ComposableLambda lambda1 = new ComposableLambda(1276090059, false, PromptTextLambdas.lambda0);
    public static final ComposableLambda lambda2 = new ComposableLambda(-1900965516, false, PromptTextLambdas.lambda1);
    public static final ComposableLambda lambda3 = new ComposableLambda(-1353822813, false, ButtonContent.CancelTextButtonSecond);
    public static final ComposableLambda lambda4 = new ComposableLambda(-1516257456, false, ButtonContent.SaveButton);
}
