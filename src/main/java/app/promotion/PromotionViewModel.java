package app.promotion;

import app.data.PromotionRepository;
import app.event.EventBus;

public final class PromotionViewModel extends androidx.lifecycle.q0_2 {
    public final PromotionRepository repository;
    public final EventBus eventBus;
    public final Kf.s0_2 mutableUiState;
    public final Kf.Z_2 uiState;

    public PromotionViewModel(PromotionRepository repository, EventBus eventBus) {
        this.repository = repository;
        this.eventBus = eventBus;
        // Starts with null, false and false. uiState wraps this same mutable object.
        mutableUiState = Kf.f0_2.c(new PromotionUiState(null, false, false));
        uiState = new Kf.Z_2(mutableUiState);
    }
}
