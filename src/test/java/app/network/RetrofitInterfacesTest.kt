/*
 * Checks that each Retrofit interface from the app's own graph reaches the BackendStandIn and
 * decodes its answers into the app's models. setUp points ServerConfig at the backend, takes the
 * Retrofit and TokenState from the application's AppComponent2, signs in and stores the issued
 * tokens, so every later call carries a session. Each test seeds records with put, calls one
 * interface, then checks the decoded objects and, where it matters, the backend's request log or
 * stored records. Suspend APIs run inside runBlocking; WeMoService returns observables read with
 * blockingFirst.
 */
package app.network

import api.ContentApi
import api.CustomerIssueApi
import api.OrderApi
import api.PaymentsInfoApi
import api.TermsApi
import api.TimePlanApi
import api.VipApi
import app.core.TokenState
import app.di.AppComponent2
import com.lanvoza.WemoApplication
import com.lanvoza.model.WeMoService
import com.lanvoza.model.domain.AuthFlow
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.entity.requestbody.LoginRequestBody
import com.lanvoza.model.entity.requestbody.RentScooterRequestBody
import com.lanvoza.model.entity.requestbody.SubmitVerifyCodeRequestBody
import com.lanvoza.model.entity.requestbody.UpdatePaymentsInfoRequestBody
import com.lanvoza.model.entity.requestbody.VerifyPhoneNumberRequestBody
import com.lanvoza.model.entity.requestbody.VipPurchaseRequestBody
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.backend.BackendStandIn

