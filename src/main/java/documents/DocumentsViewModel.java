package documents;

import Kf.Z_2;
import Kf.s0_2;

import androidx.lifecycle.q0_2;

import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;

import flow.StateFlowFactory;

public final class DocumentsViewModel extends q0_2 {
    public final UserRemoteRepository repository;
    public final ErrorMapper errorMapper;
    public final s0_2 mutableUiState;
    public final Z_2 uiState;

    public DocumentsViewModel(UserRemoteRepository userRemoteRepository, ErrorMapper errorMapper) {
        this.repository = userRemoteRepository;
        this.errorMapper = errorMapper;
        // Starts with nothing loading and no photos, so submit starts disabled.
        this.mutableUiState = StateFlowFactory.mutableStateFlow(new UiState(false, false, false));
        this.uiState = new Z_2(this.mutableUiState);
    }
}
