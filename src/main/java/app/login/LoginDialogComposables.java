/*
 * Holds static ComposableLambda wrappers built once at class load: four wrap the alternate
 * LoginFormContent instances (variants 4 through 7) and the last wraps
 * LoginButtonContent.INSTANCE, so callers reuse the same wrapper objects rather than building new
 * ones.
 */
package app.login;

import composable.ComposableLambda;

public final class LoginDialogComposables {
    public static final LoginDialogComposables INSTANCE = new LoginDialogComposables();
    public static final ComposableLambda phoneLabelLambda = new ComposableLambda(389225166, false, LoginFormContent.phoneLabelAlt);
    public static final ComposableLambda phoneInputLambda = new ComposableLambda(1476184716, false, LoginFormContent.phoneInputAlt);
    public static final ComposableLambda clearLambda = new ComposableLambda(1476551027, false, LoginFormContent.clearActionAlt);
    public static final ComposableLambda codeLabelLambda = new ComposableLambda(-1922107726, false, LoginFormContent.codeLabelAlt);
    public static final ComposableLambda codeInputLambda = new ComposableLambda(-819269084, false, LoginButtonContent.INSTANCE);
}
