package app.ui3

import kotlinx.coroutines.flow.update

/**
 * Loads the time-plan estimate and updates the [RentalPlanViewModel] ui state;
 * a failure is reported to the view model instead.
 */
internal suspend fun RentalPlanViewModel.loadTimePlanEstimateAndUpdateState(timePlanId: String, userPaymentType: String?) {
    // Only timePlanEstimate is replaced; update keeps other fields set concurrently, and a failure
    // leaves state unchanged.
    preferences.getTimePlanEstimate(timePlanId, userPaymentType).fold(
        onSuccess = { estimate ->
            uiStateFlow.update { (it as TimePlanUiState).copy(timePlanEstimate = estimate) }
        },
        onFailure = { e ->
            reportError(e)
        }
    )
}
