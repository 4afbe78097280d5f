/*
 * Reacts to the outcome of a key-on command for MapPresenter, in the same way as the key-off
 * handling. Failures resume the activity and show a message. Success records the event, logs an
 * analytics event with the current music-playing state, and marks the scooter powered on. Status
 * counts are ignored.
 */
package app.map;

import android.os.Bundle;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import app.analytics.AnalyticsBundles;
import app.core.UpdateCallback;
import app.data.Dispatcher;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.UserEvent;
import com.lanvoza.R;

public final class KeyOnCallback implements UpdateCallback {
    public final MapPresenter this$0;

    public KeyOnCallback(MapPresenter mapPresenter) {
        this.this$0 = mapPresenter;
    }

    @Override
    public final void onStatus(int count) {
    }

    @Override
    public final void showErrorCode(int resId) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // -1 selects the fixed key-on-failed string; any other value is shown as given.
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
            ((MapFragment) currentView).showToastResId(R.string.map_error_key_on_failed, true);
        }
    }

    @Override
    public final void onSuccess() {
        MapPresenter mapPresenter = this.this$0;
        mapPresenter.recordEvent(UserEvent.Type.KEY_ON);
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        // Music state is sampled once, at the moment the command succeeds, through the presenter's
        // audio manager.
        boolean isMusicActive = mapPresenter.audioHolder.manager.getValue().isMusicActive();
        AnalyticsEventLogger analyticsEventLogger = mapPresenter.eventLogger;
        // The bundle is created for the key page view and then filled with the power-on audio
        // event's description, its action and object fields, and the music flag under type.
        Bundle bundle = AnalyticsBundles.createBundle(analyticsEventLogger, "view", "key_page");
        TrackingEvent trackingEvent = TrackingEvent.AUDIO_PLAYING_STATUS_POWER_ON;
        bundle.putString("description", trackingEvent.getDescription());
        AnalyticsBundles.putEvent(InteractionType.PLAY, bundle, "action", trackingEvent, "object");
        bundle.putBoolean("type", isMusicActive);
        // Logged under a fixed event name through the logger's tracker.
        Dispatcher.logEventDefault(analyticsEventLogger.tracker, "find_wemo", bundle, 4);
        Scooter scooter = mapPresenter.getScooterInfoState().getValue().getScooter();
        // Same battery-swap rule as key-off: a null scooter still gets POWER_ON, and a swapping
        // one is left unchanged.
        if (scooter == null || !scooter.getUserBatSwap()) {
            mapPresenter.updatePowerStatus(Scooter.PowerStatus.POWER_ON);
        }
    }

    @Override
    public final void onResult(int resId, boolean fromServer, String m) {
        MapPresenter mapPresenter = this.this$0;
        MapView view = (MapView) mapPresenter.view;
        if (view != null) {
            ((MapFragment) view).notifyMainActivityResume();
        }
        MapPresenter.showErrorMessage(mapPresenter, fromServer, m, resId, R.string.map_error_key_on_failed);
    }
}
