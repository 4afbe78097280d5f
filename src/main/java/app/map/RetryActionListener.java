/*
 * Re-shows the map fragment's text box with the stored kind and style on both dismissal and
 * cancellation, so either way out leads to the same result.
 */
package app.map;

import app.dialog3.CancelCallback;
import app.dialog3.DismissCallback;

import snackbar.SnackBarStyle;

public final class RetryActionListener implements CancelCallback, DismissCallback {
    public final MapFragment fragment;
    public final int kind;
    public final SnackBarStyle request;

    public RetryActionListener(MapFragment fragment, int kind, SnackBarStyle request) {
        this.fragment = fragment;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onDismiss() {
        this.fragment.showTextBox(this.kind, this.request);
    }

    @Override
    public void onCancel() {
        this.fragment.showTextBox(this.kind, this.request);
    }
}
