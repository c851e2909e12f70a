package app.ui2;

import android.webkit.WebViewClient;

/**
 * Overrides nothing, so it keeps every default WebViewClient behaviour.
 */
public final class WalletWebViewClient extends WebViewClient {
}
