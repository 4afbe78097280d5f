/*
 * Handles the result of an external payment for one order. Index 0 reads a LinePay result and any
 * other index reads a PlusPay result. On SUCCESS, both branches pass the order id and the marker
 * controller to the presenter's payment clients through processPayment. Any other status, a null
 * one included, sends false to the stored callback.
 */
package app.receipt;

import com.lanvoza.model.payment.LinePayHandler$LinePayResult;
import com.lanvoza.model.payment.PlusPayHandler$PlusPayResult;

import app.mapdelegate.MarkerController;
import app.payment5.PayResultStatus;
import app.payment5.PlusPayStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentResultCallback implements Function1 {

    public final ReceiptPromotionCallbacks callback;
    /**
     * Must match the result type delivered: 0 expects LinePayHandler$LinePayResult and any other
     * value expects PlusPayHandler$PlusPayResult. A mismatch throws ClassCastException.
     */
    public final int index;
    public final String orderId;
    public final MarkerController payload;
    public final ReceiptPresenter viewModel;

    public PaymentResultCallback(ReceiptPromotionCallbacks receiptPromotionCallbacks, ReceiptPresenter receiptPresenter, String str, MarkerController markerController, int i) {
        this.index = i;
        this.callback = receiptPromotionCallbacks;
        this.viewModel = receiptPresenter;
        this.orderId = str;
        this.payload = markerController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                if (((LinePayHandler$LinePayResult) obj).paymentResult == PayResultStatus.SUCCESS) {
                    // On success the stored callback is not invoked here; what happens next is
                    // left to processPayment.
                    this.viewModel.paymentClients.processPayment(this.orderId, this.payload);
                } else {
                    this.callback.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                if (((PlusPayHandler$PlusPayResult) obj).plusPayResult == PlusPayStatus.SUCCESS) {
                    this.viewModel.paymentClients.processPayment(this.orderId, this.payload);
                } else {
                    this.callback.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
