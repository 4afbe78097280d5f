/*
 * Runs one of fourteen small UI or state callbacks against a single target object, chosen by kind.
 * Most branches read the target's view field and skip the work when it is null. Otherwise they
 * cast the view to a concrete screen and call one method, such as dismissing a dialog or closing
 * the screen. Kinds 3, 11 and 12 act on the target itself instead. The target's runtime type must
 * match the branch for the given kind, or the cast throws ClassCastException; any kind outside 0
 * to 12 falls to the ticket branch.
 */
package app.callbacks;

import app.dialog2.JkoPaymentPresenter;
import app.dialog2.WalletOrdersFragment;
import app.dialog2.WalletOrdersView;
import app.core.SessionManager2;
import app.core2.RidePlanOwner;
import app.deeplink.ActivityHost;
import app.deeplink.DeepLinkRouter;
import app.functional.Action;
import app.payment.PaymentSettingsFragment;
import app.payment.PaymentView;
import app.payment.PaymentViewModel;
import app.payment2.PaymentOrderContract;
import app.payment2.PaymentOrderState;
import app.point.detail.PointDetailPresenter;
import app.point.detail.PointsContract;
import app.quest.QuestListModelFactory;
import app.quest.RewardMainFragment;
import app.receipt.ReceiptPresenter;
import app.receipt.RentReceiptView;
import app.selection.SelectionState;
import app.subscription.PaymentTypeFragment;
import app.subscription.PlanPresenter;
import app.subscription.SubscriptionArgs;
import app.subscription.SubscriptionPlanFragment;
import app.ticket.TicketClosePresenter;
import app.ticket.TicketView;
import app.util.ProgressDialogUtils;
import app.util.ViewCallback;
import app.web.WebViewUtils;

import com.lanvoza.camera.ReturnScooterCameraActivity;
import com.lanvoza.payment.paymentoption.PaymentOptionActivity;
import com.lanvoza.receipt.ReceiptInfoActivity;
import com.lanvoza.ticket.TicketContainerActivity;

import java.util.LinkedHashSet;

/** Action shared by several targets; {@code kind} selects the work to run. */
public final class ActionRunnable implements Action {
    /**
     * Selects the branch in run(); values 0 to 12 have their own case, and every other value,
     * including negatives, runs the default ticket branch.
     */
    public final int kind;
    /**
     * Object the chosen branch casts to its own type; it is not type-checked before the cast.
     */
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 closes the camera screen's dialog and then re-enables capture, in that
                // order.
                InAppLayout instance = (InAppLayout) target;
                CameraView cameraView;
                // The view is read again before each step rather than once, so each call sees the
                // value current at that moment, and a null view skips only that step.
                cameraView = (CameraView) instance.view;
                if (cameraView != null) {
                    ((ReturnScooterCameraActivity) cameraView).dismissDialog();
                }
                cameraView = (CameraView) instance.view;
                if (cameraView != null) {
                    ((ReturnScooterCameraActivity) cameraView).setCaptureEnabled(true);
                }
                break;
            } case 1: {
                PaymentViewModel instance = (PaymentViewModel) target;
                PaymentView paymentView;
                paymentView = (PaymentView) instance.view;
                if (paymentView != null) {
                    ((PaymentSettingsFragment) paymentView).setInteractionEnabled(false);
                }
                break;
            } case 2: {
                PaymentOrderState instance = (PaymentOrderState) target;
                PaymentOrderContract contract;
                contract = (PaymentOrderContract) instance.view;
                if (contract != null) {
                    // The contract must be the payment option activity; any other implementation
                    // fails this cast.
                    PaymentOptionActivity activity = (PaymentOptionActivity) contract;
                    activity.dismissDialog();
                }
                break;
            } case 3: {
                WalletOrdersFragment instance = (WalletOrdersFragment) target;
                // Acts on the fragment directly, so there is no null check on a view here.
                instance.reload();
                break;
            } case 4: {
                JkoPaymentPresenter instance = (JkoPaymentPresenter) target;
                WalletOrdersView ordersView;
                ordersView = (WalletOrdersView) instance.view;
                if (ordersView != null) {
                    ProgressDialogUtils.callWithTry(ordersView, false);
                }
                break;
            } case 5: {
                PointDetailPresenter instance = (PointDetailPresenter) target;
                PointsContract pointsContract;
                pointsContract = (PointsContract) instance.view;
                if (pointsContract != null) {
                    ViewCallback.dismiss(pointsContract);
                }
                break;
            } case 6: {
                ReceiptPresenter instance = (ReceiptPresenter) target;
                RentReceiptView receiptView;
                receiptView = (RentReceiptView) instance.view;
                if (receiptView != null) {
                    ReceiptInfoActivity activity = (ReceiptInfoActivity) receiptView;
                    activity.dismissDialog();
                }
                break;
            } case 7: {
                DeepLinkRouter instance = (DeepLinkRouter) target;
                ActivityHost host;
                host = (ActivityHost) instance.view;
                if (host != null) {
                    RidePlanOwner.apply(host, false);
                }
                break;
            } case 8: {
                QuestListModelFactory instance = (QuestListModelFactory) target;
                RewardMainFragment fragment;
                fragment = (RewardMainFragment) instance.view;
                if (fragment != null) {
                    WebViewUtils.apply(fragment);
                }
                break;
            } case 9: {
                SubscriptionArgs instance = (SubscriptionArgs) target;
                SubscriptionPlanFragment args;
                args = (SubscriptionPlanFragment) instance.view;
                if (args != null) {
                    args.popHostScreen();
                }
                break;
            } case 10: {
                PlanPresenter instance = (PlanPresenter) target;
                PaymentTypeFragment fragment;
                fragment = (PaymentTypeFragment) instance.view;
                if (fragment != null) {
                    fragment.closeScreen();
                }
                break;
            } case 11: {
                SessionManager2 instance = (SessionManager2) target;
                // Clears only the stored plan on the session manager; nothing else on it is
                // touched.
                instance.purchasedPlan = null;
                break;
            } case 12: {
                // Resets the selection by emptying both item sets and clearing the active flag.
                // Both fields are cast to LinkedHashSet, so any other Set type stored there throws
                // ClassCastException.
                SelectionState instance = (SelectionState) target;
                ((LinkedHashSet) instance.selectedItems).clear();
                ((LinkedHashSet) instance.pendingItems).clear();
                instance.active = false;
                break;
            } default: {
                // Reached for kind 13 and for any value outside 0 to 12.
                TicketClosePresenter instance = (TicketClosePresenter) target;
                TicketView ticketView;
                ticketView = (TicketView) instance.view;
                if (ticketView != null) {
                    TicketContainerActivity activity = (TicketContainerActivity) ticketView;
                    activity.dismissDialog();
                }
            }
        }
    }
}
