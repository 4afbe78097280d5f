/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDLinePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.exception.TPDLinePayException;

/** Line Pay: unavailable (no Line app) unless a test says otherwise. */
public class TPDLinePay {
    /** Test hook: whether a Line app counts as installed. */
    public static volatile boolean testAvailable;
    /** Test hook: the prime the "server" hands out; null = server refuses. */
    public static volatile String testPrime;
    /** Every payment URL redirectWithUrl was given, oldest first. */
    public static final List<String> redirects = Collections.synchronizedList(new ArrayList<String>());

    private final Context context;
    private final String returnUrl;

    public TPDLinePay(Context context, String returnUrl) throws TPDLinePayException {
        if (returnUrl == null || !returnUrl.contains(":")) {
            throw new TPDLinePayException("Invalid return url: " + returnUrl);
        }
        this.context = context;
        this.returnUrl = returnUrl;
    }

    public static boolean isLinePayAvailable(Context context) {
        return testAvailable;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void getPrime(final TPDLinePayGetPrimeSuccessCallback success, final TPDGetPrimeFailureCallback failure) {
        final String prime = testPrime;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!testAvailable) {
                    failure.onFailure(88006, "Line Pay is unavailable");
                } else if (prime == null) {
                    failure.onFailure(-1, "payment server stand-in: no prime");
                } else {
                    success.onSuccess(prime);
                }
            }
        });
    }

    /** Opening the Line app is recorded instead. */
    public void redirectWithUrl(String paymentUrl) {
        redirects.add(paymentUrl);
    }
}
