package app.core;

import com.appsflyer.AppsFlyerLib;
import com.lanvoza.WemoApplication;

public final class AppsFlyerTracker {
    public String appsFlyerId;
    public final WemoApplication application;
    public final PreferenceStore preferences;
    public final ServiceClient api;
    public final AppsFlyerLib appsFlyer;

    public AppsFlyerTracker(WemoApplication wemoApplication, PreferenceStore preferenceStore, ServiceClient serviceClient, AppsFlyerLib appsFlyerLib) {
        this.application = wemoApplication;
        this.preferences = preferenceStore;
        this.api = serviceClient;
        this.appsFlyer = appsFlyerLib;
        // The "" is replaced at once, so appsFlyerId starts as the stored user launch id.
        this.appsFlyerId = "";
        this.appsFlyerId = preferenceStore.getUserLaunchId();
    }
}
