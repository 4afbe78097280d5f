/*
 * Shares one volatile FirebaseAnalytics reference and a lock object across threads.
 */
package app.analytics4;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsHolder {
    public static volatile FirebaseAnalytics analytics;
    public static final Object lock = new Object();
}
