/*
 * Builds two shared o_2 constants once in the static initializer, each from its own number, false
 * and a static value of RewardSectionContent or ItemComposables, and exposes them alongside a
 * single INSTANCE.
 */
package app.ui2;

import l0.o_2;

public final class ButtonTokens {
    public static final ButtonTokens INSTANCE;
    public static final o_2 filledButtonColor;

    public static final o_2 outlinedButtonColor;

    public ButtonTokens() {
    }

    static  {
        ButtonTokens buttonTokens = new ButtonTokens();
        INSTANCE = buttonTokens;
        RewardSectionContent accountSettingsTitle = RewardSectionContent.accountSettingsTitle;
        o_2 lambda = new o_2(-5430459, false, accountSettingsTitle);
        filledButtonColor = lambda;
        ItemComposables logoutCard = ItemComposables.logoutCard;
        lambda = new o_2(-971855848, false, logoutCard);
        outlinedButtonColor = lambda;
    }
}
