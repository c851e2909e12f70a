/*
 * Holds six shared ComposableLambdaImpl instances created once at class initialization. Five wrap
 * ScreenLambda entries and the sixth wraps a WalletPageLambda entry. Each pairs its lambda with a
 * distinct fixed constant and false.
 */
package app.ui2;

import app.compose.internal.ComposableLambdaImpl;

public final class WithdrawComposables2 {
    public static final WithdrawComposables2 INSTANCE = new WithdrawComposables2();
    public static final ComposableLambdaImpl lambdaOne = new ComposableLambdaImpl(-1509930508, false, ScreenLambda.feedbackPrompt);
    public static final ComposableLambdaImpl lambdaTwo = new ComposableLambdaImpl(-1696396971, false, ScreenLambda.problemDescriptionTitle);
    public static final ComposableLambdaImpl lambdaThree = new ComposableLambdaImpl(-795329036, false, ScreenLambda.problemDescriptionPrompt);
    public static final ComposableLambdaImpl lambdaFour = new ComposableLambdaImpl(396846604, false, ScreenLambda.contactTitle);
    public static final ComposableLambdaImpl lambdaFive = new ComposableLambdaImpl(-1260261653, false, ScreenLambda.phonePrompt);
    /**
     * The only field here drawn from WalletPageLambda rather than ScreenLambda.
     */
    public static final ComposableLambdaImpl lambdaSix = new ComposableLambdaImpl(1050198223, false, WalletPageLambda.submitFeedbackButtonAlt);
}
