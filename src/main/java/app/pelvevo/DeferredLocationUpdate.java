/*
 * Applies a rental period and location to LandalioVehicleView's view model once the view is
 * attached, for updates requested while it was detached. It fires once and then unregisters
 * itself.
 */
package app.pelvevo;

import android.view.View;

import com.lanvoza.model.domain.landalio.LandalioLocation;

import java.time.LocalDateTime;

public final class DeferredLocationUpdate implements View.OnAttachStateChangeListener {
    public final LocalDateTime $end;
    public final LandalioLocation $location;
    public final LocalDateTime $start;
    public final LandalioVehicleView view;
    public final LandalioVehicleView host;

    public DeferredLocationUpdate(LandalioVehicleView landalioVehicleView, LandalioVehicleView landalioVehicleView2, LocalDateTime localDateTime, LocalDateTime localDateTime2, LandalioLocation landalioLocation) {
        this.view = landalioVehicleView;
        this.host = landalioVehicleView2;
        this.$start = localDateTime;
        this.$end = localDateTime2;
        this.$location = landalioLocation;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed before applying, so a later detach and re-attach does not apply the same period
        // again.
        this.view.removeOnAttachStateChangeListener(this);
        // Start, end and location are passed in the order they were captured and are not checked
        // here.
        LandalioVehicleView.viewModelOf(this.host).setRentalPeriod(this.$start, this.$end, this.$location);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
