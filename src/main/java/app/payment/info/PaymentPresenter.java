package app.payment.info;

import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.UserPaymentType;

import app.analytics.events.AnalyticsEventLogger;
import app.core.ScooterRepository;
import app.core.SessionManager2;
import app.di.BasePresenter;
import app.payment.transaction.ObservableCombine;
import app.payment.transaction.ObservableFilter;
import app.rxcore.RxObservable;
import app.rxinternal.RxFunctions;
import app.share.ComponentContainer;
import app.util.RxSubscribeKt;

public final class PaymentPresenter extends BasePresenter {
    public final ComponentContainer cache;
    public final AnalyticsEventLogger tracker;
    public final ScooterRepository scooterRepository;
    public final SessionManager2 paymentState;

    public PaymentPresenter(ScooterRepository scooterRepository, SessionManager2 paymentState, ComponentContainer cache, AnalyticsEventLogger tracker) {
        this.scooterRepository = scooterRepository;
        this.paymentState = paymentState;
        this.cache = cache;
        this.tracker = tracker;
    }

    public final void requestPayment(boolean usePreviousPayment, UserPaymentType userPaymentType, boolean isWalletAllowed) {
        RxObservable observable;

        SessionManager2 sessionManager2 = this.paymentState;
        PaymentInfo paymentInfo = sessionManager2.getPaymentInfo();
        // A cached PaymentInfo is reused as a single-value source, so no load is made. Only a null
        // cache calls loadPaymentInfo.
        if (paymentInfo != null) {
            observable = RxObservable.just(paymentInfo);
        } else {
            observable = sessionManager2.loadPaymentInfo();
        }

        // Loading is switched on here through PaymentSuccessConsumer and off through
        // DismissDialogAction below.
        ObservableCombine combineLatest = new ObservableCombine(observable, new PaymentSuccessConsumer(this, 1), RxFunctions.EMPTY_ACTION, 2);

        // Errors go to PaymentErrorHandler case 0, which shows a message and finishes the
        // activity. The three arguments are passed on unchanged to PaymentInfoResultHandler.
        addSubscription(RxSubscribeKt.subscribeBy(new ObservableFilter(combineLatest, new DismissDialogAction(this, 0), 1), new PaymentErrorHandler(this, 0), new PaymentInfoResultHandler(this, usePreviousPayment, userPaymentType, isWalletAllowed, 0), 2));
    }
}
