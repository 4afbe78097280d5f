/*
 * Handles two fragment events: the result from credit card registration, and toolbar menu clicks.
 * A successful registration selects credit card and shows the notice. A failed one logs the error
 * and shows a failure dialog. The payment icon menu item opens a confirmation dialog that can skip
 * this step.
 */
package app.payment.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;

import androidx.activity.result.ActivityResultCallback;

import app.delegate.InitialPaymentSkipAction;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;

import com.lanvoza.R;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.registration.initialpayment.InitialPaymentFragment;

import app.logging.Logger3;
import kotlin.reflect.KProperty;
import android.view.View;

public final class PaymentResultHandler implements ActivityResultCallback, OnMenuItemClickListener {
    public final InitialPaymentFragment fragment;

    public PaymentResultHandler(InitialPaymentFragment initialPaymentFragment) {
        this.fragment = initialPaymentFragment;
    }

    private static void handleActivityResult(InitialPaymentFragment initialPaymentFragment, ActivityResult activityResult) {
        // Only RESULT_OK with both data and extras present goes on; any other result is ignored
        // silently.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String result = extras.getString("result");
                    // Each missing extra becomes "" so the equals checks and message building
                    // below never see null.
                    if (result == null) {
                        result = "";
                    }
                    String errorCode = extras.getString("error");
                    if (errorCode == null) {
                        errorCode = "";
                    }
                    String defaultMessage = extras.getString("errorDefaultMessage");
                    if (defaultMessage == null) {
                        defaultMessage = "";
                    }
                    // Any result other than "success" or "fail", including "", has no effect.
                    if (result.equals("success")) {
                        UserPaymentType userPaymentType = UserPaymentType.CREDIT_CARD;
                        // Same selection swap as choosing the wallet: the previous option is
                        // turned off, credit card is turned on and recorded, and confirm is
                        // enabled.
                        UserPaymentType previousType = initialPaymentFragment.getSelectedPaymentType();
                        if (previousType != null) {
                            initialPaymentFragment.setPaymentOptionVisible(previousType, false);
                        }
                        initialPaymentFragment.setPaymentOptionVisible(userPaymentType, true);
                        initialPaymentFragment.setSelectedPaymentType(userPaymentType);
                        initialPaymentFragment.getBinding().confirmButton.setEnabled(true);
                        LinearLayout notice = initialPaymentFragment.getBinding().creditCardNotice.container;
                        // The notice starts fully transparent and visible. It then fades to opaque
                        // over 1000 ms after a 500 ms delay, so it is fully shown about 1.5 s
                        // after the result.
                        notice.setAlpha(0.0f);
                        notice.setVisibility(View.VISIBLE);
                        notice.animate().alpha(1.0f).setStartDelay(500L).setDuration(1000L).start();
                    } else if (result.equals("fail")) {
                        // With error "E1" and message "X", the log reads "Register credit card
                        // Failed. Type: E1, Message: X".
                        String message = "Register credit card Failed. Type: " + errorCode + ", Message: " + defaultMessage;
                        Logger3 logger = Logger3.logger;
                        logger.log(message);
                        StatusDialog statusDialog = new StatusDialog(initialPaymentFragment.requireContext(), StatusType.FAIL);
                        com.lanvoza.model.domain.Error error = new com.lanvoza.model.domain.Error(errorCode, "");
                        // When the error code maps to a string resource (anything but -1), that
                        // localized text is the title; otherwise the defaultMessage extra is used,
                        // which may be "".
                        statusDialog.setTitle(error.getStringResource() != -1 ? initialPaymentFragment.getString(error.getStringResource()) : defaultMessage);
                        statusDialog.showNegativeButton = false;
                        statusDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        handleActivityResult(this.fragment, (ActivityResult) result);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true marks the click as handled; other items return false so other handling
        // can take them.
        if (menuItem.getItemId() == R.id.payment_icon) {
            InitialPaymentFragment initialPaymentFragment = this.fragment;
            StatusDialog statusDialog = new StatusDialog(initialPaymentFragment.requireContext(), StatusType.QUESTION);

            statusDialog.setTitle(initialPaymentFragment.getString(R.string.payment_remittance_title));
            statusDialog.setMessage(initialPaymentFragment.getString(R.string.payment_remittance_message), false);
            statusDialog.showNegativeButton = true;
            statusDialog.positiveButtonRes = R.string.text_confirm;
            statusDialog.negativeButtonRes = R.string.text_cancel;
            statusDialog.confirmAction = new InitialPaymentSkipAction(initialPaymentFragment);
            // Cancel only closes the dialog; confirm runs InitialPaymentSkipAction on the
            // fragment.
            statusDialog.cancelAction = statusDialog::dismissDialog;
            statusDialog.show();
            return true;
        }
        return false;
    }
}
