package app.userprofile;

import androidx.lifecycle.ViewModel;

import app.data.continuations.UserRemoteRepository;

import app.di.ErrorMapper;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileFormViewModel
extends ViewModel {
    public final MutableStateFlow<UiState> _uiState;
    public final ErrorMapper errorReporter;
    public final UserRemoteRepository repository;
    public final StateFlow<UiState> uiState;
    /** The fields ProfileFormFragment types in, and the names it reads by: state (= uiState) and
     *  messageHandler (the error mapper; its messages). */
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String emergencyPhone;
    public final StateFlow<UiState> state;
    public final ErrorMapper messageHandler;

    public ProfileFormViewModel(UserRemoteRepository userRemoteRepository, ErrorMapper errorMapper) {
        this.repository = userRemoteRepository;
        this.errorReporter = errorMapper;
        // The form starts not loading, with the other fields null.
        this._uiState = StateFlowKt.MutableStateFlow(new UiState(false, null, null, null, null));
        // A read-only view over the same flow; all writes go through _uiState.
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this._uiState);
        this.state = this.uiState;
        this.messageHandler = errorMapper;
    }

    /** The date picker's selection (UTC midnight of the picked day) as the birthday, yyyy-MM-dd. */
    public final void setBirthday(long selection) {
        UiState state = this._uiState.getValue();
        String birthday = java.time.Instant.ofEpochMilli(selection).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString();
        this._uiState.setValue(state.copy(state.isLoading(), state.getUserProfile(), state.getUserStatusUpdate(), birthday, state.getGender()));
    }

    /** The chosen gender label, shown as it is; submit maps it to the request's gender. */
    public final void setGender(String gender) {
        UiState state = this._uiState.getValue();
        this._uiState.setValue(state.copy(state.isLoading(), state.getUserProfile(), state.getUserStatusUpdate(), state.getBirthday(), gender));
    }

    /** Sends the form (SubmitPersonalInfoCoroutine.kt). */
    public final void submit() {
        SubmitPersonalInfoCoroutineKt.submitProfileForm(this);
    }

    /**
     * Passes the throwable on to errorReporter.
     */
    public final void reportError(Throwable throwable) {
        this.errorReporter.handleError(throwable);
    }
}
