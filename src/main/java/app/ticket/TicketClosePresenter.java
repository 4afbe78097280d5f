/*
 * Presenter behind the ticket screen, reading its ticket from an InformationPost. Closing marks
 * that ticket CLOSED, shows a message through the view and resets through ticketDispatch. Paying
 * totals the ticket's charges into an UnpaidOrder and works out the wallet balance left from the
 * session's payment info. It then starts PaymentOptionActivity for a result. Both actions require
 * the attached view to be a TicketContainerActivity.
 */
package app.ticket;

import app.analytics.events.AnalyticsEventLogger;
import app.core.ResetNotifier;
import app.core.SessionManager2;
import app.di.BasePresenter;
import app.payment5.CardRepository;
import app.payment5.LinePayManager;

import com.lanvoza.model.domain.InformationPost;
import com.lanvoza.model.domain.InformationPostCategory;
import com.lanvoza.model.domain.TicketStatus;
import com.lanvoza.model.entity._Ticket;
import com.lanvoza.notificationcenter.LinePayCallbackState;
import com.lanvoza.notificationcenter.PlusPayCallbackState;
import com.lanvoza.ticket.TicketContainerActivity;
import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.Ticket;
import com.lanvoza.model.domain.UnpaidOrder;
import com.lanvoza.payment.paymentoption.PaymentOptionActivity;

import android.content.Intent;

import tech.velreto.tpdirect.api.TPDLinePay;
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay;
import com.lanvoza.R;

public final class TicketClosePresenter extends BasePresenter {
    public final ResetNotifier ticketDispatch;
    public final AnalyticsEventLogger ticketRepository;
    public final SessionManager2 ticketStatusRouter;
    public final InformationPost informationPost;
    public final InformationPostCategory category;
    public final LinePayCallbackState linePayState;
    public final PlusPayCallbackState plusPayState;
    public final LinePayManager callbackRouter;
    public final CardRepository navigator;

    /**
     * Stores the nine collaborators as given. The parameter names differ from the fields they
     * fill: linePayResultHandler goes to callbackRouter and paymentRouter to navigator.
     */
    public TicketClosePresenter(InformationPost informationPost, InformationPostCategory postCategory, LinePayCallbackState linePayCallbackState, PlusPayCallbackState plusPayCallbackState, LinePayManager linePayResultHandler, CardRepository paymentRouter, SessionManager2 ticketStatusRouter, AnalyticsEventLogger ticketRepository, ResetNotifier ticketDispatch) {
        this.informationPost = informationPost;
        this.category = postCategory;
        this.linePayState = linePayCallbackState;
        this.plusPayState = plusPayCallbackState;
        this.callbackRouter = linePayResultHandler;
        this.navigator = paymentRouter;
        this.ticketStatusRouter = ticketStatusRouter;
        this.ticketRepository = ticketRepository;
        this.ticketDispatch = ticketDispatch;
    }

    /**
     * A missing ticket or view skips only its own step; the reset through ticketDispatch runs
     * every time.
     */
    public final void closeTicket() {
        _Ticket ticket = this.informationPost.getTicket();
        if (ticket != null) {
            ticket.setStatus(TicketStatus.CLOSED);
        }
        // Precondition: the view must be a TicketContainerActivity, since it is cast to one before
        // showMessage.
        TicketView ticketView = (TicketView) this.view;
        if (ticketView != null) {
            ((TicketContainerActivity) ticketView).showMessage(R.string.ticket_closed_message, false);
        }
        this.ticketDispatch.reset();
    }

    /** The analytics logger the ticket screen logs its content browse through. */
    public final AnalyticsEventLogger getAnalyticsHelper() {
        return this.ticketRepository;
    }

    /**
     * Pays the ticket: opens the payment option screen for an order of type 2 holding the ticket's
     * order number and its fines and fees. A paid result (request 1001, RESULT_OK) closes the
     * ticket. Nothing happens without a view or a ticket.
     */
    public final void payBillAction(String buttonText) {
        TicketView ticketView = (TicketView) this.view;
        Ticket ticket = this.informationPost.getTicket();
        if (ticketView == null || ticket == null) {
            return;
        }
        TicketContainerActivity activity = (TicketContainerActivity) ticketView;
        // Example: amount 600, fine 300, service fee 50, dispatch fee 0 and custody fee 100 give
        // 1050. Both amount arguments of the order get this total.
        int amount = ticket.getTicketAmount() + ticket.getFine() + ticket.getServiceFee()
                + ticket.getDispatchFee() + ticket.getCustodyFee();
        UnpaidOrder order = new UnpaidOrder(ticket.getTicketOrderNo(), ticket, amount, amount, 2);
        // Example: a wallet of 1000 against an amount of 1050 gives -50, the shortfall passed to
        // the option screen.
        PaymentInfo paymentInfo = this.ticketStatusRouter.getPaymentInfo();
        // Without a loaded payment info the wallet counts as not enough (-1).
        int remainingBalance = paymentInfo == null ? -1 : paymentInfo.getWalletBalance() - amount;
        Intent intent = new Intent(activity, PaymentOptionActivity.class);
        intent.putExtra("key-unpaid-order", order);
        // Availability of each wallet is checked against the activity at launch, so the option
        // screen gets the current state.
        intent.putExtra("isLinePayAvailable", TPDLinePay.isLinePayAvailable(activity));
        intent.putExtra("isPlusPayAvailable", TPDPlusPay.isPlusPayAvailable(activity));
        intent.putExtra("remainingBalance", remainingBalance);
        intent.putExtra("key-linepay-deeplink-callback", "lanvoza://Payment");
        // Request code 1001 lets the returning result be matched to this payment screen.
        activity.startActivityForResult(intent, 1001);
    }
}
