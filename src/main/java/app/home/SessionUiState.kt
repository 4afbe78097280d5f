/*
 * One loadable section's state, starting as loading with no content and no error.
 */
package app.home

data class SessionUiState(
    val isLoading: Boolean = true,
    val content: Any? = null,
    val error: Throwable? = null,
)
