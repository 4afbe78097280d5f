/*
 * Holds the application, analytics logger and AppsFlyer instance used for deep links, plus a
 * ValueSubject starting at null; deepLink starts null and nothing in this class assigns it, so
 * callers set it directly.
 */
package app.core;

import app.analytics.events.AnalyticsEventLogger;
import app.rx.subjects.ValueSubject;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.lanvoza.WemoApplication;

public final class DeepLinkHandler {
    public final WemoApplication application;
    public final AnalyticsEventLogger tracker;
    public final ValueSubject disposables = new ValueSubject(null);
    public final AppsFlyerLib appsFlyer;
    public DeepLink deepLink;

    public DeepLinkHandler(WemoApplication application, AnalyticsEventLogger tracker, AppsFlyerLib appsFlyer) {
        this.application = application;
        this.tracker = tracker;
        this.appsFlyer = appsFlyer;
    }
}
