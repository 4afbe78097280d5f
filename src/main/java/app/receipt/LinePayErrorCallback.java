/*
 * Error handler for a LinePay result request. It logs the received Throwable through Timber with
 * the message "get LinePay Result" and then reports failure by passing false to the stored
 * callback.
 */
package app.receipt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinePayErrorCallback implements Function1 {

    public final ReceiptPromotionCallbacks callback;
    public final int index;

    public LinePayErrorCallback(ReceiptPromotionCallbacks receiptPromotionCallbacks, int index) {
        this.index = index;
        this.callback = receiptPromotionCallbacks;
    }

    @Override
    public final Object invoke(Object error) {
        // Both branches do the same work, so any index logs and reports false. The argument must
        // be a Throwable, or the cast throws before the callback runs.
        switch (this.index) {
            case 0:
                timber.log.Timber.Forest.e((Throwable) error, "get LinePay Result");
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                timber.log.Timber.Forest.e((Throwable) error, "get LinePay Result");
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
