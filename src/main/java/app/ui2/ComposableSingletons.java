/*
 * Builds fourteen ComposableLambda constants once, at class load, each with its own fixed integer
 * key and the false flag. The first wraps LedgerLambdas.loadMoreLinkButton. The other thirteen
 * wrap TextItemContent entries, such as phone prompts, a duration, an example amount,
 * payment-channel names and action labels. Screens can place these pieces of content by
 * referencing the constants, without building new lambda objects.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final ComposableLambda firstLambda = new ComposableLambda(228015084, false, LedgerLambdas.loadMoreLinkButton);
    /**
     * The remaining constants follow the same pattern and differ only in their key and the
     * TextItemContent entry they render.
     */
    public static final ComposableLambda secondLambda = new ComposableLambda(-252697393, false, TextItemContent.VIEWER_PHONE);
    public static final ComposableLambda thirdLambda = new ComposableLambda(1807225104, false, TextItemContent.ENTER_PHONE);
    public static final ComposableLambda fourthLambda = new ComposableLambda(82162680, false, TextItemContent.AUTH_DURATION);
    public static final ComposableLambda fifthLambda = new ComposableLambda(-312241159, false, TextItemContent.EXAMPLE_AMOUNT);
    public static final ComposableLambda sixthLambda = new ComposableLambda(384713094, false, TextItemContent.PARTNER_PHONE);
    public static final ComposableLambda seventhLambda = new ComposableLambda(-9690745, false, TextItemContent.ENTER_PARTNER_PHONE);
    public static final ComposableLambda eighthLambda = new ComposableLambda(162185063, false, TextItemContent.ALL);
    public static final ComposableLambda ninthLambda = new ComposableLambda(724732254, false, TextItemContent.WECHAT);
    public static final ComposableLambda tenthLambda = new ComposableLambda(-694591777, false, TextItemContent.ALIPAY);
    public static final ComposableLambda eleventhLambda = new ComposableLambda(-1413950705, false, TextItemContent.LOSS_LABEL);
    public static final ComposableLambda twelfthLambda = new ComposableLambda(1517366278, false, TextItemContent.TRANSFER);
    public static final ComposableLambda thirteenthLambda = new ComposableLambda(-951965241, false, TextItemContent.AUTHORIZE);
    public static final ComposableLambda fourteenthLambda = new ComposableLambda(873670536, false, TextItemContent.VIEW);
}
