/*
 * Shares four ContentLambda instances built at class initialisation: three wrap ScreenLambda
 * content and one wraps WalletPageLambda content, and each key equals the number in the field
 * name, with Minus marking a negative value.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

public final class HeaderLambdas {
    public static final HeaderLambdas INSTANCE = new HeaderLambdas();
    public static final ContentLambda lambdaMinus80250446 = new ContentLambda(-80250446, false, ScreenLambda.contentMinus80250446);
    public static final ContentLambda lambda1657760708 = new ContentLambda(1657760708, false, ScreenLambda.content1657760708);
    public static final ContentLambda lambdaMinus498366715 = new ContentLambda(-498366715, false, ScreenLambda.contentMinus498366715);
    public static final ContentLambda lambdaMinus714222249 = new ContentLambda(-714222249, false, WalletPageLambda.contentMinus714222249);
}
