/*
 * Extends WebViewListener with a hook that receives the created WebView.
 */
package app.faq;

import android.webkit.WebView;

public interface WebViewEventListener extends WebViewListener {
    void onWebViewCreated(WebView webView);
}
