/*
 * Adapts web view events to an optional Kotlin callback: only requests to open an intent are
 * forwarded, while loading changes and web view creation are ignored.
 */
package app.faq;

import android.content.Intent;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class IntentCallbackAdapter implements WebViewEventListener {
    public final Function1 callback;

    public IntentCallbackAdapter(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onOpenIntent(Intent intent) {
        Function1 function1 = this.callback;
        // With no callback set, intent requests are dropped instead of throwing.
        if (function1 != null) {
            function1.invoke((Object)intent);
        }
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
    }
}
