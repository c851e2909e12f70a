/*
 * Creates a shared ComposableLambdaImpl around ComposableContent.mainContent once, at class
 * initialization. It is exposed through a static field and through getComposableLambda, which
 * returns that same instance on every call.
 */
package accounting;

import app.compose.lambda.ComposableLambdaImpl;

public final class ComposableLambdas {

    public static final ComposableLambdas INSTANCE = new ComposableLambdas();
    public static final ComposableLambdaImpl composableLambda;

    static {
        ComposableContent mainContent = ComposableContent.mainContent;
        composableLambda = new ComposableLambdaImpl(-2049619921, false, mainContent);
        ComposableContent extraContent = ComposableContent.extraContent;
        new ComposableLambdaImpl(-1631017934, false, extraContent);
    }

    public static ComposableLambdaImpl getComposableLambda() {
        return composableLambda;
    }
}