/**
 * Each Retrofit interface, taken from the app's own graph (AppComponent2's
 * Retrofit over ApiClient, with the app's Gson), reaches the backend stand-in on loopback and
 * comes back as the app's model objects.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitInterfacesTest {

    /**
     * Fresh per test and closed in tearDown.
     */
    private lateinit var standIn: BackendStandIn
    private lateinit var graph: AppComponent2
    private lateinit var retrofit: Retrofit
    /**
     * Shared with the client, so changing its tokens changes what later calls send.
     */
    private lateinit var tokens: TokenState

    @Before
    fun setUp() {
        standIn = BackendStandIn.start()
        // Points ServerConfig at the backend's loopback address before the graph's Retrofit is
        // taken.
        ServerConfig.useServer(standIn.url())
        // the client the app built for itself when it started
        graph = (RuntimeEnvironment.getApplication() as WemoApplication).appComponent
        retrofit = graph.retrofit.get() as Retrofit
        // signed in: the session's tokens, which that client signs its calls with
        tokens = graph.tokenState.get() as TokenState
        // signIn returns the tokens the backend will accept.
        val signedIn = standIn.signIn("A123456789", "0912345678")
        tokens.accessToken = signedIn.get("accessToken").asString
        tokens.refreshToken = signedIn.get("refreshToken").asString
    }

    @After
    fun tearDown() {
        standIn.close()
    }

    @Test
    fun vipApi_listsPlansAndBuysOne() = runBlocking {
        standIn.put("vipPlans", """{"id":"month","name":"Monthly pass","price":299}""")
        standIn.put("vipPlans", """{"id":"year","name":"Yearly pass","price":2990}""")
        val api = retrofit.create(VipApi::class.java)

        val plans = api.getVipPlans().data!!
        // Both seeded plans come back.
        assertEquals(2, plans.plans.size)

        // The plan id goes in the path, so buying "year" is charged 2990.
        val purchase = api.purchaseVip(VipPurchaseRequestBody(VipPurchaseRequestBody.Subscription(1), null), "year").data!!
        assertEquals(2990, purchase.amount)
        assertTrue(standIn.received().any { it.startsWith("POST /v24/users/me/vip/purchase/year") })
    }

    @Test
    fun orderApi_reconcilesAnOrderMadeByAnEarlierCall() = runBlocking {
        standIn.put("vipPlans", """{"id":"month","name":"Monthly pass","price":299}""")
        // Buying a plan creates the order that is reconciled below.
        val orderId = retrofit.create(VipApi::class.java)
            .purchaseVip(VipPurchaseRequestBody(VipPurchaseRequestBody.Subscription(1), null), "month").data!!.orderId
        val api = retrofit.create(OrderApi::class.java)

        val result = api.getOrderReconciliation(orderId).data!!
        assertEquals(orderId, result.order.id)
        // Nothing paid it yet.
        assertEquals(TransactionStatus.UNPAID, result.order.status)
        // Aborting the unpaid order must report success.
        assertTrue(api.abortTransaction(orderId).isRequestSuccess)
    }

    @Test
    fun scooterApi_listsBatteryStationsNearby() = runBlocking {
        standIn.put("batteryStations", """{"id":"B1","name":"Station One","address":"1 Main St","lat":25.0330,"lng":121.5654,"status":1,"batteries":[],"updatedAt":"2026-12-01T10:00:00+08:00"}""")
        standIn.put("batteryStations", """{"id":"B2","name":"Station Two","address":"2 Main St","lat":25.0340,"lng":121.5660,"status":1,"batteries":[],"updatedAt":"2026-12-01T11:00:00+08:00"}""")
        standIn.put("batteryStations", """{"id":"B3","name":"Far Away","address":"Elsewhere","lat":22.6,"lng":120.3,"status":1,"batteries":[],"updatedAt":"2026-12-01T11:00:00+08:00"}""")
        // Taken from the graph through lookupServiceG rather than retrofit.create.
        val api = AppComponent2.lookupServiceG(graph)

        // A 2000 radius around a point roughly 60 m from B1 and B2; B3 lies far south, so only the
        // first two return.
        val stations = api.listBatteryStations(25.0335, 121.5657, 2000).data
        assertEquals(listOf("Station One", "Station Two"), stations.map { it.name })
        // Compared with a 1e-9 tolerance.
        assertEquals(25.0330, stations[0].lat, 1e-9)
    }

    @Test
    fun termsApi_givesTheLatestTerms() = runBlocking {
        standIn.put("terms", """{"id":"t1","htmlUrl":"https://example.org/terms/1","version":"1.0"}""")
        standIn.put("terms", """{"id":"t2","htmlUrl":"https://example.org/terms/2","version":"2.0"}""")

        val terms = retrofit.create(TermsApi::class.java).getLatestTerms().data!!
        // t2, the later of the two seeded terms, is the one returned.
        assertEquals("t2", terms.id)
        assertEquals("2.0", terms.version)
    }

    @Test
    fun timePlanApi_splitsHourlyAndMonthlyPlans() = runBlocking {
        standIn.put("timePlans", """{"id":"h1","name":"1 hour","type":"hourlyPlan","price":60,"durationMinutes":60}""")
        standIn.put("timePlans", """{"id":"h3","name":"3 hours","type":"hourlyPlan","price":150,"durationMinutes":180}""")
        standIn.put("timePlans", """{"id":"m1","name":"Month","type":"monthlyPlan","price":599}""")

        val plans = retrofit.create(TimePlanApi::class.java).getPurchasableTimePlans().data!!
        // Plans are split by type into hourlyPlan and monthlyPlan, keeping their order.
        assertEquals(listOf("h1", "h3"), plans.hourlyPlan.map { it.id })
        assertEquals(TimePlan.TimePlanType.HOURLY_PLAN, plans.hourlyPlan[1].type)
        assertEquals(150, plans.hourlyPlan[1].price)
        assertEquals(1, plans.monthlyPlan.size)
    }

    @Test
    fun contentApi_readsNewsAndWordPressPosts() = runBlocking {
        standIn.put("news", """{"title":"Spring promo","beginAt":"2026-03-01T00:00:00+08:00","endAt":"2026-03-31T00:00:00+08:00","webUrl":"https://example.org/a","bannerUrl":"https://example.org/a.png","tags":["promo"]}""")
        standIn.put("news", """{"title":"New area","beginAt":"2026-04-01T00:00:00+08:00","endAt":"2026-04-30T00:00:00+08:00","webUrl":"https://example.org/b","bannerUrl":"https://example.org/b.png"}""")
        standIn.put("wordPressPosts", """{"id":7,"link":"https://example.org/p/7","title":{"rendered":"Ride safe"}}""")
        standIn.put("wordPressPosts", """{"id":8,"link":"https://example.org/p/8","title":{"rendered":"Park well"}}""")
        val api = retrofit.create(ContentApi::class.java)

        val news = api.fetchNews().data
        assertEquals(listOf("Spring promo", "New area"), news.map { it.title })
        assertEquals(listOf("promo"), news[0].tags)
        // beginAt decodes as a date-time.
        assertEquals(1, news[1].beginAt.dayOfMonth)

        // The full URL is built from the backend's address and passed in.
        val posts = api.fetchWordPressPosts(standIn.url() + "/wp-json/wp/v2/posts", 10, 1, null, true)
        assertEquals(listOf("Ride safe", "Park well"), posts.map { it.title.rendered })
    }

    @Test
    fun customerIssueApi_sendsTheIssueWithItsComment() = runBlocking {
        // A multipart form field "items" with the value "brake".
        val item = MultipartBody.Part.createFormData("items", "brake")
        val ok = retrofit.create(CustomerIssueApi::class.java)
            .createCustomerIssueItem("R1", item, "Brake is loose".toRequestBody(), null)

        assertTrue(ok.isRequestSuccess)
        val issue = standIn.all("customerIssues").single()
        assertEquals("R1", issue.get("rentId").asString)
        // The issue stored on the backend keeps the rent id and the comment text.
        assertEquals("Brake is loose", issue.get("comments").asString)
    }

    @Test
    fun paymentsInfoApi_storesThePaymentType() = runBlocking {
        // The backend stores the 2 as the user's paymentType.
        val ok = retrofit.create(PaymentsInfoApi::class.java).updatePaymentsInfo(UpdatePaymentsInfoRequestBody(2))

        assertTrue(ok.isRequestSuccess)
        assertEquals(2, standIn.all("users").single().get("paymentType").asInt)
    }

    @Test
    fun landalioApi_listsRentalStations() = runBlocking {
        standIn.put("tourLocations", """{"id":"L1","name":"Taipei Main","address":"Zhongzheng","lat":25.047,"lng":121.517,"hours":["08:00-20:00"],"tenant":{"id":"T1","name":"Car Co","termUrl":"https://example.org/t"}}""")
        standIn.put("tourLocations", """{"id":"L2","name":"Songshan Airport","address":"Songshan","lat":25.063,"lng":121.552}""")

        val locations = AppComponent2.vehicleApi(graph)
            .listTourLocations(null, null, null, null, null, null, null, null).data
        assertEquals(listOf("Taipei Main", "Songshan Airport"), locations.map { it.name })
        assertEquals("https://example.org/t", locations[0].tenant?.termUrl)
        // latLng on the decoded location is built from the record's lat and lng.
        assertEquals(121.552, locations[1].latLng.longitude, 1e-9)
    }

    @Test
    fun userApi_signsUpWithAnSmsCodeAndReadsTheAccount() = runBlocking {
        // a new user: no session yet
        tokens.accessToken = ""
        tokens.refreshToken = ""
        val api = AppComponent2.userApi(graph)

        val login = api.login("recaptcha-token", LoginRequestBody("C123456789", "device-1", "fcm-1")).data!!
        assertEquals(AuthFlow.REGISTER, login.authFlow)
        // Later calls pass a header value built from "ExampleSentry " and the login's sentry
        // token.
        val sentry = "ExampleSentry " + login.wemoSentryToken

        val sent = api.verifyPhoneNumber(sentry, VerifyPhoneNumberRequestBody("0911222333")).data!!
        // All but the last three digits are masked.
        assertEquals("*******333", sent.maskedPhone)
        val wrong = runCatching { api.verifyPhoneCode(sentry, SubmitVerifyCodeRequestBody(sent.verifyToken, "not-it")) }
        // A wrong code comes back as an HttpException with status 400.
        assertEquals(400, (wrong.exceptionOrNull() as HttpException).code())
        // Reads the code the backend issued for this number.
        val code = standIn.lastCodeSentTo("0911222333")
        assertTrue(api.verifyPhoneCode(sentry, SubmitVerifyCodeRequestBody(sent.verifyToken, code)).isRequestSuccess)

        val issued = api.exchangeAccessToken(sentry).data!!
        // The exchanged tokens replace the empty ones, so the account calls below are signed.
        tokens.accessToken = issued.accessToken
        tokens.refreshToken = issued.refreshToken
        assertEquals(1, api.getUserStatus().data!!.userStatus)
        val info = api.getPersonalInfo().data!!
        assertEquals("0911222333", info.phone)
        assertTrue(standIn.received().any { it.startsWith("GET /v24/users/me/personalInfo") })
    }

    @Test
    fun weMoService_rentsAScooterOffTheMapAndBack() {
        standIn.addScooter("S-100", 25.0330, 121.5654, 80)
        standIn.addScooter("S-200", 25.0500, 121.5800, 45)
        val service = retrofit.create(WeMoService::class.java)

        // Coordinates go in as floats; both scooters come back in this order.
        val nearby = service.getScooters(25.0331f, 121.5655f).blockingFirst().body()!!.data
        assertEquals(listOf("S-100", "S-200"), nearby.map { it.id })
        assertEquals(45, nearby[1].batPercent)

        val request = RentScooterRequestBody().apply { setScooterId("S-100") }
        // POST reserves the scooter; the reservation's PATCH with ACTION_RENT starts the ride.
        val rent = service.postRent(request).blockingFirst().body()!!.data!!
        assertEquals("S-100", rent.scooterId)
        // The PATCH with ACTION_RENT starts the ride on the reservation.
        service.patchRent(rent.rentId, RentScooterRequestBody().withType(RentScooterRequestBody.ACTION_RENT)).blockingFirst()
        // With null coordinates all scooters are listed, and the rented one is missing.
        assertEquals(listOf("S-200"), service.getScooters(null, null).blockingFirst().body()!!.data.map { it.id })

        val ended = service.deleteRent(rent.rentId).blockingFirst().body()!!.data!!
        // Ending the ride returns a positive amount and an order id.
        assertTrue(ended.amount > 0)
        val order = service.getOrder(ended.orderId).blockingFirst().body()!!.data!!
        // The order stored for the ride carries the same amount.
        assertEquals(ended.amount, order.orderAmount)
        // Both scooters are listed again once the ride has ended.
        assertEquals(2, service.getScooters(null, null).blockingFirst().body()!!.data.size)
    }
}
