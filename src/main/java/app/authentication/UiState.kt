package app.authentication

/**
 * Holds the next authentication action for uiState; null means no action.
 */
data class UiState(val action: AuthAction?)
