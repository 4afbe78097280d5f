/*
 * Holds the state for paying one UnpaidOrder: a session source, a payment service, and a handler
 * built from that service at construction. transaction is the only mutable field and stays null
 * until something assigns it.
 */
package app.payment2;

import com.lanvoza.model.domain.Transaction;
import com.lanvoza.model.domain.UnpaidOrder;

import app.core.SessionManager2;
import app.di.BasePresenter;
import app.share.ComponentContainer;

public final class PaymentOrderState extends BasePresenter {
    public final UnpaidOrder order;
    public final SessionManager2 paymentSource;
    public final ComponentContainer paymentService;
    /** Pays the order through paymentService. */
    public final OrderPaymentHandler paymentHandler;
    public Transaction transaction;

    public PaymentOrderState(UnpaidOrder unpaidOrder, SessionManager2 sessionManager2, ComponentContainer paymentService){
        super();
        this.order = unpaidOrder;
        this.paymentSource = sessionManager2;
        this.paymentService = paymentService;
        this.paymentHandler = new OrderPaymentHandler(paymentService);
    }
}
