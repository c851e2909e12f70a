/*
 * Holds five static ComposableLambda instances, each built once at class initialization from a
 * fixed key, false and a shared lambda. Three wrap MenuLabelContent items 0 to 2, one wraps
 * ScreenLambda.joinUsTitle and one wraps WalletPageLambda.submitInfoButton.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletons2 {
    public static final ComposableSingletons2 INSTANCE = new ComposableSingletons2();

    public static final ComposableLambda lambda1 = new ComposableLambda(-1703745474, false, ScreenLambda.joinUsTitle);
    public static final ComposableLambda lambda2 = new ComposableLambda(2093108349, false, MenuLabelContent.ITEM_0);
    public static final ComposableLambda lambda3 = new ComposableLambda(210174758, false, MenuLabelContent.ITEM_1);
    public static final ComposableLambda lambda4 = new ComposableLambda(-223788923, false, MenuLabelContent.ITEM_2);

    public static final ComposableLambda lambda5 = new ComposableLambda(-806201533, false, WalletPageLambda.submitInfoButton);
}
