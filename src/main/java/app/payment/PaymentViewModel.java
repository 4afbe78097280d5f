/*
 * Presenter injected into PaymentSettingsFragment, holding the repositories and image loader it is
 * built with, plus the last PaymentInfo received. loadPaymentInfo builds its stream from
 * PaymentInfoUpdatesKt.paymentInfoSource. Results, errors and the end of loading go back to
 * PaymentInfoUpdatesKt, while PaymentInfoConsumer supplies the side effects.
 */
package app.payment;

import app.core.ResetNotifier;
import app.data.MultiRoleHolder;
import app.di.BasePresenter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.PaymentInfo;

public final class PaymentViewModel extends BasePresenter {
    public final MultiRoleHolder paymentRepository;
    public final ResetNotifier orderRepository;
    public final ImageLoaderImpl imageLoader;
    /**
     * Null until the first emission, and written by the doOnNext step in loadPaymentInfo before
     * the subscriber receives the same value.
     */
    public PaymentInfo paymentInfo;

    public PaymentViewModel(MultiRoleHolder paymentRepository, ResetNotifier orderRepository, ImageLoaderImpl imageLoader) {
        this.paymentRepository = paymentRepository;
        this.orderRepository = orderRepository;
        this.imageLoader = imageLoader;
    }

    /**
     * Loading shows on subscribe and ends on termination, and each PaymentInfo is
     * stored upstream of the subscriber. Errors go to handlePaymentInfoError.
     */
    public final void loadPaymentInfo() {
        Observable<PaymentInfo> cold = PaymentInfoUpdatesKt.paymentInfoSource(this);
        PaymentInfoConsumer onSubscribe = new PaymentInfoConsumer(this, 0);
        Observable<PaymentInfo> withSubscribe = cold.doOnSubscribe(onSubscribe);
        // doOnSubscribe sits before observeOn, so the loading state is switched on from the
        // subscribing thread. The doOnNext step and the subscriber after observeOn run on the main
        // thread.
        Observable<PaymentInfo> subscribeOn = withSubscribe.observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> PaymentInfoUpdatesKt.endLoading(this))
                .doOnNext(new PaymentInfoConsumer(this, 1));

        addSubscription(subscribeOn.subscribe(info -> PaymentInfoUpdatesKt.updatePaymentInfo(this, info), error -> PaymentInfoUpdatesKt.handlePaymentInfoError(this, error)));
    }
}
