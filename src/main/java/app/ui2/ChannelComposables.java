/*
 * Holds four shared ComposableLambdaImpl instances, created once at class initialization. The
 * first three wrap ScreenLambda entries and the fourth wraps WalletPageLambda.saveButtonAltThree,
 * each with its own fixed integer constant and false as the middle argument.
 */
package app.ui2;

import app.compose.internal.ComposableLambdaImpl;

public final class ChannelComposables {
    public static final ChannelComposables INSTANCE = new ChannelComposables();
    public static final ComposableLambdaImpl lambdaOne = new ComposableLambdaImpl(2016088696, false, ScreenLambda.categoryPrompt);
    public static final ComposableLambdaImpl lambdaTwo = new ComposableLambdaImpl(940643850, false, ScreenLambda.categoryNameTitle);
    public static final ComposableLambdaImpl lambdaThree = new ComposableLambdaImpl(2037961739, false, ScreenLambda.categoryNamePrompt);
    public static final ComposableLambdaImpl lambdaFour = new ComposableLambdaImpl(-908925987, false, WalletPageLambda.saveButtonAltThree);
}
