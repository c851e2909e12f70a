/*
 * Exposes one static ComposableLambda that wraps MenuLabelContent.ITEM_5. The static block also
 * constructs one around ITEM_4 before it assigns lambda1.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class ComposableSingletonsThree {
    public static final ComposableSingletonsThree INSTANCE = new ComposableSingletonsThree();
    public static final ComposableLambda lambda1;

    static {
        // Built but never stored.
        new ComposableLambda(109155822, false, MenuLabelContent.ITEM_4);
        lambda1 = new ComposableLambda(-1339975825, false, MenuLabelContent.ITEM_5);
    }
}
