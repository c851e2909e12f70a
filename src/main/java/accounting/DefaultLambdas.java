/*
 * Holds one ComposableLambdaImpl wrapping CloseButtonContent.INSTANCE, built once when the class
 * initializes and shared by all readers.
 */
package accounting;

import app.compose.lambda.ComposableLambdaImpl;

public final class DefaultLambdas {

    public static final DefaultLambdas INSTANCE = new DefaultLambdas();
    public static final ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(-280056791, false, CloseButtonContent.INSTANCE);
}
