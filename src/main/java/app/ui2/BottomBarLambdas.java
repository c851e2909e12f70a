/*
 * Holds one shared ContentLambda that wraps RewardSectionContent content under key 1943689612,
 * created at class initialisation.
 */
package app.ui2;

import app.compose.lambda.ContentLambda;

public final class BottomBarLambdas {
    public static final BottomBarLambdas INSTANCE = new BottomBarLambdas();
    public static final ContentLambda lambda1943689612 = new ContentLambda(1943689612, false, RewardSectionContent.content1943689612);
}
