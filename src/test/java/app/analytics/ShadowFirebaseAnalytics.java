package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Analytics stand-in for tests: the served Firebase Analytics SDK runs under Robolectric but its
 * events cannot be observed, so this shadow records what the app sends instead.
 * Use with {@code @Config(shadows = ShadowFirebaseAnalytics.class,
 * instrumentedPackages = {"com.google.firebase.analytics"})}; call {@link #reset()} before a test.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    /** One logged event: its name and a copy of its parameters (null when none were sent). */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    public static final Map<String, String> userProperties = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public static void reset() {
        events.clear();
        userProperties.clear();
    }

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    @Implementation
    protected void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    @Implementation
    protected void setUserId(String id) {
        userProperties.put("user_id", id);
    }
}
