/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import tech.velreto.tpdirect.callback.TPDCardGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;

/**
 * A card entered in a TPDForm. getPrime answers on the main thread: with {@link #testPrime} when a
 * test set one and the form is complete, else with a failure (nothing is charged or registered).
 * The prime carries the entered card's brand and last four digits ("prime:Visa:4242"), which the
 * payment server would look up behind a real prime.
 */
public class TPDCard {
    /** Test hook: the prime the "server" hands out for a complete form; null = server refuses. */
    public static volatile String testPrime;

    /** How often getPrime was called, for tests. */
    public static final AtomicInteger primeRequests = new AtomicInteger();

    private final TPDForm form;
    private TPDCardGetPrimeSuccessCallback successCallback;
    private TPDGetPrimeFailureCallback failureCallback;

    private TPDCard(TPDForm form) {
        this.form = form;
    }

    public static TPDCard setup(TPDForm form) {
        return new TPDCard(form);
    }

    public TPDCard onSuccessCallback(TPDCardGetPrimeSuccessCallback callback) {
        this.successCallback = callback;
        return this;
    }

    public TPDCard onFailureCallback(TPDGetPrimeFailureCallback callback) {
        this.failureCallback = callback;
        return this;
    }

    public void getPrime() {
        primeRequests.incrementAndGet();
        final boolean complete = form == null || form.getStatus().isCanGetPrime();
        final String prime = testPrime == null || form == null ? testPrime : testPrime + ":" + form.brand() + ":" + form.lastFour();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!complete) {
                    if (failureCallback != null) failureCallback.onFailure(88001, "Card information is invalid");
                } else if (prime == null) {
                    if (failureCallback != null) failureCallback.onFailure(-1, "payment server stand-in: no prime");
                } else if (successCallback != null) {
                    successCallback.onSuccess(prime, null, "stand-in-card", null);
                }
            }
        });
    }
}
