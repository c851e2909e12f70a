/*
 * Holds a singleton plus four static ComposableLambda values. Two are built from MenuLabelContent
 * items and two from ReimburseLambdas items.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ListComposables {
    public static final ComposableLambda lambdaFour;
    public static final ComposableLambda lambdaOne;
    public static final ListComposables instance = new ListComposables();
    public static final ComposableLambda lambdaThree;
    public static final ComposableLambda lambdaTwo;


    static {


        // Static initializers run in textual order, so instance is created before any of these
        // four fields is assigned. Each field is set once, here.
        lambdaOne = new ComposableLambda(1791820012, false, MenuLabelContent.ITEM_21);
        lambdaTwo = new ComposableLambda(-167725459, false, MenuLabelContent.ITEM_22);
        lambdaThree = new ComposableLambda(483290630, false, ReimburseLambdas.skinStyleHintItem);
        lambdaFour = new ComposableLambda(1215705199, false, ReimburseLambdas.skinReloadNoticeItem);
    }


}
