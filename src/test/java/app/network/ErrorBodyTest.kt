package app.network

import api.TermsApi
import api.VipApi
import app.core.TokenState
import app.data.continuations.TermsRepository
import app.data.continuations.VipRepository
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.network.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/**
 * Job 3 of issue 3: an error body from the server becomes the app's Error, with its message,
 * on the way through the app's repositories.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorBodyTest {

    private lateinit var standIn: BackendStandIn
    private lateinit var retrofit: Retrofit
    private val tokens = TokenState()

    @Before
    fun setUp() {
        standIn = BackendStandIn.start()
        ServerConfig.useServer(standIn.url())
        val signedIn = standIn.signIn("B223456789", "0987654321")
        tokens.accessToken = signedIn.get("accessToken").asString
        tokens.refreshToken = signedIn.get("refreshToken").asString
        val client = NetworkModule.createOkHttpClient(
            UserAgentInterceptor(RuntimeEnvironment.getApplication()), AuthInterceptor(tokens)
        )
        retrofit = NetworkModule.createRetrofit(NetworkModule.createGson(), client)
    }

    @After
    fun tearDown() {
        standIn.close()
    }

    @Test
    fun missingTermsComeBackAsTheServersError() = runBlocking {
        val result = TermsRepository(retrofit.create(TermsApi::class.java)).fetchTerms()

        val error = (result.exceptionOrNull() as ApiException).error
        assertEquals("TERMS_NOT_FOUND", error.type)
        assertEquals("No terms published.", error.message)
        // The server worded it, so the screen shows the server's message.
        assertFalse(error.shouldUseLocalResourceString())
        assertEquals(-2, error.stringResource)
    }

    @Test
    fun buyingAPlanThatIsGoneGivesItsError_andAKnownOneSucceeds() = runBlocking {
        standIn.put("vipPlans", """{"id":"month","name":"Monthly pass","price":299}""")
        val repository = VipRepository(retrofit.create(VipApi::class.java))

        val failed = repository.purchaseVip(UserPaymentType.CREDIT_CARD, "week", null)
        val error = (failed.exceptionOrNull() as ApiException).error
        assertEquals("VIP_PLAN_NOT_FOUND", error.type)
        assertEquals("No such plan.", error.message)

        val bought = repository.purchaseVip(UserPaymentType.CREDIT_CARD, "month", null)
        assertTrue(bought.isSuccess)
        assertEquals(299, bought.getOrThrow().amount)
    }

    @Test
    fun anExpiredSessionSaysSo() = runBlocking {
        standIn.expireAccessTokens()

        val result = TermsRepository(retrofit.create(TermsApi::class.java)).fetchTerms()
        // GET /v24/terms/latest is public: it still answers (here: with its own error).
        assertEquals("TERMS_NOT_FOUND", (result.exceptionOrNull() as ApiException).error.type)

        val achievements = VipRepository(retrofit.create(VipApi::class.java)).fetchAchievements()
        val error = (achievements.exceptionOrNull() as ApiException).error
        assertTrue(error.isTokenExpired)
        assertEquals("The access token has expired.", error.message)
    }
}
