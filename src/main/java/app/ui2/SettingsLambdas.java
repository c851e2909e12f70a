/*
 * Shares four ContentLambda instances built at class initialisation: three wrap ScreenLambda
 * content and one wraps WalletPageLambda content, each keyed by the number in its field name, with
 * Minus marking a negative key.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

public final class SettingsLambdas {
    public static final SettingsLambdas INSTANCE = new SettingsLambdas();
    public static final ContentLambda lambdaMinus1755060125 = new ContentLambda(-1755060125, false, ScreenLambda.contentMinus1755060125);
    public static final ContentLambda lambda1855618984 = new ContentLambda(1855618984, false, ScreenLambda.content1855618984);
    public static final ContentLambda lambdaMinus1450333921 = new ContentLambda(-1450333921, false, ScreenLambda.contentMinus1450333921);
    public static final ContentLambda lambda1024541814 = new ContentLambda(1024541814, false, WalletPageLambda.content1024541814);
}
