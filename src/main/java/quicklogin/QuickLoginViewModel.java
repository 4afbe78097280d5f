package quicklogin;

import Kf.Z_2;
import Kf.f0_2;
import Kf.s0_2;

import androidx.lifecycle.ViewModel;

import app.di.ErrorMapper;

import app.data.continuations.UserRemoteRepository;

import app.share.ComponentContainer;

public final class QuickLoginViewModel extends ViewModel {
    public final ComponentContainer cache;
    public final ErrorMapper api;
    public final s0_2 uiState;
    public final Z_2 uiStateFlow;
    public final UserRemoteRepository sessionStore;

    public QuickLoginViewModel(UserRemoteRepository userRemoteRepository, ComponentContainer componentContainer, ErrorMapper errorMapper) {
        this.sessionStore = userRemoteRepository;
        this.cache = componentContainer;
        this.api = errorMapper;
        // Verification starts from VerifyUiState(null, false).
        this.uiState = f0_2.c(new VerifyUiState(null, false));
        // This must come after the line above; otherwise this.uiState would still be null when
        // read here.
        this.uiStateFlow = new Z_2(this.uiState);
    }
}
