package tasks;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.payment5.LinePayManager;
import app.payment5.PayResultStatus;
import app.payment5.PaymentError;
import com.lanvoza.model.payment.LinePayHandler;
import tech.velreto.tpdirect.api.TPDLinePay;
import tech.velreto.tpdirect.callback.TPDLinePayResultListener;
import tech.velreto.tpdirect.callback.dto.TPDLinePayResult;

/**
 * The Line Pay step LinePayManager.prepareRedirect runs when Line Pay returns to the app through
 * a deep link ([kind] is the release's branch number; 14 is the only one used): reads the
 * payment's result from the return link through the card payment SDK. A paid result (status 0)
 * is the LinePayResult; any other result, or a link the SDK cannot read, fails the step, and
 * DeepLinkRouter then opens the deep link without the confirmation.
 */
public final class LinePayCallable implements Callable<Object> {
    public final TPDLinePay linePay;
    public final LinePayManager manager;
    public final Uri returnUri;
    public final int kind;

    public LinePayCallable(TPDLinePay linePay, LinePayManager manager, Uri returnUri, int kind) {
        this.linePay = linePay;
        this.manager = manager;
        this.returnUri = returnUri;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        linePay.parseToLinePayResult((Context) manager.pendingData, returnUri, new TPDLinePayResultListener() {
            @Override
            public void onParseSuccess(TPDLinePayResult result) {
                PayResultStatus status = result.getStatus() == 0 ? PayResultStatus.SUCCESS : PayResultStatus.ERROR;
                outcome.set(new LinePayHandler.LinePayResult(status, String.valueOf(result.getRecTradeId()),
                        String.valueOf(result.getBankTransactionId()), String.valueOf(result.getOrderNumber())));
            }

            @Override
            public void onParseFail(int status, String message) {
                outcome.set(new PaymentError(status, message));
            }
        });
        Object result = outcome.get();
        if (result instanceof LinePayHandler.LinePayResult && ((LinePayHandler.LinePayResult) result).paymentResult == PayResultStatus.SUCCESS) {
            return result;
        }
        throw result instanceof PaymentError ? (PaymentError) result : new PaymentError(-1, "Line Pay payment not completed: " + returnUri);
    }
}
