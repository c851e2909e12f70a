/*
 * Holds three static ComposableLambda instances, each created once at class initialization from a
 * fixed key, false and one of WalletPageLambda's save, confirm or cancel lambdas, so every caller
 * shares the same objects.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsFour {
    public static final ComposableSingletonsFour INSTANCE = new ComposableSingletonsFour();

    public static final ComposableLambda lambda1 = new ComposableLambda(-246962306, false, WalletPageLambda.saveButtonAltFour);
    public static final ComposableLambda lambda2 = new ComposableLambda(1886212370, false, WalletPageLambda.confirmButton);
    public static final ComposableLambda lambda3 = new ComposableLambda(1884596579, false, WalletPageLambda.cancelTextButtonAltTwo);
}
