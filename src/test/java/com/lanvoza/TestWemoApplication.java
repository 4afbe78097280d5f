package com.lanvoza;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The app's Application as the tests start it (robolectric.properties names it). Android creates the
 * content providers the manifest declares (Facebook's and androidx.startup's initialisers) before
 * Application.onCreate; Robolectric does not, so this does it first, then runs the app's own onCreate.
 * A plain JVM has no default uncaught-exception handler (Android's kills the app); with none, the crash reporter
 * ends the whole test JVM on a background crash, so a handler that prints the crash stands in for it.
 */
public class TestWemoApplication extends WemoApplication {
    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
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
        // Each test is a new process on a device; Robolectric keeps library statics across tests, and a
        // Lottie load that an earlier test left pending (its result posted to a main looper that was
        // reset) would stay in Lottie's task cache and never end the splash animation.
        com.airbnb.lottie.LottieCompositionFactory.clearCache(this);
        // The app's preferencesDataStore delegates keep their DataStore in statics too; an edit that an
        // earlier test's main screen left waiting for the reset main looper would hold every later read
        // (the open count, the tooltip flags). A new process starts them anew.
        for (String holder : new String[] {"app.tracking.AppOpenDataStoreKt", "app.tracking.PassRepositoryKt", "app.deeplink.BottomItemPrefsKt"}) {
            try {
                for (java.lang.reflect.Field field : Class.forName(holder).getDeclaredFields()) {
                    if (field.getName().endsWith("$delegate")) {
                        field.setAccessible(true);
                        Object delegate = field.get(null);
                        java.lang.reflect.Field instance = delegate.getClass().getDeclaredField("INSTANCE");
                        instance.setAccessible(true);
                        instance.set(delegate, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Compose's main dispatcher is a static as well: a dispatch an earlier test left posted on the
        // reset main looper keeps its "scheduled" flags set, and no Compose coroutine (LaunchedEffect,
        // state collection) would run again in this JVM (see build-notes, "Compose screens in later tests").
        try {
            Object dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain()
                    .get(kotlin.coroutines.ContinuationInterceptor.Key);
            for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                java.lang.reflect.Field field = dispatcher.getClass().getDeclaredField(flag);
                field.setAccessible(true);
                field.setBoolean(dispatcher, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
