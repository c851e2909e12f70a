/*
 * Holds one static l0.o_2 wrapper around the AssetAccountTitle singleton, keyed by a fixed
 * integer.
 */
package app.ui2;

public final class MineTitle {
    public static final MineTitle INSTANCE = new MineTitle();
    public static final l0.o_2 title = new l0.o_2(1961658326, false, AssetAccountTitle.INSTANCE);
}
