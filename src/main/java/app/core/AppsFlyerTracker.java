/*
 * Holds the AppsFlyer SDK instance, the preference store, the session client and the app, plus an
 * AppsFlyer id seeded from stored preferences.
 */
package app.core;

import com.appsflyer.AppsFlyerLib;
import com.lanvoza.WemoApplication;

public final class AppsFlyerTracker {
    public String appsFlyerId;
    public final WemoApplication application;
    public final PreferenceStore preferences;
    public final SessionManager2 api;
    public final AppsFlyerLib appsFlyer;

    public AppsFlyerTracker(WemoApplication wemoApplication, PreferenceStore preferenceStore, SessionManager2 serviceClient, AppsFlyerLib appsFlyerLib) {
        this.application = wemoApplication;
        this.preferences = preferenceStore;
        this.api = serviceClient;
        this.appsFlyer = appsFlyerLib;
        this.appsFlyerId = "";
        // Overwrites the empty default right away with the stored user launch id; nothing in this
        // class updates it later.
        this.appsFlyerId = preferenceStore.getUserLaunchId();
    }
}
