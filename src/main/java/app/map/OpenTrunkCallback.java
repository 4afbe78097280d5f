/*
 * Handles the outcome of an open-trunk command for MapPresenter. Every callback first tells the
 * activity it resumed. Status counts past a remote-config threshold open an error dialog, and
 * failures show a toast or server message. Success records the event, marks the trunk opened, and
 * flags a repeat opening within ten seconds, using the presenter's lastTrunkOpenTime as the state
 * carried between successes.
 */
package app.map;

import app.core.UpdateCallback;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.UserEvent;
import java.time.Duration;
import java.time.Instant;
import kotlin.Unit;
import com.lanvoza.R;

public final class OpenTrunkCallback implements UpdateCallback {
    public final MapPresenter this$0;

    public OpenTrunkCallback(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public final void onStatus(int result) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // Same threshold as key-off. Unlike key-off, the activity is notified on every status
        // update, even below the threshold.
        if (result >= (int) mapPresenter.remoteConfig.client.getLong("ua_exception_error_counts")) {
            MapView currentView = (MapView) mapPresenter.view;
            if (currentView != null) {
                ((MapFragment) currentView).showErrorDialog();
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
        // -1 falls back to the open-trunk-failed string; any other value is shown as given.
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
            ((MapFragment) currentView).showToastResId(R.string.map_error_open_trunk_failed, true);
        }
    }

    @Override
    public final void onSuccess() {
        MapPresenter mapPresenter = this.this$0;
        Scooter scooter = mapPresenter.getScooterInfoState().getValue().getScooter();
        // The event is recorded only when no battery swap is in progress; the remaining steps run
        // either way.
        if (scooter == null || !scooter.getUserBatSwap()) {
            mapPresenter.recordEvent(UserEvent.Type.OPEN_TRUNK);
        }
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // Mask 4095 copies the first twelve fields and replaces only the thirteenth, which is set
        // to Unit as a one-shot signal.
        // Retry until the state update is applied without a concurrent change.
        mapPresenter.markTrunkOpened();
        // Time of the previous success. It is null until the first success, and then the repeat
        // check is skipped.
        Instant instant = mapPresenter.lastTrunkOpenTime;
        // Example: a previous open 7 s ago gives 7 < 10 and marks a frequent open, while one 12 s
        // ago does not. getSeconds truncates, so 9.9 s counts as 9 and still qualifies.
        if (instant != null && Math.abs(Duration.between(instant, Instant.now()).getSeconds()) < 10L) {
            mapPresenter.markFrequentTrunkOpen();
        }
        // Updated after the check, so the next success compares against this one.
        mapPresenter.lastTrunkOpenTime = Instant.now();
    }

    @Override
    public final void onResult(int resId, boolean fromServer, String m) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        MapPresenter.showErrorMessage(mapPresenter, fromServer, m, resId, R.string.map_error_open_trunk_failed);
    }
}
