/*
 * Long-click listener that returns true for every kind value. This consumes the long press, so the
 * view's own long-click handling does not run.
 */
package app.webview;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public ConsumingLongClickListener(int api) {
        this.kind = api;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                int api = InAppWebView.NO_FLAGS;
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
