package app.network

import app.core.TokenState
import app.data.continuations.VipRepository
import com.lanvoza.WemoApplication
import com.lanvoza.model.network.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * Through the app's own client as its graph builds it (ApiClient's OkHttp with
 * TokenAuthenticator): an expired access token is refreshed on the server's 401 and the call is
 * retried, and the session keeps the new tokens; when the refresh itself fails, the session
 * (SessionManager2, on TokenRefreshFailedEvent) signs the user out.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var app: WemoApplication
    private lateinit var tokens: TokenState
    private lateinit var vip: VipRepository

    @Before
    fun setUp() {
        standIn = BackendStandIn.start()
        ServerConfig.useServer(standIn.url())
        app = RuntimeEnvironment.getApplication() as WemoApplication
        val graph = app.appComponent
        tokens = graph.tokenState.get() as TokenState
        vip = graph.mapService.get() as VipRepository
        // signed in, where the app keeps it (as the sign-in's token exchange stores it)
        val issued = standIn.signIn("D123456789", "0955666777")
        tokens.accessToken = issued.get("accessToken").asString
        tokens.refreshToken = issued.get("refreshToken").asString
        app.sessionManager.tokenStorage.preferences.edit()
            .putString("token", tokens.accessToken)
            .putString("refresh-token-key", tokens.refreshToken)
            .apply()
    }

    @After
    fun tearDown() {
        standIn.close()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val oldToken = tokens.accessToken
        standIn.expireAccessTokens()

        val achievements = vip.fetchAchievements().getOrThrow()!!

        assertEquals(0, achievements.tripCount)
        assertEquals(1, standIn.refreshCount())
        assertNotEquals(oldToken, tokens.accessToken)
        // the session stored the new pair
        assertEquals(tokens.accessToken, app.sessionManager.tokenStorage.token)
        assertEquals(tokens.refreshToken, app.sessionManager.tokenStorage.preferences.getString("refresh-token-key", ""))
        // the call went out twice: refused with the old token, answered with the new one
        assertEquals(2, standIn.received().count { it.startsWith("GET /v24/users/me/vip/achievements") })
    }

    @Test
    fun failedRefreshSignsTheUserOut() = runBlocking {
        assertTrue(app.sessionManager.isLoggedIn)
        standIn.expireAccessTokens()
        standIn.revokeRefreshTokens()

        val result = vip.fetchAchievements()

        // the caller gets the server's 401 as the app's Error
        val error = (result.exceptionOrNull() as ApiException).error
        assertTrue(error.isTokenExpired)
        assertEquals("The access token has expired.", error.message)
        // and the session is signed out: tokens and their storage cleared
        assertEquals("", tokens.accessToken)
        assertEquals("", tokens.refreshToken)
        assertFalse(app.sessionManager.isLoggedIn)
        assertEquals("", app.sessionManager.tokenStorage.preferences.getString("refresh-token-key", ""))
    }
}
