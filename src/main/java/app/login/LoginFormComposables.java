/*
 * Holds static ComposableLambda wrappers built once at class load: four wrap the base
 * LoginFormContent instances (variants 0 through 3) and the last wraps BindButtonContent.INSTANCE,
 * mirroring LoginDialogComposables with its own instances.
 */
package app.login;

import composable.ComposableLambda;

public final class LoginFormComposables {
    public static final LoginFormComposables INSTANCE = new LoginFormComposables();
    public static final ComposableLambda phoneLabelLambda = new ComposableLambda(1175957102, false, LoginFormContent.phoneLabel);
    public static final ComposableLambda phoneInputLambda = new ComposableLambda(-2138259412, false, LoginFormContent.phoneInput);
    public static final ComposableLambda clearLambda = new ComposableLambda(-1906540525, false, LoginFormContent.clearAction);
    public static final ComposableLambda codeLabelLambda = new ComposableLambda(-381983150, false, LoginFormContent.codeLabel);
    public static final ComposableLambda codeInputLambda = new ComposableLambda(1598410692, false, BindButtonContent.INSTANCE);
}
