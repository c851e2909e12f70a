/*
 * Builds three shared ComposableLambdaImpl objects once, at class initialization. Each wraps its
 * own ComposableContent screen constant with a distinct fixed key and a false flag. Because the
 * fields are static and final, every reader gets the same three instances.
 */
package accounting;

import app.compose.lambda.ComposableLambdaImpl;

public final class ScreenLambdas {

    public static final ScreenLambdas INSTANCE = new ScreenLambdas();
    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;
    public static final ComposableLambdaImpl thirdLambda;

    static {
        ComposableContent firstContent = ComposableContent.firstScreenContent;
        firstLambda = new ComposableLambdaImpl(1598172037, false, firstContent);
        ComposableContent secondContent = ComposableContent.secondScreenContent;
        secondLambda = new ComposableLambdaImpl(-1833485913, false, secondContent);
        ComposableContent thirdContent = ComposableContent.thirdScreenContent;
        thirdLambda = new ComposableLambdaImpl(-1810329232, false, thirdContent);
    }
}
