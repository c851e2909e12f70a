/*
 * Holds two singleton composable lambdas built at class load, one over TextItemContent.textItem
 * and one over LedgerLambdas.textContent.
 */
package app.ui2;

import l0.ComposableLambda;

public final class TextComposables {
    public static final TextComposables INSTANCE = new TextComposables();
    public static final ComposableLambda defaultLambda = new ComposableLambda(-1379414656, false, TextItemContent.textItem);
    public static final ComposableLambda textLambda = new ComposableLambda(675164677, false, LedgerLambdas.textContent);
}
