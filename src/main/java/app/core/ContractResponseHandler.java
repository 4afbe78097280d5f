/*
 * Kotlin function callback that reports a request outcome to a KeyOffCallback. The constructor
 * taking (RentManager, KeyOffCallback) sets index 0, passing a Throwable to
 * RentManager.handleRequestError; the one taking (KeyOffCallback, RentManager) sets index 1,
 * reading an ApiResponse.
 */
package app.core;

import app.map.KeyOffCallback;
import app.network.ApiResponse;

import com.lanvoza.model.domain.Rent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class ContractResponseHandler implements Function1 {
    public final int index;
    public final KeyOffCallback contractOrder;
    public final RentManager handler;

    public ContractResponseHandler(KeyOffCallback keyOffCallback, RentManager rentManager) {
        this.index = 1;
        this.contractOrder = keyOffCallback;
        this.handler = rentManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch(this.index) {
            case 0:
                Throwable it = (Throwable) obj;
                KeyOffCallback keyOffCallback = this.contractOrder;
                RentManager.handleRequestError(it, keyOffCallback);
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse = (ApiResponse) obj;
                // Success is decided by the wrapped raw response; on success onSuccess fires,
                // otherwise the error body, when present, goes to RentManager.handleErrorBody, and
                // a null body leaves the callback uncalled.
                if (apiResponse.raw.isSuccessful()) {
                    Rent rent = this.handler.rent;
                    this.contractOrder.onSuccess();
                } else {
                    KeyOffCallback keyOffCallback2 = this.contractOrder;
                    RentManager rentManager2 = this.handler;
                    ResponseBody responseBody = apiResponse.errorBody;
                    if (responseBody != null) {
                        rentManager2.handleErrorBody(responseBody, keyOffCallback2);
                    }
                }
                // Returning Unit.INSTANCE satisfies Function1 for Kotlin callers that expect a
                // Unit result.
                return Unit.INSTANCE;
        }
    }

    public ContractResponseHandler(RentManager rentManager, KeyOffCallback keyOffCallback) {
        this.index = 0;
        this.handler = rentManager;
        this.contractOrder = keyOffCallback;
    }
}
