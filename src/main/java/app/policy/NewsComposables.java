/*
 * Holds composable lambdas for the policy dynamic screen, its back button and three lazy list item
 * variants, each built once in the static initializer.
 */
package app.policy;

import app.compose.lambda.ComposableLambda;

public final class NewsComposables {
    public static final NewsComposables INSTANCE = new NewsComposables();

    public static final ComposableLambda summaryLambda;
    public static final ComposableLambda policyLambda;
    public static final ComposableLambda newsLambda;
    public static final ComposableLambda backLambda;
    public static final ComposableLambda dynamicLambda;

    public NewsComposables() {
    }

    static {
        // Each lambda pairs a fixed integer and false with one shared content instance; because
        // the fields are static and final, every reader gets these same objects.
        dynamicLambda = new ComposableLambda(-504043722, false, PolicyDynamicScreen.INSTANCE);
        backLambda = new ComposableLambda(-1280353927, false, BackButtonContent.FOR_DYNAMIC);
        policyLambda = new ComposableLambda(1338701581, false, LazyItemContent.ITEM_PLAIN);
        newsLambda = new ComposableLambda(160105796, false, LazyItemContent.ITEM_END_MARK);
        summaryLambda = new ComposableLambda(1293311176, false, LazyItemContent.ITEM_DIVIDER);
    }
}
