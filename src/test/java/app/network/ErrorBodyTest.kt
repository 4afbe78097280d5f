package app.network

import app.data.continuations.VipRepository
import com.lanvoza.WemoApplication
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
import stubs.backend.BackendStandIn

/**
 * An error body from the server becomes the app's Error, with its message, on
 * the way through the app's own client and repository as the app's graph builds them.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorBodyTest {

    private lateinit var standIn: BackendStandIn

    @Before
    fun setUp() {
        standIn = BackendStandIn.start()
        ServerConfig.useServer(standIn.url())
    }

    @After
    fun tearDown() {
        standIn.close()
    }

    @Test
    fun buyingAPlanThatIsGoneGivesTheServersError_andAKnownOneSucceeds() = runBlocking {
        val graph = (RuntimeEnvironment.getApplication() as WemoApplication).appComponent
        // signed in: the session's tokens, which the app's client signs its calls with
        val issued = standIn.signIn("B223456789", "0987654321")
        (graph.tokenState.get() as app.core.TokenState).apply {
            accessToken = issued.get("accessToken").asString
            refreshToken = issued.get("refreshToken").asString
        }
        standIn.put("vipPlans", """{"id":"month","name":"Monthly pass","price":299}""")
        val repository = graph.mapService.get() as VipRepository

        val failed = repository.purchaseVip(UserPaymentType.CREDIT_CARD, "week", null)
        val error = (failed.exceptionOrNull() as ApiException).error
        assertEquals("VIP_PLAN_NOT_FOUND", error.type)
        assertEquals("No such plan.", error.message)
        // the server worded it, so the screen shows the server's message
        assertFalse(error.shouldUseLocalResourceString())

        val bought = repository.purchaseVip(UserPaymentType.CREDIT_CARD, "month", null)
        assertTrue(bought.isSuccess)
        assertEquals(299, bought.getOrThrow().amount)
    }
}
