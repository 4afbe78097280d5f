package tech.velreto.tpdirect.api.pluspay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.model.HttpPostTask;

/** Plus Pay through the card payment SDK stand-in: no payment unless the "server" hands out a prime. */
@RunWith(RobolectricTestRunner.class)
public class TPDPlusPayTest {

    @After
    public void tearDown() {
        HttpPostTask.responder = null;
        HttpPostTask.sentRequests.clear();
    }

    private static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        TPDSetup.initInstance(context, 12345, "app-key", TPDServerType.Sandbox);
        return context;
    }

    @Test
    public void withoutThePlusPayAppGetPrimeFailsAndSendsNothing() throws Exception {
        Context context = context();
        TPDPlusPay plusPay = new TPDPlusPay(context, "lanvoza://payment");
        AtomicInteger status = new AtomicInteger();
        AtomicReference<String> prime = new AtomicReference<>();

        plusPay.getPrime(prime::set, (code, message) -> status.set(code));
        ShadowLooper.idleMainLooper();

        assertEquals(88026, status.get());
        assertNull(prime.get());
        assertTrue(HttpPostTask.sentRequests.isEmpty());
    }

    @Test
    public void primeComesFromTheServerAnswer() throws Exception {
        Context context = context();
        context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE)
                .edit().putBoolean("skip_pay_available", true).commit();
        HttpPostTask.responder = request -> new JSONObject()
                .put("result_code", 0).put("message", "ok")
                .put("content", new JSONObject().put("prime", "prime-for-" + request.getRequestJO().getInt("app_id")));
        TPDPlusPay plusPay = new TPDPlusPay(context, "lanvoza://payment");
        AtomicReference<String> prime = new AtomicReference<>();
        AtomicInteger status = new AtomicInteger(-999);

        plusPay.getPrime(prime::set, (code, message) -> status.set(code));
        ShadowLooper.idleMainLooper();

        assertEquals("prime-for-12345", prime.get());
        assertEquals(-999, status.get());
        assertEquals(1, HttpPostTask.sentRequests.size());
        assertTrue(HttpPostTask.sentRequests.get(0).getUrl().endsWith("/plus-pay/get-prime"));
        assertEquals("app-key", HttpPostTask.sentRequests.get(0).getHeaders().get("x-api-key"));
    }

    @Test
    public void serverRefusalIsReportedAsFailure() throws Exception {
        Context context = context();
        context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE)
                .edit().putBoolean("skip_pay_available", true).commit();
        TPDPlusPay plusPay = new TPDPlusPay(context, "lanvoza://payment");
        AtomicReference<String> prime = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();

        plusPay.getPrime(prime::set, (code, message) -> failure.set(code + " " + message));
        ShadowLooper.idleMainLooper();

        assertNull(prime.get());
        assertEquals("-4 payment server stand-in: not paid", failure.get());
    }
}
