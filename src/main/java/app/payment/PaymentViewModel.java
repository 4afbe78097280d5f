package app.payment;

import app.callbacks.ActionRunnable;
import app.core.ResetNotifier;
import app.data.MultiRoleHolder;
import app.di.BasePresenter;
import app.payment.transaction.ObservableCombine;
import app.payment.transaction.ObservableFilter;
import app.payment.transaction.RxObservable;
import app.payment.transaction.RxObservable2;
import app.scheduler.SchedulerHolder;
import app.util.FlowBuilders;
import app.util.RxSubscribeKt;

import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.PaymentInfo;

import rxfunctions.NoOpAction;
import rxfunctions.RxFunctions;

public final class PaymentViewModel extends BasePresenter {
    public final MultiRoleHolder paymentRepository;
    public final ResetNotifier orderRepository;
    public final ImageLoaderImpl imageLoader;
    public PaymentInfo paymentInfo;

    public PaymentViewModel(MultiRoleHolder paymentRepository, ResetNotifier orderRepository, ImageLoaderImpl imageLoader) {
        this.paymentRepository = paymentRepository;
        this.orderRepository = orderRepository;
        this.imageLoader = imageLoader;
    }

    /**
     * Loading shows on subscribe, ActionRunnable runs on termination, and each PaymentInfo is
     * stored upstream of the subscriber. Errors go to handlePaymentInfoError.
     */
    public final void loadPaymentInfo() {
        RxObservable cold = FlowBuilders.toCancellableFlow(new InAppLayout(this, null));
        PaymentInfoConsumer onSubscribe = new PaymentInfoConsumer(this, 0);
        NoOpAction onDispose = RxFunctions.NO_OP_ACTION;
        ObservableCombine withSubscribe = new ObservableCombine(cold, onSubscribe, onDispose, 2);
        ActionRunnable onTerminate = new ActionRunnable(this, 1);
        RxObservable2 subscribeOn = new ObservableFilter(withSubscribe, onTerminate, 1)
                .withCallbacks(new PaymentInfoConsumer(this, 1), RxFunctions.NO_OP_CONSUMER)
                .observeOn(SchedulerHolder.getScheduler());
        InAppWebViewClient updatePaymentInfoKt = new InAppWebViewClient(1, this, PaymentViewModel.class, "updatePaymentInfo", "updatePaymentInfo(Lcom/lanvoza/model/domain/PaymentInfo;)V", 0, 0);
        InAppWebViewClient handlePaymentInfoErrorKt = new InAppWebViewClient(1, this, PaymentViewModel.class, "handlePaymentInfoError", "handlePaymentInfoError(Ljava/lang/Throwable;)V", 0, 1);

        // Each call starts and registers another subscription. Nothing here cancels an earlier
        // load that is still running.
        addSubscription(RxSubscribeKt.subscribe(subscribeOn, handlePaymentInfoErrorKt, updatePaymentInfoKt, 2));
    }
}
