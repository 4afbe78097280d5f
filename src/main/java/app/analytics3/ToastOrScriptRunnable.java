/*
 * Runs one of two actions chosen by the constructor used. Mode 0 shows the bundle's qgToast string
 * as a long toast in the given context. Mode 1 evaluates a JavaScript string in the WebView held
 * by a WebViewBridge's viewRef.
 */
package app.analytics3;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import app.lifecycle.Logger2;

public final class ToastOrScriptRunnable implements Runnable {
    public final Object payload;
    public final int mode;
    public final Object target;

    /**
     * payload and target change meaning with mode: here payload is the Context and target is the
     * Bundle.
     */
    public ToastOrScriptRunnable(Context context, Bundle bundle) {
        this.mode = 0;
        this.payload = context;
        this.target = bundle;
    }

    /**
     * In this mode target is the bridge and payload is the script text.
     */
    public ToastOrScriptRunnable(WebViewBridge bridge, String str) {
        this.mode = 1;
        this.target = bridge;
        this.payload = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A length of 1 is Toast.LENGTH_LONG.
                Toast.makeText((Context) this.payload, ((Bundle) this.target).getString("qgToast"), 1).show();
                return;
            default:
                WebView webView = (WebView) ((WebViewBridge) this.target).viewRef.get();
                // If viewRef no longer yields a WebView, the script is dropped after a debug log.
                if (webView == null) {
                    Object[] objArr = new Object[0];
                    Logger2.compositeLogger.debug("WebView does not existed", objArr);
                    webView = null;
                }
                if (webView != null) {
                    webView.evaluateJavascript((String) this.payload, new JavascriptResultCallback());
                    return;
                }
                return;
        }
    }
}
