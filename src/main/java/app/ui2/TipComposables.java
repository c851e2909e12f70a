/*
 * Holds three l0.o_2 wrappers, each made from a fixed key, false and a singleton content lambda
 * from MenuLabelContent or ReimburseLambdas. They are created once at class initialization and
 * shared by all readers.
 */
package app.ui2;

final public class TipComposables {

    public static final l0.o_2 cachedLambda1 = new l0.o_2(1439612492, false, MenuLabelContent.ITEM_9);

    public static final l0.o_2 cachedLambda2 = new l0.o_2(88631541, false, ReimburseLambdas.headerColumnItem);

    public static final l0.o_2 cachedLambda3 = new l0.o_2(1156860318, false, ReimburseLambdas.noMoreDataItem);
    public static final TipComposables INSTANCE = new TipComposables();

}
