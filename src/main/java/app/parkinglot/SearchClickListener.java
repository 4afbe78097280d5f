/*
 * Click listener for the search toolbar whose mode picks the action. Mode 0 only empties the
 * search field. Every other mode empties it and then, when the toolbar has a callback, passes the
 * callback fragment's activity to PhotoUriHelper.handle.
 */
package app.parkinglot;

import android.view.View;

import app.core2.PhotoUriHelper;
import app.map.AccountSettingsNavigator;

import com.lanvoza.view.widget.WeMoSearchToolbar;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final WeMoSearchToolbar toolbar;

    public SearchClickListener(WeMoSearchToolbar weMoSearchToolbar, int i) {
        this.mode = i;
        this.toolbar = weMoSearchToolbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int stability = WeMoSearchToolbar.stability;
                this.toolbar.getEditText().setText("");
                return;
            default:
                int stability2 = WeMoSearchToolbar.stability;
                this.toolbar.getEditText().setText("");
                WeMoSearchToolbar weMoSearchToolbar = this.toolbar;
                SearchToolbarCallbacks searchToolbarCallbacks = weMoSearchToolbar.callback;
                if (searchToolbarCallbacks != null) {
                    // The callback must be an AccountSettingsNavigator; with no callback set, only
                    // the text is cleared.
                    PhotoUriHelper.handle(((AccountSettingsNavigator) searchToolbarCallbacks).fragment.requireActivity());
                    return;
                }
                return;
        }
    }
}
