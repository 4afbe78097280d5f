package app.base

/**
 * One-off action the splash screen asks its fragment to carry out (see UiState).
 */
sealed class UiAction
