/*
 * Holds the quick-login screen state; a failed submission leaves isVerifySuccess null.
 */
package quicklogin

data class UiState(
    val isLoading: Boolean,
    val isVerifySuccess: Boolean?
)
