/*
 * Loads the user's personal info into uiState, and wraps that load in a class shaped like a
 * suspending function so a view can launch it.
 */
package app.pelvevo

import kotlinx.coroutines.flow.update

internal suspend fun LandalioViewModel2.loadPersonalInfo() {
    // Never touches isLoading; on failure, personalInfo keeps its previous value and only
    // handleError runs.
    bookingRepository.getPersonalInfo()
        .onSuccess { personalInfo ->
            uiState.update {
                it.copy(
                    personalInfo = personalInfo,
                )
            }
        }.onFailure { e ->
            handleError(e)
        }
}

/** The load LandalioVehicleView launches each time it is attached. */
class LoadPersonalInfoContinuation(
    private val viewModel: LandalioViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the load runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadPersonalInfo()
}
