/*
 * Builds six ComposableLambda constants at class load, each with a fixed key and the false flag.
 * The first wraps the REWARD text item, and the next two wrap withdraw and income-record buttons
 * from LedgerLambdas. The last three wrap withdraw-balance, income-record and invite-now buttons
 * from ChannelLambdas.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class MenuComposables {
    public static final MenuComposables INSTANCE = new MenuComposables();
    public static final ComposableLambda firstLambda = new ComposableLambda(2122232078, false, TextItemContent.REWARD);
    public static final ComposableLambda secondLambda = new ComposableLambda(1407660111, false, LedgerLambdas.withdrawButton);
    public static final ComposableLambda thirdLambda = new ComposableLambda(1811995640, false, LedgerLambdas.incomeRecordsButton);
    public static final ComposableLambda fourthLambda = new ComposableLambda(169874904, false, ChannelLambdas.withdrawBalanceButton);
    public static final ComposableLambda fifthLambda = new ComposableLambda(-2105705663, false, ChannelLambdas.incomeRecordButton);
    public static final ComposableLambda sixthLambda = new ComposableLambda(216017805, false, ChannelLambdas.inviteNowButton);
}
