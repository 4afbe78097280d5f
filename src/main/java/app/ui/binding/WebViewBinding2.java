/*
 * Holds a linear-layout root with a material toolbar and a WemoWebView. The constructor only
 * stores the three views, and getRoot returns the root for attaching the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanvoza.webview.WemoWebView;

public final class WebViewBinding2 implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final WemoWebView webView;

    public WebViewBinding2(LinearLayout linearLayout, MaterialToolbar materialToolbar, WemoWebView wemoWebView) {
        this.rootView = linearLayout;
        this.toolbar = materialToolbar;
        this.webView = wemoWebView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
