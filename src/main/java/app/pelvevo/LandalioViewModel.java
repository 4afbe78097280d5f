package app.pelvevo;

import Kf.s0_2;

import app.data.continuations.LandalioService;
import app.di.ErrorMapper;

public final class LandalioViewModel extends androidx.lifecycle.q0_2 {

    public final LandalioService repository;
    public final ErrorMapper landalioSource;
    public final s0_2 mutableState;
    public final Kf.Z_2 state;

    public LandalioViewModel(LandalioService repository, ErrorMapper landalioSource) {
        this.repository = repository;
        this.landalioSource = landalioSource;
        // Starts as AvailabilityUiState(null, false); state is built over this same mutableState.
        this.mutableState = Kf.f0_2.c(new AvailabilityUiState(null, false));
        this.state = new Kf.Z_2(this.mutableState);
    }
}
