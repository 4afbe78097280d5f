/*
 * Kotlin function callback whose mode is fixed by constructor argument order: (RentManager,
 * UpdateCallback) gives mode 0, which forwards a Throwable to RentManager.handleError, and
 * (UpdateCallback, RentManager) gives mode 1, which inspects a retrofit Response.
 */
package app.core;


import com.lanvoza.model.domain.Rent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class ConfigResponseHandler implements Function1 {
    public final int index;
    public final UpdateCallback callback;
    public final RentManager handler;

    public ConfigResponseHandler(RentManager rentManager, UpdateCallback updateCallback) {
        this.index = 0;
        this.handler = rentManager;
        this.callback = updateCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any index other than 0 takes the Response path, so a Throwable passed there fails the
        // cast.
        switch(this.index) {
            case 0:
                Throwable it = (Throwable) obj;
                UpdateCallback updateCallback2 = this.callback;
                RentManager.handleError(it, updateCallback2);
                return Unit.INSTANCE;
            default:
                retrofit2.Response apiResponse = (retrofit2.Response) obj;
                // A successful response calls onSuccess; otherwise the error body goes to
                // handleErrorBody, and a failed response without an error body reaches the
                // callback not at all.
                if (apiResponse.isSuccessful()) {
                    Rent rent = this.handler.getRent();
                    this.callback.onSuccess();
                } else {
                    UpdateCallback updateCallback = this.callback;
                    RentManager rentManager = this.handler;
                    ResponseBody responseBody = apiResponse.errorBody();
                    if (responseBody != null) {
                        rentManager.handleErrorBody(responseBody, updateCallback);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public ConfigResponseHandler(UpdateCallback updateCallback, RentManager rentManager) {
        this.index = 1;
        this.callback = updateCallback;
        this.handler = rentManager;
    }
}
