package support;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play Store stand-in for tests: the in-app update check asks the Play Store app on the device,
 * which Robolectric has not; this shadow hands out the library's own FakeAppUpdateManager, which
 * answers with what {@link #store} is set to (e.g. setUpdateAvailable(versionCode)).
 * Use with {@code @Config(shadows = ShadowPlayAppUpdate.class,
 * instrumentedPackages = {"com.google.android.play.core.appupdate"})}.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowPlayAppUpdate {

    /** What Play answers; made on the first ask. */
    public static FakeAppUpdateManager store;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        if (store == null) {
            store = new FakeAppUpdateManager(context);
        }
        return store;
    }
}
