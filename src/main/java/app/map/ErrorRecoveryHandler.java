/*
 * Handles the result of a cancel action for MapPresenter. Both entry points first tell the
 * activity it resumed, then either reset map state and show a message, or report the error.
 */
package app.map;

import com.lanvoza.R;

public final class ErrorRecoveryHandler {
    public final MapPresenter this$0;

    public ErrorRecoveryHandler(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    /**
     * A result of -1 shows only the cancel-failed toast and leaves the countdown and map state
     * unchanged. Any other value cancels the countdown, resets the map, and is then shown through
     * showToastResId.
     */
    public final void onActionResult(int result) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        if (result != -1) {
            mapPresenter.cancelCountDown();
            MapPresenter.resetMapState(mapPresenter);
            MapView currentView = (MapView) mapPresenter.view;
            if (currentView != null) {
                ((MapFragment) currentView).showToastResId(result, true);
                return;
            }
            return;
        }
        MapView currentView = (MapView) mapPresenter.view;
        if (currentView != null) {
            ((MapFragment) currentView).showToastResId(R.string.map_error_cancel_failed, true);
        }
    }

    public final void onFailure(int resId, boolean fromServer, String m) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // Unlike onActionResult, this path neither resets map state nor cancels the countdown.
        MapPresenter.showErrorMessage(mapPresenter, fromServer, m, resId, R.string.map_error_cancel_failed);
    }
}
