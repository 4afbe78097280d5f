/*
 * Reacts to WebView events for an activity screen: intents are started from the activity, and the
 * progress bar follows the loading flag.
 */
package app.di;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import app.faq.WebViewEventListener;

public final class WebViewCallbacks implements WebViewEventListener {
    public final ProgressBar progressBar;
    public final FragmentActivity activity;

    public WebViewCallbacks(ProgressBar pb, FragmentActivity act) {
        progressBar = pb;
        activity = act;
    }

    /**
     * Nothing is done when the WebView is created.
     */
    @Override
    public final void onWebViewCreated(WebView webView) {
    }

    @Override
    public final void onOpenIntent(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        // Uses GONE rather than INVISIBLE, so the bar takes no layout space while nothing is
        // loading.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
