package app.login

import com.lanvoza.model.domain.AuthFlow

/**
 * Nullable authFlow lets collectors forward it only after a login sets it.
 */
data class UiState(
    val isLoading: Boolean,
    val isLoginForbidden: Boolean?,
    val authFlow: AuthFlow?
)
