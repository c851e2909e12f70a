/*
 * Holds one ComposableLambda around BillHeaderItem's instance, built once when the class loads so
 * that every use shares it.
 */
package app.bill.ui2;

import composable.ComposableLambda;

public final class ContentHolder {
    public static final ContentHolder instance = new ContentHolder();
    public static final ComposableLambda cachedBlock = new ComposableLambda(-161059180, false, BillHeaderItem.instance);
}
