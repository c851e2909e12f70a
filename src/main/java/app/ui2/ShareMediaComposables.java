/*
 * Holds four singleton composable lambdas for share-media content, all built once at class load
 * under fixed keys. One wraps TextItemContent.shareMediaItem, two wrap LedgerLambdas bodies, and
 * emptyLambda wraps the OnChainCertificateContent singleton.
 */
package app.ui2;

import l0.ComposableLambda;

public final class ShareMediaComposables {
    public static final ShareMediaComposables INSTANCE = new ShareMediaComposables();
    public static final ComposableLambda defaultLambda = new ComposableLambda(561264765, false, TextItemContent.shareMediaItem);
    public static final ComposableLambda titleLambda = new ComposableLambda(-408365125, false, LedgerLambdas.shareMediaTitle);
    public static final ComposableLambda subtitleLambda = new ComposableLambda(95557856, false, LedgerLambdas.shareMediaSubtitle);
    public static final ComposableLambda emptyLambda = new ComposableLambda(1280492417, false, OnChainCertificateContent.INSTANCE);
}
