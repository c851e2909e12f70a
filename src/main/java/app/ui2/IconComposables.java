/*
 * Creates two ComposableLambda constants at class load: an icon bar from BottomBarSource and a
 * level-description text button from ReimburseLambdas.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class IconComposables {
    public static final IconComposables INSTANCE = new IconComposables();
    public static final ComposableLambda firstLambda = new ComposableLambda(111083848, false, BottomBarSource.iconBar);
    public static final ComposableLambda secondLambda = new ComposableLambda(773183471, false, ReimburseLambdas.levelDescriptionTextButton);
}
