/*
 * Keeps seven static ComposableLambda wrappers around distinct ButtonContent blocks, each created
 * with the flag false and a key that no other field in this class repeats.
 */
package app.share;

import app.compose.lambda.ComposableLambda;

public final class PrimaryComposableLambdas {
    public static final PrimaryComposableLambdas INSTANCE = new PrimaryComposableLambdas();
    /**
     * All fields are built once when the class initializes, so every caller shares the same
     * wrapper objects rather than getting new ones per use.
     */
    public static final ComposableLambda lambda1 = new ComposableLambda(1728310606, false, ButtonContent.UpdateNowButton);
    public static final ComposableLambda lambda2 = new ComposableLambda(1344103560, false, ButtonContent.LaterTextButton);
    public static final ComposableLambda lambda3 = new ComposableLambda(533384059, false, ButtonContent.UpdateNowButtonSecond);
    public static final ComposableLambda lambda4 = new ComposableLambda(-350034584, false, ButtonContent.CancelTextButton);
    public static final ComposableLambda lambda5 = new ComposableLambda(1948173526, false, ButtonContent.InstallButton);
    public static final ComposableLambda lambda6 = new ComposableLambda(2092389776, false, ButtonContent.LaterTextButtonSecond);
    public static final ComposableLambda lambda7 = new ComposableLambda(380029891, false, ButtonContent.InstallButtonSecond);
}
