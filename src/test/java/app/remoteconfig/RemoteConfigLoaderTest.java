/*
 * Checks that a Remote Config value served at application start reaches FirebaseRemoteConfig and
 * then makes the update check produce an optional-update action. The @Config shadows send the
 * SDK's fetch and its installation id and token lookup to the test classes, so no Google server is
 * contacted. The @BeforeClass method fills the shadow's static template before Robolectric creates
 * the application. The test then polls until the value is readable, builds an UpdateViewModel from
 * objects taken from the app's component graph, and polls the view model's UI state until an
 * action appears.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.base.DismissDialog;
import app.base.UiAction;
import app.base.UpdateViewModel;
import app.core.AppUpdateManager;
import app.core.SessionManager2;
import app.core.UserServiceStatusChecker;
import app.di.AppComponent2;
import app.network.ServerConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanvoza.WemoApplication;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.backend.BackendStandIn;

/**
 * Job 6: the remote config the app fetches at start (SdkConfigurator.initialize ->
 * RemoteConfigLoader.start) is what its readers get: a suggested version on the server makes the
 * splash's update check (AppUpdateManager via app.input.TaggedHolder) offer an optional update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRemoteConfigServer.class, ShadowFirebaseInstallations.class},
        instrumentedPackages = {"com.google.firebase.remoteconfig", "com.google.firebase.installations"})
public class RemoteConfigLoaderTest {

    // The template map is static and never cleared, so every later test in this class also sees
    // "7.0.0".
    @BeforeClass
    public static void serverSuggestsANewerVersion() {
        // Set before the Application starts, so the start's fetch finds it.
        ShadowRemoteConfigServer.template.put("suggest_update_version", "7.0.0");
    }

    @Test
    public void suggestedVersionFetchedAtStartMakesTheSplashOfferAnUpdate() throws Exception {
        WemoApplication app = (WemoApplication) RuntimeEnvironment.getApplication();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The 15 s wall-clock deadline bounds the poll. Idling the main looper each round runs
        // whatever the start-up work posted there. On timeout the loop simply ends, and only the
        // assertions below can fail.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!"7.0.0".equals(remoteConfig.getString("suggest_update_version")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The check is ">= 1" rather than "== 1" because fetchCount is static and counts every
        // fetch that reached the shadow in this process.
        assertTrue(ShadowRemoteConfigServer.fetchCount >= 1);

        // try-with-resources closes the backend even when an assertion inside fails.
        try (BackendStandIn backend = BackendStandIn.start().seedDemo()) {
            // Points the app's network configuration at the local backend before the update check
            // sends any requests.
            ServerConfig.INSTANCE.useServer(backend.url());
            AppComponent2 graph = app.getAppComponent();
            // The graph's providers are cast to the types UpdateViewModel takes. A provider
            // returning another type fails here with ClassCastException.
            AppUpdateManager updates = (AppUpdateManager) graph.settingsRepo.get();
            UpdateViewModel splash = new UpdateViewModel(updates,
                    (UserServiceStatusChecker) graph.logoutUseCase.get(), (SessionManager2) graph.bookingRepo.get());

            // The result arrives asynchronously, so the loop below reads the UI state's action
            // after each idle; null means no decision yet.
            updates.loadSuggestedUpdate(splash);
            UiAction action = null;
            deadline = System.currentTimeMillis() + 15_000;
            while (action == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                action = splash.getUiState().getValue().getAction();
            }
            // 7.0.0 is above this build's version: an update the user may skip.
            assertEquals(new DismissDialog.NEED_UPDATE(false), action);
        }
    }
}
