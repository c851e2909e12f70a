/*
 * Holds two singleton composable lambdas for a certificate header, one over a MenuLabelContent
 * label and one over a ReimburseLambdas text body. Both are created once at class load.
 */
package app.ui2;

import l0.ComposableLambda;

public final class CertificateHeaderComposables {
    public static final CertificateHeaderComposables INSTANCE = new CertificateHeaderComposables();
    public static final ComposableLambda defaultLambda = new ComposableLambda(974718116, false, MenuLabelContent.certificateHeaderLabel);
    public static final ComposableLambda textLambda = new ComposableLambda(-1265669847, false, ReimburseLambdas.certificateHeaderText);
}
