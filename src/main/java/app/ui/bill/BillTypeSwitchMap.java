/*
 * Holds a static int table, sized to the number of HomeEntry constants, that a switch over
 * HomeEntry reads to turn an entry's position into a branch number; slots never assigned stay 0.
 */
package app.ui.bill;

import app.home.HomeEntry;

public abstract class BillTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // maps entry ordinals to switch branch numbers
    static {
        int[] mapping = new int[HomeEntry.values().length];
        // Each assignment sits in a try that swallows NoSuchFieldError, so a missing constant
        // leaves its slot at 0 instead of failing class initialization.
        try {
            HomeEntry entry = HomeEntry.HOME_AUTO_BILL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HomeEntry entry = HomeEntry.HOME_AUTO_BILL;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
