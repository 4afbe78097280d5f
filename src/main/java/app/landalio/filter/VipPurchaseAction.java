/*
 * A one-argument callback with two modes, chosen by constructor. Id 0 toggles a car model in the
 * selected list: when flag is false, it first logs the model's brand, name and model, and then it
 * hands the new list to the callback. Id 1 handles a VIP purchase: a zero amount calls
 * onComplete2, and any other amount starts an OrderPaymentHandler payment. The fields are shared
 * between the modes and are cast by id.
 */
package app.landalio.filter;

import app.analytics.events.EventLogger;

import android.os.Bundle;

import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.VipPlan;
import com.lanvoza.model.domain.VipPurchase;
import com.lanvoza.model.domain.landalio.LandalioVehicleModel;
import com.lanvoza.model.payment.PaymentOperator;

import kotlin.collections.CollectionsKt;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.payment2.OrderPaymentHandler;

import app.core.TransactionCallback;
import app.core.VipSubscriptionController;

public final class VipPurchaseAction implements Function1 {

    public final int id;

    /**
     * The car model being toggled for id 0; the VipPlan for id 1.
     */
    public final Object plan;

    /**
     * The current model list for id 0; the VipSubscriptionController for id 1.
     */
    public final Object target;

    /**
     * The EventLogger for id 0; the UserPaymentType for id 1.
     */
    public final Object payload;

    /**
     * For id 0, true removes the model without logging; for id 1, the flag is passed to pay
     * unchanged.
     */
    public final boolean flag;

    /**
     * The Function1 that receives the new list for id 0; the TransactionCallback for id 1.
     */
    public final Object context;

    public VipPurchaseAction(TransactionCallback transactionCallback, VipSubscriptionController vipSubscriptionController, VipPlan vipPlan, UserPaymentType userPaymentType, boolean z) {
        this.id = 1;
        this.context = transactionCallback;
        this.target = vipSubscriptionController;
        this.plan = vipPlan;
        this.payload = userPaymentType;
        this.flag = z;
    }

    public VipPurchaseAction(Function1 function1, boolean z, List list, LandalioVehicleModel landalioVehicleModel, EventLogger eventLogger) {
        this.id = 0;
        this.context = function1;
        this.flag = z;
        this.target = list;
        this.plan = landalioVehicleModel;
        this.payload = eventLogger;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Object payload = this.payload;
        Object plan = this.plan;
        Object target = this.target;
        Object context = this.context;
        switch (this.id) {
            case 0: {
                // Deselects the car model, or logs and selects it.
                LandalioVehicleModel landalioVehicleModel = (LandalioVehicleModel) obj;
                List list = (List) target;
                LandalioVehicleModel landalioVehicleModel2 = (LandalioVehicleModel) plan;
                ArrayList arrayList;
                if (z) {
                    // Kotlin's minus drops only the first matching model, and the result is
                    // wrapped in a new ArrayList.
                    arrayList = new ArrayList(CollectionsKt.minus((Iterable) list, landalioVehicleModel2));
                } else {
                    // The label joins brand, name and model with single spaces; brand A, name B
                    // and model C give "A B C".
                    StringBuilder sb = new StringBuilder();
                    sb.append(landalioVehicleModel2.getBrand());
                    sb.append(" ");
                    sb.append(landalioVehicleModel2.getName());
                    sb.append(" ");
                    sb.append(landalioVehicleModel2.getModel());
                    Bundle bundleOf = BundleKt.bundleOf(new Pair("view", "mappage"), new Pair("car_model", sb.toString()));
                    ((EventLogger) payload).logEvent("mappage_filter_car_model_option_click", bundleOf);
                    // plus appends even when the model is already listed, so a false flag on a
                    // model that is already selected adds a duplicate.
                    arrayList = new ArrayList(CollectionsKt.plus((Collection) list, landalioVehicleModel2));
                }
                ((Function1) context).invoke(arrayList);
                return unit;
            }
            default:
                // Any id other than 0 handles a purchase, so obj must be a VipPurchase.
                VipPurchase vipPurchase = (VipPurchase) obj;
                // A free purchase completes at once; otherwise the payment is submitted.
                if (vipPurchase.getAmount() == 0) {
                    ((TransactionCallback) context).onComplete2();
                } else {
                    VipSubscriptionController vipSubscriptionController = (VipSubscriptionController) target;
                    // The order carries the purchase amount, the plan title, the order id and a
                    // pass link ending in the plan id. The same TransactionCallback is given to
                    // pay, so the payment result reaches it.
                    new OrderPaymentHandler(vipSubscriptionController.componentContainer).pay((UserPaymentType) payload, new PaymentOperator.TransactionOrder(vipPurchase.getAmount(), ((VipPlan) plan).getTitle(), vipPurchase.getOrderId(), "exampleapp://pass?id=" + ((VipPlan) plan).getId()), z, (TransactionCallback) context);
                }
                return unit;
        }
    }
}
