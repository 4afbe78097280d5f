/*
 * Kotlin function callback that reports a request outcome to an UnlockCommandListener. Argument
 * order picks the role: (RentManager, UnlockCommandListener) sets index 0, which hands a Throwable
 * to RentManager.handleRequestError, and (UnlockCommandListener, RentManager) sets index 1, which
 * checks an ApiResponse.
 */
package app.core;

import app.network.ApiResponse;
import app.pelvevo.UnlockCommandListener;

import com.lanvoza.model.domain.Rent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class OrderResponseHandler implements Function1 {
    public final int index;
    public final UnlockCommandListener rentOrder;
    public final RentManager handler;

    public OrderResponseHandler(UnlockCommandListener unlockCommandListener, RentManager rentManager) {
        this.index = 1;
        this.rentOrder = unlockCommandListener;
        this.handler = rentManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only index 0 expects a Throwable; any other index casts the argument to ApiResponse.
        switch(this.index) {
            case 0:
                Throwable it = (Throwable) obj;
                UnlockCommandListener unlockCommandListener = this.rentOrder;
                RentManager.handleRequestError(it, unlockCommandListener);
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse = (ApiResponse) obj;
                // onSuccess runs when the raw response succeeded; a failure hands its error body
                // to RentManager.handleErrorBody, which then reports to the listener, and a null
                // error body means the listener hears nothing.
                if (apiResponse.raw.isSuccessful()) {
                    Rent rent = this.handler.rent;
                    this.rentOrder.onSuccess();
                } else {
                    UnlockCommandListener unlockCommandListener2 = this.rentOrder;
                    RentManager rentManager2 = this.handler;
                    ResponseBody responseBody = apiResponse.errorBody;
                    if (responseBody != null) {
                        rentManager2.handleErrorBody(responseBody, unlockCommandListener2);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public OrderResponseHandler(RentManager rentManager, UnlockCommandListener unlockCommandListener) {
        this.index = 0;
        this.handler = rentManager;
        this.rentOrder = unlockCommandListener;
    }
}
