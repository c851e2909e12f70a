/*
 * Keeps four static ComposableLambda wrappers under distinct fixed keys with the flag false: the
 * first two wrap PromptTextLambdas branches 2 and 3, which draw hint-colored placeholder text, and
 * the last two wrap ButtonContent blocks.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class SecondaryComposableLambdas {
    public static final SecondaryComposableLambdas INSTANCE = new SecondaryComposableLambdas();
    public static final ComposableLambda lambda1 = new ComposableLambda(-1505489564, false, PromptTextLambdas.lambda2);
    public static final ComposableLambda lambda2 = new ComposableLambda(-852444152, false, PromptTextLambdas.lambda3);
    public static final ComposableLambda lambda3 = new ComposableLambda(1523206531, false, ButtonContent.CancelTextButtonThird);
    public static final ComposableLambda lambda4 = new ComposableLambda(-421695946, false, ButtonContent.ConfirmBindButton);
}
