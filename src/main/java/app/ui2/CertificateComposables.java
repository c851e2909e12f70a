/*
 * Holds three singleton composable lambdas for certificate content: one over
 * TextItemContent.certificateItem and two over LedgerLambdas bodies. Each is created once at class
 * load under its own fixed key.
 */
package app.ui2;

import l0.ComposableLambda;

public final class CertificateComposables {
    public static final CertificateComposables INSTANCE = new CertificateComposables();
    public static final ComposableLambda defaultLambda = new ComposableLambda(482484012, false, TextItemContent.certificateItem);
    public static final ComposableLambda textLambda = new ComposableLambda(-1689097162, false, LedgerLambdas.certificateText);
    public static final ComposableLambda iconLambda = new ComposableLambda(844947083, false, LedgerLambdas.certificateIcon);
}
