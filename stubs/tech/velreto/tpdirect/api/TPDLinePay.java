/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.api;

import android.net.Uri;

import tech.velreto.tpdirect.callback.TPDLinePayResultListener;
import tech.velreto.tpdirect.callback.dto.TPDLinePayResult;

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

    /**
     * Reads the payment's result from the link Line Pay returned to the app (its status,
     * rec_trade_id, bank_transaction_id and order_number): a link without them fails. Answers at
     * once (there is no result server to ask); every link read is recorded in {@link #parsed}.
     */
    public void parseToLinePayResult(Context context, Uri appReturnUri, TPDLinePayResultListener listener) {
        parsed.add(String.valueOf(appReturnUri));
        String status = appReturnUri == null ? null : appReturnUri.getQueryParameter("status");
        String recTradeId = appReturnUri == null ? null : appReturnUri.getQueryParameter("rec_trade_id");
        if (status == null || recTradeId == null || !status.matches("-?[0-9]+")) {
            listener.onParseFail(88027, "Invalid Line Pay result");
            return;
        }
        listener.onParseSuccess(new TPDLinePayResult(Integer.parseInt(status), recTradeId,
                appReturnUri.getQueryParameter("bank_transaction_id"), appReturnUri.getQueryParameter("order_number")));
    }

    /** Every return link parseToLinePayResult read, oldest first. */
    public static final List<String> parsed = Collections.synchronizedList(new ArrayList<String>());

    /** Opening the Line app is recorded instead. */
    public void redirectWithUrl(String paymentUrl) {
        redirects.add(paymentUrl);
    }
}
