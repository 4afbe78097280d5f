/*
 * Holds the RFID binding screen state for one vehicle and decides whether a binding countdown
 * resumes or a new request starts. The vehicle id comes from the saved-state arguments, and UI
 * state lives in a mutable flow exposed read-only as uiState. startBinding reads the last request
 * id and its start time from shared preferences to choose between the two launchers. Errors go to
 * the error mapper through onError.
 */
package app.rfid.binding;

import app.core.PreferenceStore;
import app.data.continuations.LandalioService;
import app.di.ErrorMapper;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.time.Instant;

public final class BindingRfidViewModel
  extends ViewModel
{
    public final LandalioService repository;
    public final PreferenceStore preferences;
    public final ErrorMapper errorReporter;
    public final String vehicleId;
    public final MutableStateFlow<UiState> state;
    public final StateFlow<UiState> uiState;

    public BindingRfidViewModel(
        SavedStateHandle savedStateHandle,
        LandalioService repository,
        PreferenceStore preferences,
        ErrorMapper errorReporter) {
        this.repository = repository;
        this.preferences = preferences;
        this.errorReporter = errorReporter;

        // Construction fails with IllegalStateException when this saved-state argument is absent,
        // so the view model cannot exist without a vehicle id.
        Object vehicleId = savedStateHandle.get("arg_vehicle_id");
        if (vehicleId == null)
            throw new IllegalStateException("Required value was null.");
        this.vehicleId = (String) vehicleId;

        // Both UiState fields start null; startBinding later sets the second one to the active
        // deadline.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new UiState(null, null));
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);
    }

    public final void onError(Throwable error) {
        errorReporter.handleError(error);
    }

    public final void startBinding(Instant timestamp) {
        SharedPreferences prefs = preferences.preferences;
        String existingRequest = prefs.getString("last-bind-rfid-req\u2013id", null);
        // A missing start time reads as 0, so the expiry becomes 30 seconds after the epoch, which
        // is long past and forces a new request even when a request id is stored.
        long startMillis = prefs.getLong("last-bind-rfid-start-timestamp", 0L);
        Instant expiry = Instant.ofEpochMilli(Long.valueOf(startMillis)).plusSeconds(30L);

        // Example: a start stored at millis 1000000 gives an expiry at 1030000. A call at 1020000
        // with a stored id resumes with ten seconds left, while a call at 1031000 starts over. The
        // passed timestamp is ignored when resuming.
        if (existingRequest != null && Instant.now().isBefore(expiry)) {
            // Resume existing countdown
            state.setValue(new UiState(null, expiry));
            RfidBindLauncherKt.launchRfidBindCountdown(this, expiry, existingRequest);
            return;
        }

        // New binding request
        state.setValue(new UiState(null, timestamp));
        // The deadline shown here is the caller's timestamp, not one read from preferences.
        RfidBindLauncherKt.launchRfidBindRequest(this, timestamp);
    }
}
