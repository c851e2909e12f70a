/*
 * Shares four ContentLambda instances built at class initialisation, three over ScreenLambda
 * content and one over WalletPageLambda content; each key is the number in its field name, with
 * Minus meaning negative.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

public final class TabLambdas {
    public static final TabLambdas INSTANCE = new TabLambdas();
    public static final ContentLambda lambda1056946956 = new ContentLambda(1056946956, false, ScreenLambda.content1056946956);
    public static final ContentLambda lambda60274891 = new ContentLambda(60274891, false, ScreenLambda.content60274891);
    public static final ContentLambda lambda236603148 = new ContentLambda(236603148, false, ScreenLambda.content236603148);
    public static final ContentLambda lambdaMinus954758475 = new ContentLambda(-954758475, false, WalletPageLambda.contentMinus954758475);
}
