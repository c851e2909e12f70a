/*
 * Creates seven ComposableLambda constants at class load, each pairing a fixed key and the false
 * flag with shared content. The content is four ReimburseLambdas buttons, a MenuLabelContent item,
 * the IdentityScreenContent heading singleton and a BottomBarSource bar. Static getters expose the
 * second and third constants.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class SharedComposables {
    public static final SharedComposables INSTANCE = new SharedComposables();
    public static final ComposableLambda firstLambda = new ComposableLambda(842207528, false, ReimburseLambdas.saveAlbumButton);
    public static final ComposableLambda secondLambda = new ComposableLambda(-1293098662, false, MenuLabelContent.ITEM_29);
    public static final ComposableLambda thirdLambda = new ComposableLambda(649640660, false, ReimburseLambdas.joinOfficialGroupButton);
    public static final ComposableLambda fourthLambda = new ComposableLambda(1176307310, false, ReimburseLambdas.createNowButton);
    public static final ComposableLambda fifthLambda = new ComposableLambda(1943482175, false, ReimburseLambdas.cancelTextButtonFourth);
    public static final ComposableLambda sixthLambda = new ComposableLambda(-1986768166, false, IdentityScreenContent.INSTANCE);
    public static final ComposableLambda seventhLambda = new ComposableLambda(-109499271, false, BottomBarSource.sharedBar);

    /**
     * Returns the same instance on every call, because the field is final and set once at class
     * load.
     */
    public static ComposableLambda getSecondLambda() {
        return secondLambda;
    }

    public static ComposableLambda getThirdLambda() {
        return thirdLambda;
    }
}
