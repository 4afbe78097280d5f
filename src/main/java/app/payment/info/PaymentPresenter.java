/*
 * Presenter that fetches PaymentInfo for the change-payment-method screen and hands it to the
 * binder. requestPayment uses the session's cached info or loads it, and turns loading on at
 * subscribe and off at the end. It then sends the info to PaymentInfoBinder case 0, or the error
 * to PaymentErrorHandler case 0. reloadPayment clears the cache first, so the load path runs.
 */
package app.payment.info;

import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.UserPaymentType;

import app.analytics.events.AnalyticsEventLogger;
import app.core.ScooterRepository;
import app.core.SessionManager2;
import app.di.BasePresenter;
import io.reactivex.rxjava3.core.Observable;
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
        Observable observable;

        SessionManager2 sessionManager2 = this.paymentState;
        PaymentInfo paymentInfo = sessionManager2.getPaymentInfo();
        // Cached info is re-emitted with Observable.just, so no load happens and the flags go
        // straight to the binder.
        if (paymentInfo != null) {
            observable = Observable.just(paymentInfo);
        } else {
            observable = sessionManager2.loadPaymentInfo();
        }

        // doFinally also fires on disposal, so loading ends even if the subscription is cancelled.
        Observable withLoading = observable.doOnSubscribe(new PaymentSuccessConsumer(this, 1)).doFinally(new DismissDialogAction(this, 0));

        addSubscription(withLoading.subscribe(info -> new PaymentInfoBinder(this, usePreviousPayment, userPaymentType, isWalletAllowed, 0).invoke((PaymentInfo) info), error -> new PaymentErrorHandler(this, 0).invoke(error)));
    }

    /**
     * Drops the cached PaymentInfo and loads it again, after the default method changed or a card
     * or top-up screen came back with RESULT_OK.
     */
    public final void reloadPayment(boolean usePreviousPayment, UserPaymentType userPaymentType, boolean isWalletAllowed) {
        // This must come before requestPayment, or the info still in the cache would be
        // re-emitted.
        paymentState.getPaymentInfoState().onNext(java.util.Optional.empty());
        requestPayment(usePreviousPayment, userPaymentType, isWalletAllowed);
    }
}
