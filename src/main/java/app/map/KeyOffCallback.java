/*
 * Reacts to the outcome of a key-off command for MapPresenter. Status counts can open an error
 * dialog. Failures tell the activity it resumed and show a toast or server message. Success
 * records the event and marks the scooter powered off.
 */
package app.map;

import app.core.UpdateCallback;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.UserEvent;
import com.lanvoza.R;

public final class KeyOffCallback implements UpdateCallback {
    public final MapPresenter this$0;

    public KeyOffCallback(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public final void onStatus(int count) {
        MapPresenter mapPresenter = this.this$0;
        // The threshold comes from remote config as a long and is cast to int. Example: with a
        // configured value of 3, counts of 3 or more each open the dialog, while 1 and 2 do
        // nothing.
        if (count >= (int) mapPresenter.remoteConfig.client.getLong("ua_exception_error_counts")) {
            MapView view = (MapView) mapPresenter.view;
            if (view != null) {
                ((MapFragment) view).showErrorDialog();
            }
        }
    }

    @Override
    public final void showErrorCode(int resId) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // -1 selects the fixed key-off-failed string; any other value is shown directly through
        // showToastResId.
        if (resId != -1) {
            MapView currentView = (MapView) mapPresenter.view;
            if (currentView != null) {
                ((MapFragment) currentView).showToastResId(resId, true);
                return;
            }
            return;
        }
        MapView currentView = (MapView) mapPresenter.view;
        if (currentView != null) {
            ((MapFragment) currentView).showToastResId(R.string.map_error_key_off_failed, true);
        }
    }

    @Override
    public final void onSuccess() {
        MapPresenter mapPresenter = this.this$0;
        // The event is recorded before any view update, so it is logged even when no view is
        // attached.
        mapPresenter.recordEvent(UserEvent.Type.KEY_OFF);
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        Scooter scooter = mapPresenter.getScooterInfoState().getValue().getScooter();
        // Power status is left alone for a scooter in user battery swap. A missing scooter counts
        // as not swapping and still gets POWER_OFF.
        if (scooter == null || !scooter.getUserBatSwap()) {
            mapPresenter.updatePowerStatus(Scooter.PowerStatus.POWER_OFF);
        }
    }

    @Override
    public final void onResult(int resId, boolean fromServer, String m) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // Server results use the key-off-failed string as showErrorMessage's final argument.
        MapPresenter.showErrorMessage(mapPresenter, fromServer, m, resId, R.string.map_error_key_off_failed);
    }
}
