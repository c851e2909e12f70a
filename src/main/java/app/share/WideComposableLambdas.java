/*
 * Keeps four static ComposableLambda wrappers under distinct fixed keys with the flag false;
 * lambda1 and lambda3 wrap the two later-setup text buttons, and lambda2 and lambda4 the two
 * go-setup buttons.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class WideComposableLambdas {
    public static final WideComposableLambdas INSTANCE = new WideComposableLambdas();
    public static final ComposableLambda lambda1 = new ComposableLambda(1970852713, false, ButtonContent.LaterSetupTextButton);
    public static final ComposableLambda lambda2 = new ComposableLambda(-980798948, false, ButtonContent.GoSetupButton);
    public static final ComposableLambda lambda3 = new ComposableLambda(454190695, false, ButtonContent.LaterSetupTextButtonSecond);
    public static final ComposableLambda lambda4 = new ComposableLambda(-517950758, false, ButtonContent.GoSetupButtonSecond);
}
