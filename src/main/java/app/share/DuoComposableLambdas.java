/*
 * Keeps two static ComposableLambda wrappers, each pairing its own fixed key and the flag false
 * with a PromptTextLambdas content block.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class DuoComposableLambdas {
    public static final DuoComposableLambdas INSTANCE = new DuoComposableLambdas();
    /**
     * lambda1 wraps PromptTextLambdas branch 4, which draws nothing when run, while lambda2 wraps
     * branch 5.
     */
    public static final ComposableLambda lambda1 = new ComposableLambda(-1904917243, false, PromptTextLambdas.lambda4);
    public static final ComposableLambda lambda2 = new ComposableLambda(-1152842013, false, PromptTextLambdas.lambda5);
}
