/*
 * Receives the outcome of a flash command and updates MapPresenter. Failures clear the in-progress
 * flag and the pending countdown before showing a message; success shows a toast and records the
 * event.
 */
package app.map;

import app.core.UpdateCallback;
import com.lanvoza.model.domain.UserEvent;
import com.lanvoza.R;

public final class FlashCallback implements UpdateCallback {
    public final MapPresenter this$0;

    public FlashCallback(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    /**
     * Intermediate status counts are ignored for flash.
     */
    @Override
    public final void onStatus(int i) {
    }

    @Override
    public final void showErrorCode(int i) {
        MapPresenter mapPresenter = this.this$0;
        // Removing countdownRunnable keeps the pending countdown from firing after the failure.
        mapPresenter.flashInProgress = false;
        mapPresenter.countdownHandler.removeCallbacks(mapPresenter.countdownRunnable);
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            // -1 carries no message id, so the unknown-error string is shown instead.
            if (i != -1) {
                ((MapFragment) view).showToastResId(i, false);
            } else {
                ((MapFragment) view).showToastResId(R.string.error_unknown, false);
            }
        }
    }

    @Override
    public final void onSuccess() {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).showToastResId(R.string.map_flash_success, true);
        }
        // Success leaves flashInProgress and the countdown runnable as they are; only the failure
        // paths clear them.
        mapPresenter.recordEvent(UserEvent.Type.FLASH);
    }

    @Override
    public final void onResult(int i, boolean z, String m) {
        MapPresenter mapPresenter = this.this$0;
        mapPresenter.flashInProgress = false;
        mapPresenter.countdownHandler.removeCallbacks(mapPresenter.countdownRunnable);
        // Server results go through showErrorMessage, with the unknown-error string as its final
        // argument.
        MapPresenter.showErrorMessage(mapPresenter, z, m, i, R.string.error_unknown);
    }
}
