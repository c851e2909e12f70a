package ui.emailbill;

import app.compose.lambda.ComposableLambda;

/**
 * Eleven composable lambdas built once at class load. Some wrap singleton button contents and
 * others wrap EmailBillStaticLambda entries. Keep each key distinct.
 */
public final class BillListLambdas {
    public static final BillListLambdas INSTANCE = new BillListLambdas();
    public static final ComposableLambda lambda1 = new ComposableLambda(-1507449011, false, EmailBillStaticLambda.LIST_CONTENT_1);
    public static final ComposableLambda lambda2 = new ComposableLambda(685163311, false, EmailBillStaticLambda.LIST_CONTENT_2);
    public static final ComposableLambda lambda3 = new ComposableLambda(2090364208, false, CopyButtonContent.INSTANCE);
    public static final ComposableLambda lambda4 = new ComposableLambda(-651175694, false, UnzipButtonContent.INSTANCE);
    public static final ComposableLambda lambda5 = new ComposableLambda(-542422103, false, EmailBillStaticLambda.LIST_CONTENT_5);
    public static final ComposableLambda lambda6 = new ComposableLambda(-1016448086, false, ViewButtonContent.INSTANCE);
    public static final ComposableLambda lambda7 = new ComposableLambda(1565468615, false, EmailBillStaticLambda.LIST_CONTENT_7);
    public static final ComposableLambda lambda8 = new ComposableLambda(-1954612037, false, ConfirmButtonContent.INSTANCE);
    public static final ComposableLambda lambda9 = new ComposableLambda(-127023690, false, CancelButtonContent.INSTANCE);
    public static final ComposableLambda lambda10 = new ComposableLambda(1654693290, false, EmailBillStaticLambda.LIST_CONTENT_10);
    public static final ComposableLambda lambda11 = new ComposableLambda(-339413198, false, EmailBillStaticLambda.LIST_CONTENT_11);
}
