package app.pelvevo

import kotlinx.coroutines.flow.update

internal suspend fun LandalioViewModel2.loadPersonalInfo() {
    // Never changes isLoading; on failure personalInfo keeps its earlier value.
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
