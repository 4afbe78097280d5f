package app.promotion;

import app.data.PromotionRepository;
import app.event.EventBus;

public final class PromotionViewModel extends androidx.lifecycle.ViewModel {
    public final PromotionRepository repository;
    public final EventBus eventBus;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableUiState;
    public final kotlinx.coroutines.flow.StateFlow uiState;

    public PromotionViewModel(PromotionRepository repository, EventBus eventBus) {
        this.repository = repository;
        this.eventBus = eventBus;
        // Starts with null, false and false. uiState wraps this same mutable object.
        mutableUiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PromotionUiState(null, false, false));
        uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableUiState);
    }
}
