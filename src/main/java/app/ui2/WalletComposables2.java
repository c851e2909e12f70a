/*
 * Holds three shared ComposableLambdaImpl instances, built once at class initialization. Each
 * wraps a ScreenLambda entry with its own fixed constant and false as the middle argument.
 */
package app.ui2;

import app.compose.internal.ComposableLambdaImpl;

public final class WalletComposables2 {
    public static final WalletComposables2 INSTANCE = new WalletComposables2();
    public static final ComposableLambdaImpl lambdaOne = new ComposableLambdaImpl(2112202694, false, ScreenLambda.returnButtonLabel);
    public static final ComposableLambdaImpl lambdaTwo = new ComposableLambdaImpl(-1045197017, false, ScreenLambda.accountNameInputPrompt);
    public static final ComposableLambdaImpl lambdaThree = new ComposableLambdaImpl(-1068949218, false, ScreenLambda.accountNoteHint);
}
