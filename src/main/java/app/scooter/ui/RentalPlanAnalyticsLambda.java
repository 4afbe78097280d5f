/*
 * Zero-argument callback that first asks the map fragment to hide its bottom sheet, when a marker
 * is present, and then logs an analytics event through the presenter's tracker. Variant 0 logs the
 * collapsed-click event name and any other variant the expanded-click one; it always returns
 * Unit.INSTANCE.
 */
package app.scooter.ui;

import app.data.Dispatcher;
import app.map.MapFragment;
import app.map.MapPresenter;
import app.parkinglot.SearchMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentalPlanAnalyticsLambda implements Function0 {
    public final int variant;
    public final SearchMarker marker;
    public final MapPresenter presenter;

    public RentalPlanAnalyticsLambda(SearchMarker searchMarker, MapPresenter mapPresenter, int variant) {
        this.variant = variant;
        this.marker = searchMarker;
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                SearchMarker searchMarker = this.marker;
                if (searchMarker != null) {
                    ((MapFragment) searchMarker).hideBottomSheet();
                }
                // Unlike the marker, the presenter is not null-checked, so a null presenter throws
                // here, and the event is logged even when there was no sheet to hide.
                MapPresenter mapPresenter = this.presenter;
                Dispatcher.logEventDefault(mapPresenter.analyticsHelper.tracker, "rental_plans_scooterinfo_collapsed_click", null, 6);
                break;
            }
            default: {
                SearchMarker searchMarker = this.marker;
                if (searchMarker != null) {
                    ((MapFragment) searchMarker).hideBottomSheet();
                }
                MapPresenter mapPresenter = this.presenter;
                // Event names are passed as literal strings, so renaming one changes what the
                // tracker receives.
                Dispatcher.logEventDefault(mapPresenter.analyticsHelper.tracker, "rental_plans_scooterinfo_expanded_click", null, 6);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
