/*
 * View model for the promotion list. It holds a user API repository and an error-mapper event bus,
 * exposes UI state as a read-only StateFlow over a mutable one, and reloads through retry.
 */
package app.promotion;

import api.UserApi;
import app.di.ErrorMapper;

public final class PromotionViewModel extends androidx.lifecycle.ViewModel {
    public final UserApi repository;
    public final ErrorMapper eventBus;
    public final kotlinx.coroutines.flow.MutableStateFlow<PromotionUiState> mutableUiState;
    public final kotlinx.coroutines.flow.StateFlow<PromotionUiState> uiState;

    public PromotionViewModel(UserApi repository, ErrorMapper eventBus) {
        this.repository = repository;
        this.eventBus = eventBus;
        // State starts as PromotionUiState(null, false, false). uiState is a read-only view of
        // this same flow, so every value written to mutableUiState shows up there.
        mutableUiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PromotionUiState(null, false, false));
        uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableUiState);
    }

    /** Loads the promotions again (the list's retry / pull to refresh). */
    public final void retry() {
        PromotionListLoaderKt.loadPromotions(this);
    }
}
