/*
 * Click handler for a CollapsedCountdownTimerLayout that passes clicks to the map presenter,
 * reached through the layout's listener. That listener must be a MapFragment or the casts fail.
 * Mode 0 reports a timer-layout click. Any other mode asks the rent manager to flash the scooter
 * light, guarded by the presenter's isFlashing flag.
 */
package app.parkinglot;

import app.analytics.events.AnalyticsEventLogger;
import analytics.EventTracker;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import bundles.BundleBuilder;
import app.core.RentManager;
import device.Haptics;
import app.map.FlashCallback;
import app.map.MapFragment;
import app.map.MapPresenter;
import app.map.MapView;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.lanvoza.model.entity._Rent;
import com.lanvoza.view.widget.CollapsedCountdownTimerLayout;

public final class LightButtonClickListener implements View.OnClickListener {
	public final int mode;
	public final CollapsedCountdownTimerLayout layout;

	public LightButtonClickListener(CollapsedCountdownTimerLayout collapsedCountdownTimerLayout, int i) {
		this.mode = i;
		this.layout = collapsedCountdownTimerLayout;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0: {
				TimerLayoutListener listener = this.layout.listener;
				if (listener != null) {
					((MapFragment) listener).getPresenter().onTimerLayoutClicked(false);
				}
				return;
			}
			default: {
				TimerLayoutListener listener = this.layout.listener;
				if (listener != null) {
					MapPresenter presenter = ((MapFragment) listener).getPresenter();
					// While isFlashing is set the click only shows a message. Otherwise it sets
					// the flag, schedules flashResetRunnable for 10000 ms, vibrates for 50, logs
					// analytics and finally calls flashLight.
					if (!presenter.isFlashing) {
						// Further flash requests are refused until the delayed runnable runs.
						presenter.isFlashing = true;
						presenter.handler.postDelayed(presenter.flashResetRunnable, 10000L);
						MapView mapView = (MapView) presenter.view;
						if (mapView != null) {
							Haptics.vibrate((ContextWrapper) ((MapFragment) mapView).getContext(), 50);
						}
						RentManager rentManager = presenter.rentManager;
						_Rent rent = rentManager.currentRent;
						AnalyticsEventLogger eventLogger = presenter.eventLogger;
						Bundle bundle = BundleBuilder.create(eventLogger, "view", "reserved");
						TrackingEvent trackingEvent = TrackingEvent.FLASH;
						bundle.putString("description", trackingEvent.getDescription());
						// The bundle holds view=reserved, the FLASH description, and CLICK under
						// "action" with FLASH under "object".
						BundleBuilder.putEnums(InteractionType.CLICK, bundle, "action", trackingEvent, "object");
						// With no current rent the id is null, but the event is still logged.
						String rentId = rent != null ? rent.getRentId() : null;
						eventLogger.logger.logEvent("find_wemo", rentId, bundle);
						EventTracker.track(eventLogger.eventTracker, "RB_click_scooter_light", null, 6);
						// The flash request comes last, after logging, and gets a FlashCallback
						// built around the presenter.
						rentManager.flashLight(new FlashCallback(presenter));
					} else {
						MapView mapView = (MapView) presenter.view;
						if (mapView != null) {
							((MapFragment) mapView).showMessage(2131952194, false);
						}
					}
				}
				return;
			}
		}
	}
}
