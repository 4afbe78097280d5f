/*
 * Holds the views of the mkt_web_view page: share icon, ride time text, toolbar and web view, plus
 * the coordinator root. It inflates and checks nothing; the public constructor stores the views as
 * passed, and getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanvoza.webview.WemoWebView;

/**
 * Binding of layout mkt_web_view (MktWebViewActivity inflates it and looks the views up itself).
 * The root CoordinatorLayout fills both rootView and coordinatorLayout.
 */
public final class MktWebViewBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatImageView shareIcon;

  public final TextView rideTime;

  public final CoordinatorLayout coordinatorLayout;

  public final MaterialToolbar toolbar;

  public final WemoWebView webView;

  /**
   * Nothing here checks that rootView and coordinatorLayout are the same object, so callers must
   * keep the two in step.
   */
  public MktWebViewBinding(CoordinatorLayout rootView, AppCompatImageView shareIcon, TextView rideTime,
      CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar, WemoWebView webView) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.rideTime = rideTime;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
