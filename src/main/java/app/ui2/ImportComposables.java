/*
 * Holds one singleton composable lambda over MenuLabelContent.importLabel, created once at class
 * load.
 */
package app.ui2;

import l0.ComposableLambda;

public final class ImportComposables {
    public static final ImportComposables INSTANCE = new ImportComposables();
    public static final ComposableLambda defaultLambda = new ComposableLambda(-1335034060, false, MenuLabelContent.importLabel);
}
