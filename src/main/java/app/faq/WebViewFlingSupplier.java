/*
 * Lazily supplies a scroll setting for a WemoWebView, chosen by kind: 0 gives the minimum fling
 * velocity, 1 the maximum, and any other kind a new OverScroller. Each value is derived from the
 * view's own context.
 */
package app.faq;

import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.lanvoza.webview.WemoWebView;

import kotlin.jvm.functions.Function0;

public final class WebViewFlingSupplier implements Function0 {
    public final WemoWebView webView;
    public final int kind;

    public WebViewFlingSupplier(WemoWebView wemoWebView, int n) {
        this.kind = n;
        this.webView = wemoWebView;
    }

    @Override
    public final Object invoke() {
        WemoWebView wemoWebView = this.webView;
        switch (this.kind) {
            case 0: {
                // Scaled velocities are in pixels per second adjusted for screen density, which is
                // why they come from the view's context; the int is boxed because invoke returns
                // Object.
                return ViewConfiguration.get(wemoWebView.getContext()).getScaledMinimumFlingVelocity();
            }
            case 1: {
                return ViewConfiguration.get(wemoWebView.getContext()).getScaledMaximumFlingVelocity();
            }
        }
        return new OverScroller(wemoWebView.getContext());
    }
}
