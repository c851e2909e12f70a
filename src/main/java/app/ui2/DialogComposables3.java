/*
 * Holds two shared ComposableLambdaImpl instances built at class initialization. One wraps
 * ScreenLambda.feedbackTitle and the other WalletPageLambda.submitFeedbackButton, each with its
 * own fixed constant.
 */
package app.ui2;

import app.compose.internal.ComposableLambdaImpl;

public final class DialogComposables3 {
    public static final DialogComposables3 INSTANCE = new DialogComposables3();
    public static final ComposableLambdaImpl lambdaOne = new ComposableLambdaImpl(-239463572, false, ScreenLambda.feedbackTitle);
    public static final ComposableLambdaImpl lambdaTwo = new ComposableLambdaImpl(-1494958950, false, WalletPageLambda.submitFeedbackButton);
}
