/*
 * Creates and keeps a TPDLinePay client from a deep link stored in preferences. The client is then
 * used to redirect directly or through an Observable; without a client, each path logs or returns
 * an error.
 */
package app.payment5;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import bridge.action.BridgeHandlerBase;


import app.core.PreferenceStore;

import app.logging.Logger3;
import io.reactivex.rxjava3.core.Observable;


import tasks.LinePayCallable;

import tech.velreto.tpdirect.api.TPDLinePay;
import tech.velreto.tpdirect.exception.TPDLinePayException;

public final class LinePayManager extends BridgeHandlerBase {
    public TPDLinePay linePay;

    @Override
    public final void initialize() {
        String ld = ((PreferenceStore)owner).preferences.getString("key-line-pay-last-deeplink", null);
        // With no saved deep link, a fixed default is used so setup still runs.
        if (ld == null) ld = "sampleapp://Mappage";
        setupPaymentMethod(ld);
    }

    public LinePayManager(Context context, PreferenceStore ps) {
        super(context, ps);
    }

    public final void setupPaymentMethod(String deepLink) {
        // pendingData and owner are inherited fields cast to Context and PreferenceStore; a value
        // of the wrong type throws ClassCastException.
        Context ctx = (Context) pendingData;
        if (TPDLinePay.isLinePayAvailable(ctx)) {
            try {
                linePay = new TPDLinePay(ctx, deepLink);
                SharedPreferences.Editor editor = ((PreferenceStore)owner).preferences.edit();
                // The deep link is saved only after the constructor succeeds, so a link that
                // throws is not reused by the next initialize.
                editor.putString("key-line-pay-last-deeplink", deepLink);
                editor.apply();
            } catch (TPDLinePayException ex) {
                // On failure, linePay keeps its earlier value, or stays null, in which case both
                // redirect methods take their unavailable path.
                Logger3.tree.error(ex, "setupPaymentMethod");
            }
        }
    }

    public final void redirectTo(String encoded) {
        TPDLinePay linePay = this.linePay;
        if (linePay != null) {
            TPDLinePay[] toLinePay = {linePay};
            java.util.Arrays.asList(toLinePay).get(0).redirectWithUrl(encoded);
        } else {
            Logger3.tree.debug("Line Pay is not initiate.");
        }
    }

    public final Observable<Object> prepareRedirect(Uri encoded){
        TPDLinePay linePay = this.linePay;
        if (linePay != null) {
            TPDLinePay[] toLinePay = new TPDLinePay[]{linePay};
            TPDLinePay toLinePay0 = java.util.Arrays.asList(toLinePay).get(0);
            // fromCallable defers the callable until subscription, so nothing runs on the client
            // until the Observable is subscribed.
            return Observable.fromCallable(new LinePayCallable(toLinePay0, this, encoded, 14));
        } else {
            return Observable.<Object>error(new PaymentError(-1, "Line Pay is unavailable"));
        }
    }
}
