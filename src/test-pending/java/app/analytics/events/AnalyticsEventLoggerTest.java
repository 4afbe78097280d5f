package app.analytics.events;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.analytics.ShadowFirebaseAnalytics;

import com.lanvoza.WemoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 4: an analytics event reaches the analytics stand-in (ShadowFirebaseAnalytics, in
 * src/test/java) with its name and parameters, through the logger the graph hands to screens.
 * Move to src/test/java once AnalyticsEventLogger, app/data/Dispatcher (its logEvent mended to
 * FirebaseAnalytics.logEvent/setUserProperty) and the graph (AppComponent2.createNetworkChain) are
 * in build-sources.txt. A screen-level variant: click the auto-subscription switch in its fragment
 * and read the same event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = {"com.google.firebase.analytics"})
public class AnalyticsEventLoggerTest {

    @Test
    public void autoSubscriptionEventReachesAnalyticsWithNameAndParameters() {
        WemoApplication app = (WemoApplication) RuntimeEnvironment.getApplication();
        AnalyticsEventLogger logger = app.getAppComponent().createNetworkChain();
        ShadowFirebaseAnalytics.reset();

        logger.logAutoSubscription("off");

        assertEquals(1, ShadowFirebaseAnalytics.events.size());
        ShadowFirebaseAnalytics.Event event = ShadowFirebaseAnalytics.events.get(0);
        assertEquals("account", event.name);
        Bundle params = event.params;
        assertEquals("auto_subscription_setting", params.getString("view"));
        assertEquals("click", params.getString("action"));
        assertEquals("auto_subscription_button", params.getString("object"));
        assertEquals("off", params.getString("type"));
    }
}
