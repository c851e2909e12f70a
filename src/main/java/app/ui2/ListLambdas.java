/*
 * Shares seven ContentLambda instances built at class initialisation: one wraps
 * RewardSectionContent content and six wrap ItemComposables content.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

public final class ListLambdas {
    public static final ListLambdas INSTANCE = new ListLambdas();
    /**
     * Each key equals the number in the field name, with Minus marking a negative key, and all
     * instances pass false as the second argument, so a new entry follows the same pattern.
     */
    public static final ContentLambda lambdaMinus851313844 = new ContentLambda(-851313844, false, RewardSectionContent.contentMinus851313844);
    public static final ContentLambda lambdaMinus1097566003 = new ContentLambda(-1097566003, false, ItemComposables.contentMinus1097566003);
    public static final ContentLambda lambda1509026998 = new ContentLambda(1509026998, false, ItemComposables.content1509026998);
    public static final ContentLambda lambda1739972246 = new ContentLambda(1739972246, false, ItemComposables.content1739972246);
    public static final ContentLambda lambdaMinus577456897 = new ContentLambda(-577456897, false, ItemComposables.contentMinus577456897);
    public static final ContentLambda lambdaMinus472642456 = new ContentLambda(-472642456, false, ItemComposables.contentMinus472642456);
    public static final ContentLambda lambdaMinus1627887733 = new ContentLambda(-1627887733, false, ItemComposables.contentMinus1627887733);
}
