/*
 * Signs a user in against a backend started per test, stores the tokens and an advertising id in
 * the session's preferences, then starts the main screen. It polls until the backend has received
 * a push-token PUT carrying an advertising id, and checks that exactly one arrived with the
 * shadow's token and the stored id.
 */
package app.deeplink

import android.os.Looper
import com.lanvoza.WemoApplication
import com.lanvoza.maincontainer.MainActivity
import maps.standin.StandInMapSurface
import app.network.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/**
 * Job 5 (as far as the build has it): the device's push token is registered with the backend when
 * the signed-in main screen starts (MainActivity -> DeviceRegistrar -> PUT /v24/users/me/fcmToken).
 * FCM is the stand-in ShadowFirebaseMessaging.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class PushTokenRegistrationTest {

    /**
     * Started with each test instance; tearDown closes it after the test.
     */
    private val backend = BackendStandIn.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun mainScreenStartRegistersThePushTokenWithTheBackend() {
        ServerConfig.useServer(backend.url())
        StandInMapSurface.install()
        val app = RuntimeEnvironment.getApplication() as WemoApplication
        val tokens = backend.signIn("A123456789", "0912345678")
        val access = tokens.get("accessToken").asString
        val refresh = tokens.get("refreshToken").asString
        val session = app.sessionManager
        session.tokenStorage.preferences.edit()
            .putString("token", access)
            .putString("refresh-token-key", refresh)
            // the advertising id read on an earlier start
            .putString(AdvertiserIdHolder.KEY_ADVERTISING_ID, "ad-1")
            .commit()
        // The live session gets the same tokens as the stored preferences.
        session.bindAccessToken(access)
        session.credentials.accessToken = access
        session.credentials.refreshToken = refresh
        ShadowFirebaseMessaging.token = "fcm-new-1"

        Robolectric.buildActivity(MainActivity::class.java).setup()
        var registered: List<String> = emptyList()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds: idling the main looper runs the pending getToken task, and
        // the sleep gives asynchronous requests time to arrive.
        while (registered.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // Only a request that has advertisingId ends the wait, so a token PUT without one is
            // not counted.
            registered = backend.received().filter { it.startsWith("PUT /v24/users/me/fcmToken") && it.contains("advertisingId") }
        }

        // Exactly one, so a repeated registration fails the test.
        assertEquals(1, registered.size)
        assertTrue(registered[0], registered[0].contains("\"fcmToken\":\"fcm-new-1\""))
        assertTrue(registered[0], registered[0].contains("\"advertisingId\":\"ad-1\""))
    }
}
