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
     * Closes the post's ticket locally, shows a confirmation if a view is attached, then always
     * notifies a reset. If the ticket is null, the status change is skipped, but the message and
     * notification still happen.
     */
    public final void closeTicket() {
        _Ticket ticket = this.informationPost.getTicket();
        if (ticket != null) {
            ticket.setStatus(TicketStatus.CLOSED);
        }
        TicketView ticketView = (TicketView) this.view;
        if (ticketView != null) {
            ((TicketContainerActivity) ticketView).showMessage(2131951788, false);
        }
        // This runs even when no view is attached or the ticket is missing.
        this.ticketDispatch.notifyReset();
    }
}
