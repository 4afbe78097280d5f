package app.map;

import app.core.UpdateCallback;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.UserEvent;
import com.lanvoza.R;

/**
 * Unlike open-trunk, status counts here only check the dialog threshold and do not call
 * notifyMainActivityResume.
 */
public final class KeyOffCallback implements UpdateCallback {
    public final MapPresenter this$0;

    public KeyOffCallback(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public final void onStatus(int i) {
        MapPresenter mapPresenter = this.this$0;
        // The dialog appears once the count reaches ua_exception_error_counts, truncated to int.
        if (i >= (int) mapPresenter.remoteConfig.client.getLong("ua_exception_error_counts")) {
            MapView view = (MapView) mapPresenter.view;
            if (view != null) {
                ((MapFragment) view).showErrorDialog();
            }
        }
    }

    @Override
    public final void showErrorCode(int i) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // -1 means no specific resource, so the fixed fallback string is shown.
        if (i != -1) {
            MapView view2 = (MapView) mapPresenter.view;
            if (view2 != null) {
                ((MapFragment) view2).showToastResId(i, true);
                return;
            }
            return;
        }
        MapView view3 = (MapView) mapPresenter.view;
        if (view3 != null) {
            ((MapFragment) view3).showToastResId(R.string.map_error_key_off_failed, true);
        }
    }

    @Override
    public final void onSuccess() {
        MapPresenter mapPresenter = this.this$0;
        // KEY_OFF is recorded on every success, even when the power status is left unchanged.
        mapPresenter.recordEvent(UserEvent.Type.KEY_OFF);
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        Scooter scooter = mapPresenter.getScooterInfoState().getValue().getScooter();
        // POWER_OFF is set only when the scooter is unknown or not in a user battery swap.
        if (scooter == null || !scooter.getUserBatSwap()) {
            mapPresenter.updatePowerStatus(Scooter.PowerStatus.POWER_OFF);
        }
    }

    @Override
    public final void onResult(int i, boolean z, String m) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        MapPresenter.showErrorMessage(mapPresenter, z, m, i, R.string.map_error_key_off_failed);
    }
}
