/*
 * Shares five ContentLambda instances built at class initialisation: four wrap ScreenLambda
 * content and one wraps WalletPageLambda content.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

public final class DialogLambdas {
    public static final DialogLambdas INSTANCE = new DialogLambdas();
    /**
     * Each key matches the number in the field name, with Minus marking a negative key, and every
     * instance passes false as its second argument.
     */
    public static final ContentLambda lambdaMinus1664339004 = new ContentLambda(-1664339004, false, ScreenLambda.contentMinus1664339004);
    public static final ContentLambda lambda15585741 = new ContentLambda(15585741, false, ScreenLambda.content15585741);
    public static final ContentLambda lambdaMinus88997665 = new ContentLambda(-88997665, false, ScreenLambda.contentMinus88997665);
    public static final ContentLambda lambdaMinus925792608 = new ContentLambda(-925792608, false, ScreenLambda.contentMinus925792608);
    public static final ContentLambda lambda993571314 = new ContentLambda(993571314, false, WalletPageLambda.content993571314);
}
