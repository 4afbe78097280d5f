/*
 * Click handler shared by several buttons of the VIP subscription panel, where the $r8$classId
 * given at construction picks the action. Id 0 opens ChangePaymentMethodFragment in
 * payment-type-selection mode through the fragment's payment helper. Id 1 logs an analytics event
 * and opens the plan-change dialog, and id 2 opens that dialog without logging. Any other id
 * starts cancellation: it reads the latest VipStatus from the view model at click time. It then
 * either stops renewal of the plan or cancels a specific detail, depending on whether the
 * subscription has a cancelable detail id.
 */
package app.vip;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import app.compose.StringFormatter;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import app.navigation.Router;
import app.payment.info.ChangePaymentMethodFragment;
import app.util.BundleFactory;
import app.util.ConfirmDialogFactory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lanvoza.model.domain.VipPlan;
import com.lanvoza.model.domain.VipStatus;
import com.lanvoza.model.domain.VipSubscription;

import kotlin.Pair;
import com.lanvoza.R;

public final class PlanActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the cancellation
     * branch.
     */
    public final int $r8$classId;
    public final VipSubscriptionPanelFragment this$0;

    public PlanActionClickListener(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = vipSubscriptionPanelFragment;
    }

    @Override
    public final void onClick(View view) {
        VipSubscriptionPanelFragment vipSubscriptionPanelFragment = this.this$0;
        switch (this.$r8$classId) {
            case 0: {
                Router navigationController = vipSubscriptionPanelFragment.getPaymentHelper();
                // With no payment helper the click does nothing.
                if (navigationController != null) {
                    // Arguments for the opened fragment: title and memo string resources, and a
                    // flag limiting it to choosing a payment type.
                    Bundle bundle = BundleFactory.create(new Pair<>("titleRes", Integer.valueOf(R.string.change_payment_method_title)), new Pair<>("memoTextRes", Integer.valueOf(R.string.change_payment_method_memo)), new Pair<>("paymentTypeSelectionOnly", Boolean.TRUE));
                    navigationController.openFragment(true, ChangePaymentMethodFragment.class, ChangePaymentMethodFragment.class.getName(), bundle);
                }
                return;
            }
            case 1: {
                kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
                AnalyticsEventLogger eventLogger = vipSubscriptionPanelFragment.getUserEventTracker();
                // The bundle starts with view=edit, then receives action, object and description
                // from the CLICK interaction and the modify-plan tracking event.
                Bundle bundle = StringFormatter.createBundle("view", "edit");
                bundle.putString("action", InteractionType.CLICK.getRawValue());
                TrackingEvent trackingEvent = TrackingEvent.CLICK_WEMO_PASS_MODIFY_PLAN;
                bundle.putString("object", trackingEvent.getRawValue());
                bundle.putString("description", trackingEvent.getDescription());
                // Logged before the dialog is shown, so the event is recorded even if showing the
                // dialog throws.
                eventLogger.logEvent("WeMo_PASS", bundle);
                vipSubscriptionPanelFragment.showPlanChangeDialog();
                return;
            }
            case 2: {
                kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
                vipSubscriptionPanelFragment.showPlanChangeDialog();
                return;
            }
            default: {
                kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
                // Read at click time, so the choice uses the current state rather than the state
                // last bound to the views.
                VipStatus vipStatus = vipSubscriptionPanelFragment.getViewModel().uiStateFlow.getValue().getVipStatus();
                if (vipStatus != null) {
                    VipPlan plan = vipStatus.getPlan();
                    // No status, no plan or no subscription: the click is ignored.
                    if (plan == null) {
                        return;
                    }
                    VipSubscription subscription = vipStatus.getSubscription();
                    if (subscription == null) {
                        return;
                    }
                    // Without a cancelable detail id the user is asked to stop renewal of the
                    // plan; getContext is used here, so a detached fragment shows nothing.
                    if (subscription.getCancelableDetailId() == null) {
                        Context context = vipSubscriptionPanelFragment.getContext();
                        if (context != null) {
                            StatusDialog statusDialog = new StatusDialog(context, StatusType.QUESTION);
                            statusDialog.setTitle(vipSubscriptionPanelFragment.getString(R.string.vip_stop_renewal_title));
                            statusDialog.setMessage(vipSubscriptionPanelFragment.getString(R.string.vip_stop_renewal_message), false);
                            statusDialog.negativeButtonRes = R.string.account_logout_cancel;
                            statusDialog.positiveButtonRes = R.string.status_dialog_ok;
                            statusDialog.confirmAction = CancelRenewalAction.stopRenewal(vipSubscriptionPanelFragment, plan);
                            statusDialog.show();
                            return;
                        }
                        return;
                    }
                    String cancelableDetailId = subscription.getCancelableDetailId();
                    // This branch uses requireContext instead, which throws IllegalStateException
                    // if the fragment is detached.
                    Context fragmentContext = vipSubscriptionPanelFragment.requireContext();
                    // A confirmation dialog built from the vip_cancel strings is shown, and its
                    // confirm action cancels the subscription's detail id.
                    StatusDialog confirmDialog = ConfirmDialogFactory.create(fragmentContext, R.string.vip_cancel_title, R.string.vip_cancel_message, R.string.vip_cancel_confirm, R.string.vip_cancel_keep);
                    confirmDialog.confirmAction = CancelRenewalAction.cancelDetail(vipSubscriptionPanelFragment, cancelableDetailId);
                    confirmDialog.show();
                    return;
                }
                return;
            }
        }
    }
}
