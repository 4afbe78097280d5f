package app.payment.creditcard;

import androidx.lifecycle.ViewModel;

import app.data.continuations.RequestFetcher;

import Kf.Z_2;
import Kf.f0_2;
import Kf.s0_2;

public final class ConfirmViewModel extends ViewModel {
    public final RequestFetcher repository;
    public final s0_2 mutableState;
    public final Z_2 state;

    public ConfirmViewModel(RequestFetcher requestFetcher) {
        this.repository = requestFetcher;
        // state is built from this same flow, starting as AbortTransUiState(null).
        s0_2 stateFlowCreate = f0_2.c(new AbortTransUiState(null));
        this.mutableState = stateFlowCreate;
        this.state = new Z_2(stateFlowCreate);
    }
}
