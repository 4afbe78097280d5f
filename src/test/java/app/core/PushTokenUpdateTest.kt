package app.core

import android.os.Looper
import app.deeplink.ShadowFirebaseMessaging
import app.network.ServerConfig
import com.lanvoza.WemoApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/**
 * A new push token is registered with the backend. At launch the Application asks
 * FCM for the device's token (WemoApplication -> FcmTokenManager.start -> getToken -> TokenHandler 0);
 * a token other than the one stored on an earlier launch is stored and, signed in, sent to the
 * backend (PUT /v24/users/me/fcmToken {"fcmToken": ...}). FCM is the stand-in ShadowFirebaseMessaging.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class PushTokenUpdateTest {

    private val backend = BackendStandIn.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aNewTokenFromFcmAtLaunchIsRegisteredWithTheBackend() {
        ServerConfig.useServer(backend.url())
        val app = RuntimeEnvironment.getApplication() as WemoApplication
        val tokens = backend.signIn("A123456789", "0912345678")
        val access = tokens.get("accessToken").asString
        val session = app.sessionManager
        session.tokenStorage.preferences.edit()
            .putString("token", access)
            .putString("refresh-token-key", tokens.get("refreshToken").asString)
            // the token registered on an earlier launch
            .putString("fcm-token-key", "fcm-old")
            .commit()
        session.bindAccessToken(access)
        session.credentials.accessToken = access
        // FCM answers the launch's token request with a new token.
        ShadowFirebaseMessaging.token = "fcm-new-2"

        var registered: List<String> = emptyList()
        val deadline = System.currentTimeMillis() + 10_000
        while (registered.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            registered = backend.received().filter { it.startsWith("PUT /v24/users/me/fcmToken") }
        }

        assertEquals(1, registered.size)
        assertTrue(registered[0], registered[0].contains("{\"fcmToken\":\"fcm-new-2\"}"))
        assertEquals("fcm-new-2", session.tokenStorage.preferences.getString("fcm-token-key", null))
    }
}
