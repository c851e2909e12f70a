/*
 * Builds six shared o_2 constants once in the static initializer, each from its own number, false
 * and a static value of WalletPageLambda or TextItemContent, and exposes them alongside a single
 * INSTANCE. Each field is tied to the value named beside it in the initializer, so primaryColor
 * comes from WalletPageLambda.cancelTextButton.
 */
package app.ui2;

import l0.o_2;

public final class ThemeTokens {
    public static final ThemeTokens INSTANCE;
    public static final o_2 errorColor;
    public static final o_2 onSurfaceColor;
    public static final o_2 outlineColor;
    public static final o_2 primaryColor;
    public static final o_2 secondaryColor;

    public static final o_2 surfaceColor;

    public ThemeTokens() {
    }

    static  {
        ThemeTokens themeTokens = new ThemeTokens();
        // INSTANCE is assigned before the six fields, and the whole block runs once on the class's
        // first use, so reading any one field triggers all six constructions.
        INSTANCE = themeTokens;
        WalletPageLambda cancelTextButton = WalletPageLambda.cancelTextButton;
        o_2 lambda = new o_2(-1363287458, false, cancelTextButton);
        primaryColor = lambda;
        WalletPageLambda confirmWithdrawButton = WalletPageLambda.confirmWithdrawButton;
        lambda = new o_2(-1263582773, false, confirmWithdrawButton);
        secondaryColor = lambda;
        TextItemContent withdrawConfirm = TextItemContent.WITHDRAW_CONFIRM;
        lambda = new o_2(-244940005, false, withdrawConfirm);
        surfaceColor = lambda;
        TextItemContent withdrawRequest = TextItemContent.WITHDRAW_REQUEST;
        lambda = new o_2(1930983756, false, withdrawRequest);
        onSurfaceColor = lambda;
        TextItemContent withdrawAmountHint = TextItemContent.WITHDRAW_AMOUNT_HINT;
        lambda = new o_2(253141886, false, withdrawAmountHint);
        outlineColor = lambda;
        WalletPageLambda submitRequestButton = WalletPageLambda.submitRequestButton;
        lambda = new o_2(-155525423, false, submitRequestButton);
        errorColor = lambda;
    }
}
