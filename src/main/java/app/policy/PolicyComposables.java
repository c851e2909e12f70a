/*
 * Holds two composable lambdas built once at class load: the policy detail content and the back
 * button for the detail screen.
 */
package app.policy;

import app.compose.lambda.ComposableLambda;

public final class PolicyComposables {
    public static final PolicyComposables INSTANCE = new PolicyComposables();

    public static final ComposableLambda policyDetailLambda;
    public static final ComposableLambda backButtonLambda;

        public PolicyComposables() {
    }

    static {
        // Both wrap shared singleton content, so the lambdas never hold per-call state.
        policyDetailLambda = new ComposableLambda(-1228771552, false, PolicyDetailScreen.INSTANCE);
        backButtonLambda = new ComposableLambda(-639576003, false, BackButtonContent.FOR_DETAIL);
    }
}
