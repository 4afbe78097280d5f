package app.di;

import app.core.LocationLatLngPair;
import app.core.MapLayerLoader;
import app.core.SessionManager2;
import app.core.TokenRefreshFailedEvent;
import app.core.TokenRefreshedEvent;
import app.core.UserEventSubscriber;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Static subscriber index for EventBus. Each entry names a method and its event type, so renaming
 * a handler or changing its parameter type must also be done here.
 */
public final class EventBusIndex implements ag.b_2 {

    public static final HashMap subscriberInfo = new HashMap();

    static {
        // Runs both handlers on the MAIN thread. The token handler has priority 0 and the location
        // handler -1, so it runs after higher-priority subscribers.
        subscriberInfo.put(UserEventSubscriber.class, new ag.a_2(UserEventSubscriber.class, new P6.k[]{
                new P6.k("onTokenRefreshFailed", TokenRefreshFailedEvent.class, ThreadMode.MAIN, 0),
                new P6.k("onUserLocationChanged", LocationLatLngPair.class, ThreadMode.MAIN, -1),
        }));
        // Uses the two-argument form, with no thread mode or priority given here.
        subscriberInfo.put(SessionManager2.class, new ag.a_2(SessionManager2.class, new P6.k[]{
                new P6.k(TokenRefreshedEvent.class, "onTokenRefreshed"),
                new P6.k(TokenRefreshFailedEvent.class, "onTokenRefreshFailed"),
        }));
        subscriberInfo.put(MapLayerLoader.class, new ag.a_2(MapLayerLoader.class, new P6.k[]{
                new P6.k(TokenRefreshFailedEvent.class, "onTokenRefreshFailed"),
        }));
    }
}
