/*
 * Kotlin function callback reporting a request outcome to a KeyOnCallback. Constructing with
 * (RentManager, KeyOnCallback) sets index 0 for errors, handled by RentManager.handleRequestError;
 * constructing with (KeyOnCallback, RentManager) sets index 1 for an ApiResponse result.
 */
package app.core;

import app.map.KeyOnCallback;
import app.network.ApiResponse;

import com.lanvoza.model.domain.Rent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class PaymentResponseHandler implements Function1 {
    public final int index;
    public final KeyOnCallback payment;
    public final RentManager handler;

    public PaymentResponseHandler(KeyOnCallback keyOnCallback, RentManager rentManager) {
        this.index = 1;
        this.payment = keyOnCallback;
        this.handler = rentManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch(this.index) {
            case 0:
                Throwable it = (Throwable) obj;
                KeyOnCallback keyOnCallback = this.payment;
                RentManager.handleRequestError(it, keyOnCallback);
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse = (ApiResponse) obj;
                // Success follows the raw response; on failure a present error body is passed with
                // the callback to handleErrorBody, and an absent one skips the callback entirely.
                if (apiResponse.raw.isSuccessful()) {
                    Rent rent = this.handler.rent;
                    this.payment.onSuccess();
                } else {
                    KeyOnCallback keyOnCallback2 = this.payment;
                    RentManager rentManager2 = this.handler;
                    ResponseBody responseBody = apiResponse.errorBody;
                    if (responseBody != null) {
                        rentManager2.handleErrorBody(responseBody, keyOnCallback2);
                    }
                }
                // Unit.INSTANCE is the Kotlin no-value result that Function1 callers expect.
                return Unit.INSTANCE;
        }
    }

    public PaymentResponseHandler(RentManager rentManager, KeyOnCallback keyOnCallback) {
        this.index = 0;
        this.handler = rentManager;
        this.payment = keyOnCallback;
    }
}
