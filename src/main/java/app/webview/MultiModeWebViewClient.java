package app.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.app.Activity;

import app.faq.WebViewListener;
import app.logging.Logger3;
import app.payment.creditcard.ThreeDomainSecureWebviewFragment;
import app.util.BundleFactory;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class MultiModeWebViewClient extends WebViewClient {
    public final int mode;
    /**
     * Untyped on purpose, because each mode casts it to its own type. A host of the wrong type
     * fails with ClassCastException on the first callback that casts it.
     */
    public final Object host;

    public MultiModeWebViewClient(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        switch (this.mode) {
            case 2: {
                Logger3.instance.debug("doUpdateVisitedHistory: " + url);
                // In mode 2 the superclass method is never called, whether or not the URL matches.
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    // Only URLs whose query has a result parameter are handled. For example,
                    // ...?result=fail&error=E1 gives result "fail", error "E1" and an empty
                    // errorDefaultMessage.
                    if (uri == null || !uri.getQueryParameterNames().contains("result")) {
                        return;
                    }
                    String result = uri.getQueryParameter("result");
                    // Missing values become empty strings, so the result bundle always carries all
                    // three keys.
                    if (result == null) {
                        result = "";
                    }
                    String error = uri.getQueryParameter("error");
                    if (error == null) {
                        error = "";
                    }
                    String errorDefaultMessage = uri.getQueryParameter("errorDefaultMessage");
                    String defaultMessage = errorDefaultMessage != null ? errorDefaultMessage : "";
                    ThreeDomainSecureWebviewFragment threeDomainSecureWebviewFragment = (ThreeDomainSecureWebviewFragment) this.host;
                    threeDomainSecureWebviewFragment.getClass();
                    // The bundle goes to whatever listener the parent fragment manager holds for
                    // key_3ds_listener, then the fragment is dismissed. Dismissing with state loss
                    // allowed lets this run even after the host's state has been saved.
                    threeDomainSecureWebviewFragment.getParentFragmentManager().setFragmentResult("key_3ds_listener", BundleFactory.bundleOf(new Pair("result", result), new Pair("error", error), new Pair("errorDefaultMessage", defaultMessage)));
                    threeDomainSecureWebviewFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            }
            default: {
                super.doUpdateVisitedHistory(view, url, isReload);
                return;
            }
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        switch (this.mode) {
            case 1: {
                super.onPageCommitVisible(view, url);
                ((WebViewListener) this.host).onLoadingChanged(false);
                return;
            }
            default: {
                super.onPageCommitVisible(view, url);
                return;
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Object host = this.host;
        switch (this.mode) {
            case 1: {
                super.onPageFinished(view, url);
                ((WebViewListener) host).onLoadingChanged(false);
                return;
            }
            default: {
                super.onPageFinished(view, url);
                return;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.mode) {
            case 1: {
                super.onPageStarted(view, url, favicon);
                ((WebViewListener) this.host).onLoadingChanged(true);
                return;
            }
            default: {
                super.onPageStarted(view, url, favicon);
                return;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 1: {
                // The prefix match is case-sensitive. Matching URLs are opened through the
                // listener as a VIEW intent, the host activity is finished, and returning true
                // stops the WebView from loading the URL.
                if (StringsKt.startsWith(url, "jkos://OnlinePay/", false)) {
                    Logger3.instance.info("override url = %s", url);
                    ((WebViewListener) this.host).onOpenIntent(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    ((Activity) this.host).finish();
                    return true;
                }
                // Every other URL is only logged, and returning false lets the WebView load it
                // itself.
                Logger3.instance.info("override url = %s", url);
                return false;
            }
            default: {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
