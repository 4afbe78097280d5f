/*
 * Backs the SMS code screen. It holds the saved state handle, whose auth_flow entry the screen's
 * handlers read, along with the injected user repository, analytics and error helpers and the
 * screen's UiState. The state lives in a MutableStateFlow that handlers update with compareAndSet,
 * while uiStateFlow offers a read-only view of the same flow.
 */
package app.auth.phone;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;
import app.authentication.ComponentContainer;

public final class SubmitSmsViewModel extends ViewModel {

    public final SavedStateHandle savedStateHandle;
    public final UserRemoteRepository userRepository;
    public final ComponentContainer analyticsTracker;
    public final AnalyticsEventLogger dispatcher;
    public final ErrorMapper errorReporter;
    /**
     * Written directly by SubmitSmsStateCoroutine through a compareAndSet loop, so updates must
     * replace the whole UiState.
     */
    public final MutableStateFlow<UiState> uiState;
    public final StateFlow<UiState> uiStateFlow;
    public String pendingPhone;

    public SubmitSmsViewModel(SavedStateHandle savedState,
                              UserRemoteRepository userRepo,
                              ComponentContainer analyticsRepo,
                              AnalyticsEventLogger eventLogger,
                              ErrorMapper errorMapper) {

        savedStateHandle = savedState;
        userRepository = userRepo;
        analyticsTracker = analyticsRepo;
        dispatcher = eventLogger;
        errorReporter = errorMapper;

        // Starts with every flag false, and with phone, info dialog and error all null.
        uiState = StateFlowKt.MutableStateFlow(new UiState(
                false, null, false, false, null, null));

        uiStateFlow = FlowKt.asStateFlow(uiState);
        // pendingPhone starts as an empty string, not null.
        pendingPhone = "";
    }

    /**
     * Forwards the throwable to the injected ErrorMapper; the view model keeps no error state of
     * its own here.
     */
    public final void onError(Throwable error) {

        errorReporter.handleError(error);
    }
}
