/*
 * Holds the 3DS dialog's toolbar and WebView. Both are resolved in the constructor with
 * requireViewById, which throws IllegalArgumentException instead of returning null when an id is
 * absent.
 */
package com.lanvoza.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

/** View binding of the 3DS dialog (layout three_domain_secure_webview_fragment). */
public final class ThreeDomainSecureWebviewFragmentBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final WebView webView;

    private ThreeDomainSecureWebviewFragmentBinding(View root) {
        this.rootView = root;
        // The root stays an untyped View, so bind works whatever the layout's top element is.
        this.toolbar = root.requireViewById(R.id.toolbar);
        this.webView = root.requireViewById(R.id.webView);
    }

    public static ThreeDomainSecureWebviewFragmentBinding bind(View root) {
        return new ThreeDomainSecureWebviewFragmentBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
