/*
 * A precomputed EventBus subscriber index for three classes. Once added to an EventBus builder,
 * their handler methods are looked up in this table instead of by reflection.
 * TokenRefreshFailedEvent is handled by all three classes.
 */
package app.di;

import app.core.LocationLatLngPair;
import app.core.MapLayerLoader;
import app.core.SessionManager2;
import app.core.TokenRefreshFailedEvent;
import app.core.TokenRefreshedEvent;
import app.core.UserEventSubscriber;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class EventBusIndex implements SubscriberInfoIndex {

    /**
     * Filled once by the static block below and only read afterwards. Each SimpleSubscriberInfo
     * passes true, so superclasses are checked as well.
     */
    public static final HashMap<Class<?>, SubscriberInfo> subscriberInfo = new HashMap<>();

    static {
        // Both handlers run on the main thread. The location handler has priority -1, below the
        // default 0, so subscribers of the same mode with a higher priority receive a
        // LocationLatLngPair first.
        subscriberInfo.put(UserEventSubscriber.class, new SimpleSubscriberInfo(UserEventSubscriber.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onTokenRefreshFailed", TokenRefreshFailedEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onUserLocationChanged", LocationLatLngPair.class, ThreadMode.MAIN, -1, false),
        }));
        // The two-argument form takes EventBus's defaults: the posting thread, priority 0, not
        // sticky.
        subscriberInfo.put(SessionManager2.class, new SimpleSubscriberInfo(SessionManager2.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onTokenRefreshed", TokenRefreshedEvent.class),
                new SubscriberMethodInfo("onTokenRefreshFailed", TokenRefreshFailedEvent.class),
        }));
        subscriberInfo.put(MapLayerLoader.class, new SimpleSubscriberInfo(MapLayerLoader.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onTokenRefreshFailed", TokenRefreshFailedEvent.class),
        }));
    }

    /**
     * Returns null for any class not listed, and EventBus then falls back to reflection for that
     * class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return subscriberInfo.get(subscriberClass);
    }
}
