/*
 * Keeps a state holder in step with a WebView's rendered content height, either by measuring
 * directly or by queuing a measuring pass on the WebView.
 */
package app.policy;

import android.webkit.WebView;

import app.compose.runtime.IntStateHolder;
import app.compose.runtime.StateHolder;

/**
 * Kind 0 stores the WebView's scaled content height in the target state;
 * the other kinds post a kind 0 pass to the WebView.
 */
public final class WebViewHeightUpdater implements Runnable {

    public final StateHolder target;
    public final WebView webView;
    public final int kind;

    public WebViewHeightUpdater(WebView webView, StateHolder target, int kind) {
        this.kind = kind;
        this.webView = webView;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WebView webView = this.webView;
                // Height is content height times scale, truncated to int: 400 at scale 1.5 gives
                // 600.
                float f = webView.getContentHeight();
                float f2 = webView.getScale();
                int n = (int)(f * f2);
                // Zero or negative results are dropped, and an equal value is not rewritten, so
                // the state changes only for a new positive height.
                if (n > 0) {
                    // Target must be an IntStateHolder for this kind, or the cast throws.
                    IntStateHolder intStateHolder = (IntStateHolder) target;
                    if (n != intStateHolder.getValue()) {
                        intStateHolder.setValue(n);
                    }
                }
                return;
            }
            case 1: {
                // Posting defers the kind 0 measurement to the WebView's UI thread message queue
                // instead of measuring now.
                webView.post(new WebViewHeightUpdater(webView, (StateHolder)target, 0));
                return;
            }
            default: {
                webView.post(new WebViewHeightUpdater(webView, (StateHolder)target, 0));
                return;
            }
        }
    }

}
