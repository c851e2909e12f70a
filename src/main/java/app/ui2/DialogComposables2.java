/*
 * Creates three ComposableLambda constants at class load: a dialog bottom bar from
 * BottomBarSource, plus a header item and a body item from ListLambdaSource, each with its own
 * fixed key.
 */
package app.ui2;

import app.compose.lambda.ComposableLambda;

public final class DialogComposables2 {
    public static final DialogComposables2 INSTANCE = new DialogComposables2();
    public static final ComposableLambda firstLambda = new ComposableLambda(-875379878, false, BottomBarSource.dialogBar);
    public static final ComposableLambda secondLambda = new ComposableLambda(698739656, false, ListLambdaSource.headerItem);
    public static final ComposableLambda thirdLambda = new ComposableLambda(1656880516, false, ListLambdaSource.bodyItem);
}
