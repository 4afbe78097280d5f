package app.network

import api.VipApi
import app.core.ApiClient
import app.core.TokenRefreshFailedEvent
import app.core.TokenRefreshedEvent
import app.core.TokenState
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.backend.BackendStandIn
import java.util.Collections

/**
 * Job 2 of issue 3, through the app's ApiClient (OkHttp with its TokenAuthenticator): an expired
 * access token is refreshed on the server's 401 and the call is retried; when the refresh itself
 * fails, both tokens are cleared and TokenRefreshFailedEvent tells the session to sign out.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var retrofit: Retrofit
    private val tokens = TokenState()
    private val events: MutableList<Any> = Collections.synchronizedList(ArrayList())

    inner class Listener {
        @Subscribe
        fun onRefreshed(event: TokenRefreshedEvent) {
            events.add(event)
        }

        @Subscribe
        fun onRefreshFailed(event: TokenRefreshFailedEvent) {
            events.add(event)
        }
    }

    private val listener = Listener()

    @Before
    fun setUp() {
        standIn = BackendStandIn.start()
        ServerConfig.useServer(standIn.url())
        val signedIn = standIn.signIn("D123456789", "0955666777")
        tokens.accessToken = signedIn.get("accessToken").asString
        tokens.refreshToken = signedIn.get("refreshToken").asString
        val application = RuntimeEnvironment.getApplication()
        val gson = NetworkModule.createGson()
        val apiClient = ApiClient(application, gson, AuthInterceptor(tokens), UserAgentInterceptor(application), null, tokens)
        retrofit = NetworkModule.createRetrofit(gson, apiClient.httpClient)
        EventBus.getDefault().register(listener)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        standIn.close()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val oldToken = tokens.accessToken
        standIn.expireAccessTokens()

        val achievements = retrofit.create(VipApi::class.java).getVipAchievements().data!!

        assertEquals(0, achievements.tripCount)
        assertEquals(1, standIn.refreshCount())
        assertNotEquals(oldToken, tokens.accessToken)
        assertTrue(events.single() is TokenRefreshedEvent)
        // the call went out twice: refused with the old token, answered with the new one
        assertEquals(2, standIn.received().count { it.startsWith("GET /v24/users/me/vip/achievements") })
    }

    @Test
    fun failedRefreshSignsTheUserOut() = runBlocking {
        standIn.expireAccessTokens()
        standIn.revokeRefreshTokens()

        val result = runCatching { retrofit.create(VipApi::class.java).getVipAchievements() }

        assertEquals(401, (result.exceptionOrNull() as HttpException).code())
        assertEquals("", tokens.accessToken)
        assertEquals("", tokens.refreshToken)
        assertTrue(events.single() is TokenRefreshFailedEvent)
    }
}
