/*
 * Holds typed references to the web view screen: a title, a linear progress indicator, a toolbar
 * and a WemoWebView under a LinearLayout root. inflate inflates the layout detached from any
 * parent and looks each view up in order. It throws a NullPointerException naming the first ID not
 * found; otherwise it builds the binding, whose getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanvoza.webview.WemoWebView;
import com.lanvoza.R;

public final class WebViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final LinearProgressIndicator progressBar;

  public final MaterialToolbar toolbar;

  public final WemoWebView webView;

  public WebViewBinding(LinearLayout rootView, TextView titleText,
      LinearProgressIndicator progressBar, MaterialToolbar toolbar, WemoWebView webView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.web_view, null, false);
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. The app
    // bar and the RelativeLayout around the web view are checked for presence but not stored.
    missingId: {
      id = R.id.web_view_title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view_appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(root, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.web_view_progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view_webviewlayout;
      RelativeLayout webviewlayout = ViewBindings.findChildViewById(root, id);
      if (webviewlayout == null) {
        break missingId;
      }

      id = R.id.web_view_web_view;
      WemoWebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type throws ClassCastException here rather than a NullPointerException.
      return new WebViewBinding((LinearLayout) root, titleText, progressBar, toolbar,
          webView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
