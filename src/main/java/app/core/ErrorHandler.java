/*
 * Kotlin function callback that turns a request Throwable into a failure shown on a
 * ReturnFlowHandler. Every index, 0 or otherwise, runs the same steps: log through
 * RentManager.logError, then call showFailure with the generic unknown-error string and a flag
 * telling whether the error is a SocketTimeoutException.
 */
package app.core;

import app.map.ReturnFlowHandler;

import java.net.SocketTimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.lanvoza.R;

public final class ErrorHandler implements Function1 {
    public final int index;
    public final RentManager handler;
    public final ReturnFlowHandler callback;

    public ErrorHandler(RentManager rentManager, ReturnFlowHandler returnFlowHandler, int i) {
        this.index = i;
        this.handler = rentManager;
        this.callback = returnFlowHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Throwable it = (Throwable) obj;
                RentManager.logError(it);
                // instanceof also counts subclasses of SocketTimeoutException as timeouts; any
                // other error passes false.
                boolean timedOut = it instanceof SocketTimeoutException;
                this.callback.showFailure(R.string.error_unknown, timedOut);
                return Unit.INSTANCE;
            default:
                Throwable it2 = (Throwable) obj;
                RentManager.logError(it2);
                boolean timedOut2 = it2 instanceof SocketTimeoutException;
                this.callback.showFailure(R.string.error_unknown, timedOut2);
                return Unit.INSTANCE;
        }
    }
}
