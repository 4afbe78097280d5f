package com.lanvoza;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The app's Application as the tests start it (robolectric.properties names it). Android creates the
 * content providers the manifest declares (Facebook's and androidx.startup's initialisers) before
 * Application.onCreate; Robolectric does not, so this does it first, then runs the app's own onCreate.
 */
public class TestWemoApplication extends WemoApplication {
    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo info : providers) {
                    ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                    provider.attachInfo(this, info);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
