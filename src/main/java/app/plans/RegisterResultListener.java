/*
 * Receives results for the pass screen both as an activity-result callback and as a
 * fragment-result listener, reloading panel data when a result asks for it. For fragment results,
 * kind 1 handles a plain force-refresh flag and every other kind handles a card registration
 * outcome. On success it updates the view model's state and reloads when a 3-D Secure order was
 * pending; on failure it logs and shows a failure dialog.
 */
package app.plans;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelKt;


import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.compose.StringFormatter;
import app.logging.Logger3;
import androidx.activity.result.ActivityResultCallback;

public final class RegisterResultListener implements ActivityResultCallback<ActivityResult>, FragmentResultListener {
    public final int kind;
    public final WemoPassFragment fragment;

    public RegisterResultListener(WemoPassFragment wemoPassFragment, int kind) {
        this.kind = kind;
        this.fragment = wemoPassFragment;
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        boolean needsRefresh;
        Intent intent = activityResult.getData();
        // A result without a data intent counts as no refresh.
        if (intent != null) {
            needsRefresh = intent.getBooleanExtra("key_need_force_refresh", false);
        } else {
            needsRefresh = false;
        }
        if (needsRefresh) {
            this.fragment.getViewModel().loadPanelData();
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        WemoPassFragment wemoPassFragment = this.fragment;
        switch (this.kind) {
            case 1:
                if (bundle.getBoolean("key_need_force_refresh")) {
                    wemoPassFragment.getViewModel().loadPanelData();
                    return;
                }
                return;
            default:
                String result = bundle.getString("result");
                String errorMessage = "";
                // Missing keys become empty strings, so a missing result matches neither success
                // nor fail and is ignored.
                if (result == null) {
                    result = errorMessage;
                }
                String errorType = bundle.getString("error");
                if (errorType == null) {
                    errorType = errorMessage;
                }
                String defaultMessage = bundle.getString("errorDefaultMessage");
                if (defaultMessage != null) {
                    errorMessage = defaultMessage;
                }
                if (result.equals("success")) {
                    WemoPassPanelViewModel viewModel = wemoPassFragment.getViewModel();
                    // The pending order id is read before the state is replaced, so the reload
                    // check uses the value held when the result arrived.
                    String pending3DsOrderId = viewModel.uiStateFlow.getValue().getPending3DsOrderId();
                    {
                        MutableStateFlow<UiState> stateFlow;
                        UiState value;
                        // The compare-and-set loop retries with a fresh value if another writer
                        // changed the state in between, so no concurrent update is lost.
                        do {
                            stateFlow = viewModel.uiState;
                        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), UiStateCopy.copy(value, false, null, null, null, null, null, null, null, null, false, 0L, null, null, null, null, null, Boolean.TRUE, null, null, 458750)));
                    }
                    // After a 3-D Secure order (pending3DsOrderId) the pass status changed on the server, so it is loaded again.
                    if (pending3DsOrderId != null) {
                        viewModel.loadPanelData();
                    }
                    return;
                } else if (result.equals("fail")) {
                    Logger3.INSTANCE.log(StringFormatter.concat("Register credit card Failed. Type: ", errorType, ", Message: ", errorMessage));
                    StatusDialog statusDialog = new StatusDialog(wemoPassFragment.requireContext(), StatusType.FAIL);
                    com.lanvoza.model.domain.Error error = new com.lanvoza.model.domain.Error(errorType, "");
                    // A string resource of -1 means the error type has no text of its own, so the
                    // bundle's default message, possibly empty, becomes the title.
                    statusDialog.setTitle(error.getStringResource() != -1 ? wemoPassFragment.getString(error.getStringResource()) : errorMessage);
                    // The dialog is shown without its negative button.
                    statusDialog.showNegativeButton = false;
                    statusDialog.show();
                    return;
                } else {
                    return;
                }
        }
    }
}
