/*
 * Kotlin function callback that reports a request outcome to a LockCommandListener. The
 * (RentManager, LockCommandListener) constructor sets index 0, which passes a Throwable to
 * RentManager.handleRequestError; the (LockCommandListener, RentManager) constructor sets index 1,
 * which evaluates an ApiResponse.
 */
package app.core;

import app.network.ApiResponse;
import app.pelvevo.LockCommandListener;

import com.lanvoza.model.domain.Rent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class ReceiptResponseHandler implements Function1 {
    public final int index;
    public final LockCommandListener receipt;
    public final RentManager handler;

    public ReceiptResponseHandler(LockCommandListener lockCommandListener, RentManager rentManager) {
        this.index = 1;
        this.receipt = lockCommandListener;
        this.handler = rentManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 is the error path; every other index reads the argument as an ApiResponse.
        switch(this.index) {
            case 0:
                Throwable it = (Throwable) obj;
                LockCommandListener lockCommandListener = this.receipt;
                RentManager.handleRequestError(it, lockCommandListener);
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse = (ApiResponse) obj;
                // A successful raw response calls onSuccess; a failed one passes its error body
                // and the listener to RentManager.handleErrorBody, but only when that body is
                // non-null, so a bodiless failure triggers no callback.
                if (apiResponse.raw.isSuccessful()) {
                    Rent rent = this.handler.rent;
                    this.receipt.onSuccess();
                } else {
                    LockCommandListener lockCommandListener2 = this.receipt;
                    RentManager rentManager2 = this.handler;
                    ResponseBody responseBody = apiResponse.errorBody;
                    if (responseBody != null) {
                        rentManager2.handleErrorBody(responseBody, lockCommandListener2);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public ReceiptResponseHandler(RentManager rentManager, LockCommandListener lockCommandListener) {
        this.index = 0;
        this.handler = rentManager;
        this.receipt = lockCommandListener;
    }
}
