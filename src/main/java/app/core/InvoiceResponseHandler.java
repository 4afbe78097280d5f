/*
 * Kotlin function callback reporting a request outcome to an OpenTrunkCallback, with its role
 * fixed by constructor order: (RentManager, OpenTrunkCallback) sets index 0 and routes a Throwable
 * to RentManager.handleRequestError, while (OpenTrunkCallback, RentManager) sets index 1 and reads
 * an ApiResponse.
 */
package app.core;

import app.map.OpenTrunkCallback;
import app.network.ApiResponse;

import com.lanvoza.model.domain.Rent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class InvoiceResponseHandler implements Function1 {
    public final int index;
    public final OpenTrunkCallback invoice;
    public final RentManager handler;

    public InvoiceResponseHandler(OpenTrunkCallback openTrunkCallback, RentManager rentManager) {
        this.index = 1;
        this.invoice = openTrunkCallback;
        this.handler = rentManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every index except 0 is treated as an ApiResponse, so a Throwable passed there fails the
        // cast.
        switch(this.index) {
            case 0:
                Throwable it = (Throwable) obj;
                OpenTrunkCallback openTrunkCallback = this.invoice;
                RentManager.handleRequestError(it, openTrunkCallback);
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse = (ApiResponse) obj;
                // The raw response decides success: onSuccess on success, else a non-null error
                // body goes to handleErrorBody; a failed response with a null body produces no
                // callback at all.
                if (apiResponse.raw.isSuccessful()) {
                    Rent rent = this.handler.rent;
                    this.invoice.onSuccess();
                } else {
                    OpenTrunkCallback openTrunkCallback2 = this.invoice;
                    RentManager rentManager2 = this.handler;
                    ResponseBody responseBody = apiResponse.errorBody;
                    if (responseBody != null) {
                        rentManager2.handleErrorBody(responseBody, openTrunkCallback2);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public InvoiceResponseHandler(RentManager rentManager, OpenTrunkCallback openTrunkCallback) {
        this.index = 0;
        this.handler = rentManager;
        this.invoice = openTrunkCallback;
    }
}
