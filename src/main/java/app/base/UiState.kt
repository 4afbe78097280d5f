/*
 * Screen state holding the one pending UI action, or null when none.
 */
package app.base

data class UiState(
    val action: UiAction?
)
