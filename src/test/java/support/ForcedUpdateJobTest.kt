/*
 * Checks that a remote config naming a newer version, together with Play reporting that update as
 * available, makes MainActivity show an update dialog with no negative button; confirming it opens
 * a market details page and finishes the screen. The shadows in @Config take over the remote
 * config server, installations, messaging and AppUpdateManagerFactory, and instrumentedPackages
 * lets Robolectric apply them to those library classes. Order matters: the template value is set
 * in @BeforeClass so that the application's startup fetch sees it, and ShadowPlayAppUpdate.store
 * is set before MainActivity is built so that its update check reads the fake.
 */
package support

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.deeplink.ShadowFirebaseMessaging
import app.remoteconfig.ShadowFirebaseInstallations
import app.remoteconfig.ShadowRemoteConfigServer
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvoza.R
import com.lanvoza.authentication.Launcher
import com.lanvoza.maincontainer.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/**
 * The forced update: the remote config names a version above this build's and Play
 * has it, so the main screen's startup check (StartupFragment -> AppUpdateManager.loadSuggestedUpdate
 * -> Play's update info -> PopupPresenter) asks the user to update, with no way to put it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowRemoteConfigServer::class, ShadowFirebaseInstallations::class, ShadowFirebaseMessaging::class, ShadowPlayAppUpdate::class],
    instrumentedPackages = ["com.google.firebase.remoteconfig", "com.google.firebase.installations", "com.google.firebase.messaging",
        "com.google.android.play.core.appupdate"]
)
class ForcedUpdateJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serverForcesANewerVersion() {
            // Set before the Application starts, so the start's fetch finds it.
            ShadowRemoteConfigServer.template["force_update_version"] = "7.0.0"
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test starts its own backend, which
     * tearDown closes.
     */
    private val backend = BackendStandIn.start()

    @After
    fun tearDown() {
        backend.close()
        // store is static, so it is reset to keep a later test from receiving this test's fake,
        // since create() only builds a new one when store is null.
        ShadowPlayAppUpdate.store = null
    }

    @Test
    fun job6_aForcedUpdateStopsTheMainScreenUntilTheUserUpdates() {
        Launcher.signedIn(backend, "A123456789", "0912345678")
        // waitFor returns whether the condition came true, and assertTrue checks that result.
        assertTrue(Launcher.waitFor { FirebaseRemoteConfig.getInstance().getString("force_update_version") == "7.0.0" })
        // Play has that version.
        ShadowPlayAppUpdate.store = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        // The fake then reports an available update with this version code.
        ShadowPlayAppUpdate.store.setUpdateAvailable(7000000)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog appears asynchronously, so the test waits until the latest dialog is a
        // showing AlertDialog.
        assertTrue(Launcher.waitFor { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.upgrade_title), shadowOf(dialog).title.toString())
        // With no visible negative button, the update cannot be put off.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the looper lets the click's work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString, store.dataString!!.startsWith("market://details?id="))
        assertTrue(main.isFinishing)
    }
}
