package tasks;

import android.net.Uri;

import java.util.concurrent.Callable;

import app.payment5.LinePayManager;
import tech.velreto.tpdirect.api.TPDLinePay;

/**
 * The Line Pay step LinePayManager.prepareRedirect runs when Line Pay returns to the app through
 * a deep link ([kind] is the release's branch number; 14 is the only one used). The release read
 * the payment result from the return link through the TapPay SDK; the TapPay stand-in in stubs/
 * has no such call, so the step fails and DeepLinkRouter takes its error path, which still opens
 * the deep link.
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
    public Object call() {
        throw new UnsupportedOperationException(
                "Line Pay result of " + returnUri + " cannot be read: the TapPay stand-in has no result parser");
    }
}
