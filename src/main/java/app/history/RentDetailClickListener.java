/*
 * Serves two click actions for a rent detail, chosen by actionType. Case 0 pays the unpaid order
 * through the view model's payment operator, using an order built from the rent's id and amount;
 * every other value logs a report click and launches the customer report screen for the rent and
 * its vehicle model.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import app.analytics.events.AnalyticsEventLogger;

import app.core.ActionHandler;

import app.receipt.PickupViewModel;

import app.report.CustomerReportStarter;

import com.google.android.gms.internal.measurement.J2_2;
import com.lanvoza.historydetail.RentHistoryActivity;
import com.lanvoza.model.domain.RentDetail;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.VehicleModel;
import com.lanvoza.model.payment.PaymentOperator$TransactionOrder;

public final class RentDetailClickListener
implements View.OnClickListener {
    public final int actionType;
    public final RentHistoryActivity activity;
    public final RentDetail rentDetail;

    public RentDetailClickListener(RentHistoryActivity rentHistoryActivity, RentDetail rentDetail, int n) {
        this.actionType = n;
        this.activity = rentHistoryActivity;
        this.rentDetail = rentDetail;
    }

    @Override
    public final void onClick(View view) {
        RentDetail rentDetail = this.rentDetail;
        RentHistoryActivity activity = this.activity;
        switch (this.actionType) {
            case 0: {
                int n = RentHistoryActivity.stableFlags;
                PickupViewModel pickupViewModel = activity.getViewModel();
                UserPaymentType userPaymentType = activity.paymentType;
                String orderId = rentDetail.getOrderId();
                int orderAmount = rentDetail.getOrderAmount();
                // The return link carries the rent id and, as its entrance type, the UNPAID type
                // value "unpaid".
                String returnUri = J2_2.B("exampleapp://HistoryRentDetail?rent_id=", rentDetail.getRentId(), "&entrance_type=", RentType.UNPAID.getType());
                // Order arguments are amount, a null second slot, order id and return link, in
                // that order.
                PaymentOperator$TransactionOrder order = new PaymentOperator$TransactionOrder(orderAmount, null, orderId, returnUri);
                ActionHandler handler = new ActionHandler(pickupViewModel, 17);
                pickupViewModel.paymentOperator.pay(userPaymentType, order, true, handler);
                return;
            }
            default: {
                int n = RentHistoryActivity.stableFlags;
                // Logged before the intent is built, so the click is recorded even if the launch
                // later fails.
                AnalyticsEventLogger.logReportClick(activity.getViewModel().analyticsLogger, "history", "ride_records");
                String rentId = rentDetail.getRentId();
                VehicleModel vehicleModel = rentDetail.getVehicleModel();
                VehicleModelId id;
                // A missing vehicle model or model id falls back to CANDY, so the report intent
                // always receives a non-null id.
                if (vehicleModel == null || (id = vehicleModel.getId()) == null) {
                    id = VehicleModelId.CANDY;
                }
                Intent intent = CustomerReportStarter.createIntent(activity, rentId, id);
                activity.customerReportLauncher.launch(intent);
                return;
            }
        }
    }
}
