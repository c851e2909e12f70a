/*
 * Shares three ContentLambda instances built at class initialisation, one wrapping
 * RewardSectionContent content and two wrapping ItemComposables content, each keyed by the number
 * in its field name.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

public final class FooterLambdas {
    public static final FooterLambdas INSTANCE = new FooterLambdas();
    public static final ContentLambda lambdaMinus1964019540 = new ContentLambda(-1964019540, false, RewardSectionContent.contentMinus1964019540);
    public static final ContentLambda lambdaMinus982170027 = new ContentLambda(-982170027, false, ItemComposables.contentMinus982170027);
    public static final ContentLambda lambdaMinus68201986 = new ContentLambda(-68201986, false, ItemComposables.contentMinus68201986);
}
