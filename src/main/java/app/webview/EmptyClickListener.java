/*
 * Click listener whose handler takes no action when the view is clicked.
 */
package app.webview;

import android.view.View;

import java.lang.ref.WeakReference;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        WeakReference weakReference = CreativeStudioView.cachedWebView;
    }
}
