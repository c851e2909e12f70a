package app.ui2;

/**
 * One slot, built once at class load with a fixed key.
 */
public final class WalletComposables {
    public static final WalletComposables INSTANCE = new WalletComposables();
    public static final l0.o_2 walletSlot;

    static {
        MenuLabelContent walletContent = MenuLabelContent.walletContent;
        walletSlot = new l0.o_2(-719852980, false, walletContent);
    }
}
