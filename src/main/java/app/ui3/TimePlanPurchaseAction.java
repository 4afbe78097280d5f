/*
 * Starts the purchase of one time plan from a coroutine: it logs a pay-click analytics event built
 * from the current UI state, stops if no payment type is selected, and otherwise hands the payment
 * type to the payment controller and posts a purchase request whose result is observed on the app
 * scheduler by two callbacks. The subscription is stored on the controller, and a later run
 * returns early while that stored one is not yet disposed. The body never suspends.
 */
package app.ui3;

import android.os.Bundle;

import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.entity._RecommendedTimePlan;
import com.lanvoza.model.entity.requestbody.TimePlansTransRequestBody;

import app.core.RemoteRentRepository;
import app.core.ScooterRepository;
import app.core.VipSubscriptionController;

import app.util.RxSubscribeKt;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scope.CoroutineScope;

import coroutine.core.CoroutineState;

import continuation.Continuation2;

import suspending.SuspendLambda;

import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;

import app.paging.DispatchHolder;

import app.data.Dispatcher;

import app.scheduler.SchedulerHolder;

import disposables.Event2;

import logging.Logger3;

import result.ResultKt;

import app.analytics.events.AnalyticsEventLogger;

import app.callbacks4.CallbackDispatcher;

import app.promotion.ActionCallback;

public final class TimePlanPurchaseAction extends SuspendLambda implements Function2 {
    public final RentalPlanViewModel viewModel;
    public final TimePlan plan;
    public final String couponId;

    public TimePlanPurchaseAction(RentalPlanViewModel viewModel, TimePlan plan, String couponId, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.plan = plan;
        this.couponId = couponId;
    }

    @Override
    public final Continuation2 create(Object p1, Continuation2 p2) {
        return new TimePlanPurchaseAction(this.viewModel, this.plan, this.couponId, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TimePlanPurchaseAction) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {

        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        RentalPlanViewModel viewModel = this.viewModel;
        ReadOnlyStateFlow uiStateFlow = viewModel.uiState;
        // The UI state is read three separate times, so the logged values and the final
        // payment-type check may come from different states if it changes in between.
        TimePlanUiState state = (TimePlanUiState) ((MutableStateFlow) uiStateFlow.state).getValue();
        // Empty string when there is no payment info or it carries no user payment type; otherwise
        // the enum name.
        String p0 = "";
        PaymentInfo paymentInfo = state.paymentInfo;
        if (paymentInfo != null) {
            UserPaymentType userPaymentType = paymentInfo.getUserPaymentType();
            if (userPaymentType != null) {
                p0 = userPaymentType.name();
            }
        }
        TimePlanUiState state2 = (TimePlanUiState) ((MutableStateFlow) uiStateFlow.state).getValue();
        UserPaymentType selectedPaymentType = state2.selectedPaymentType;
        // Logged as the raw value of the selected type, or null when none is selected.
        String p3 = selectedPaymentType != null ? selectedPaymentType.getRawValue() : null;
        TimePlan plan = this.plan;
        String id = plan.getId();
        AnalyticsEventLogger analytics = viewModel.analytics;
        Bundle bundle = analytics.newBundle();
        // Bundle keys are sent exactly as written, so changing their spelling changes the event
        // data.
        bundle.putString("avalible_methods", p0);
        bundle.putString("purchase_methods", p3);
        bundle.putString("purchase_time_plan_id", id);
        Dispatcher.logEventDefault(analytics.tracker, "ride_plan_plans_click_pay", bundle, 4);
        TimePlanUiState state3 = (TimePlanUiState) ((MutableStateFlow) uiStateFlow.state).getValue();
        UserPaymentType b2 = state3.selectedPaymentType;
        // With no payment type selected the click is only logged and no request is sent.
        if (b2 == null) {
            return Unit.INSTANCE;
        } else {
            VipSubscriptionController paymentHandler = viewModel.paymentHandler;
            // The selected type is written onto the shared controller and then read back for the
            // request body.
            paymentHandler.paymentType = b2;
            DispatchHolder dispatchHolder = new DispatchHolder(viewModel, 9);
            UserPaymentType paymentType = paymentHandler.paymentType;
            if (paymentType == null) {
                Logger3.tree.d("payment type is not set yet");
                com.bumptech.glide.d_2.b(dispatchHolder, 2131952153, 2);
            } else {
                // a purchase request that is still running is not sent again
                AtomicReference disposable = paymentHandler.disposable;
                if (disposable != null) {
                    disposable = ((Event2) disposable).isDisposed() ? null : disposable;
                    if (disposable != null) {
                        return Unit.INSTANCE;
                    }
                }
                // detailId comes from the plan's recommended purchase when present, else null;
                // couponId may also be null.
                _RecommendedTimePlan p0_2 = plan.getRecommendToPurchase();
                String detailId = p0_2 != null ? p0_2.getDetailId() : null;
                ScooterRepository repository = (RemoteRentRepository) paymentHandler.repository;
                repository.getClass();
                // Body fields in order: the payment type's raw index, the plan's actual price, its
                // id, false, the detail id and the coupon id.
                TimePlansTransRequestBody body = new TimePlansTransRequestBody(paymentType.getRawIndex(), plan.getActualPrice(), plan.getId(), false, detailId, this.couponId);
                // The returned subscription replaces paymentHandler.disposable, which the
                // early-return check above reads on the next run.
                paymentHandler.disposable = RxSubscribeKt.subscribeBy(repository.api.postTimePlans(body).observeOn(SchedulerHolder.getScheduler()), new CallbackDispatcher(13, dispatchHolder, paymentHandler), new ActionCallback(dispatchHolder, paymentHandler, plan, paymentType, 4), 2);
            }
        }
        return Unit.INSTANCE;
    }
}
