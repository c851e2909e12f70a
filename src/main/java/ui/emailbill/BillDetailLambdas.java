/*
 * Holds five ComposableLambda wrappers for the bill detail screen, built once at class load; each
 * wraps a singleton body (two title contents and three EmailBillStaticLambda entries) under its
 * own fixed key with false as the second argument.
 */
package ui.emailbill;

import app.compose.lambda.ComposableLambda;

public final class BillDetailLambdas {
    public static final BillDetailLambdas INSTANCE = new BillDetailLambdas();
    public static final ComposableLambda titleLambda = new ComposableLambda(2104713434, false, BillDetailTitleContent.INSTANCE);
    public static final ComposableLambda subtitleLambda = new ComposableLambda(459940026, false, BillDetailTitlePreview.INSTANCE);
    public static final ComposableLambda backLambda = new ComposableLambda(-64498547, false, EmailBillStaticLambda.DETAIL_BACK);
    public static final ComposableLambda actionLambda = new ComposableLambda(-338019598, false, EmailBillStaticLambda.DETAIL_ACTION);
    public static final ComposableLambda footerLambda = new ComposableLambda(2075082990, false, EmailBillStaticLambda.DETAIL_FOOTER);
}
