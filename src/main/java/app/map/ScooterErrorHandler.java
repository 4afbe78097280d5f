/*
 * Reports a failed rent attempt. The activity is told it resumed, the unpaid view and camera are
 * reset through MapPresenter, and then the error message is shown with the rent-failed string as
 * its final argument.
 */
package app.map;

import com.lanvoza.model.domain.Scooter;
import com.lanvoza.R;

public final class ScooterErrorHandler {
    public final MapPresenter this$0;
    public final Scooter scooter;

    public ScooterErrorHandler(MapPresenter mapPresenter, Scooter scooter) {
        this.this$0 = mapPresenter;
        this.scooter = scooter;
    }

    public final void showError(int status, boolean z, String m) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        MapPresenter.resetUnpaidViewAndCamera(mapPresenter);
        MapPresenter.showErrorMessage(mapPresenter, z, m, status, R.string.map_error_rent_failed);
    }
}
