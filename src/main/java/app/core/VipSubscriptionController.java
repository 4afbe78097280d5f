/*
 * Starts a VIP plan purchase as an Rx Single and keeps its Disposable so only one purchase runs at
 * a time. purchase needs paymentType to be set first. It turns PurchaseVipContinuation into a
 * Single, observes it on the app scheduler, and sends errors to VipPurchaseErrorHandler and
 * results to VipPurchaseAction. dispose2 cancels any running purchase and clears the slot.
 */
package app.core;

import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.VipDiscount;
import com.lanvoza.model.domain.VipPlan;

import io.reactivex.rxjava3.core.Single;


import io.reactivex.rxjava3.core.Scheduler;

import app.scheduler.SchedulerHolder;

import app.callbacks4.VipPurchaseErrorHandler;

import io.reactivex.rxjava3.disposables.Disposable;

import app.logging.Logger3;

import app.data.continuations.VipRepository;

import app.landalio.filter.VipPurchaseAction;

import com.google.gson.Gson;

import app.share.ComponentContainer;

import app.util.ScaffoldHelpers;
import app.util.RxSubscribeKt;

import java.util.concurrent.atomic.AtomicReference;
import com.lanvoza.R;

public final class VipSubscriptionController {
    public final ScooterRepository settings;
    public final VipRepository repository;
    public final Gson dispatcher;
    public final ComponentContainer componentContainer;
    public Disposable disposable;
    public UserPaymentType paymentType;

    public VipSubscriptionController(ScooterRepository settices, VipRepository vipRepository, Gson dispatcher, ComponentContainer componentContainer) {
        this.settings = settices;
        this.repository = vipRepository;
        this.dispatcher = dispatcher;
        this.componentContainer = componentContainer;
    }

    /**
     * Disposes only a live subscription, then always clears the field so the next purchase can
     * start.
     */
    public final void dispose2(){
        Disposable current = this.disposable;
        if (current != null) {
            if (current.isDisposed()) {
                current = null;
            }
            if (current != null) {
                current.dispose();
            }
        }
        this.disposable = null;
    }

    public final void purchase(VipPlan vipPlan, VipDiscount vipDiscount, boolean renew, TransactionCallback callback) {
        // Without a payment type the call fails at once through callback.onError with a string
        // resource id, and no request is made.
        UserPaymentType userPaymentType = this.paymentType;
        if (userPaymentType == null) {
            Logger3.INSTANCE.debug("payment type is not set yet");
            callback.onError(R.string.vip_payment_type_not_set);
            return;
        }
        Disposable event = this.disposable;
        // a purchase that is still running is not started twice
        if (!(event != null && (event.isDisposed() ? null : event) != null)) {
            // ScaffoldHelpers.toSharedFlow turns the suspending continuation, which carries the
            // payment type, plan and discount, into a Single.
            Single wrapper = ScaffoldHelpers.toSharedFlow((kotlin.jvm.functions.Function2) new PurchaseVipContinuation(this, userPaymentType, vipPlan, vipDiscount));
            Scheduler scheduler = SchedulerHolder.getScheduler();
            Single observed = wrapper.observeOn(scheduler);
            VipPurchaseErrorHandler errorHandler = new VipPurchaseErrorHandler(callback, this);
            // The new Disposable replaces the one the check above found disposed or absent; a call
            // made while a purchase runs returns without invoking the callback.
            this.disposable = RxSubscribeKt.subscribeBy(observed, (kotlin.jvm.functions.Function1) errorHandler, new VipPurchaseAction(callback, this, vipPlan, userPaymentType, renew));

        }
    }
}
