/*
 * Holds the login loading flag, forbidden status and resolved auth flow.
 */
package app.login

import com.lanvoza.model.domain.AuthFlow

data class UiState(
    @JvmField val isLoading: Boolean,
    @JvmField val isLoginForbidden: Boolean?,
    @JvmField val authFlow: AuthFlow?
)
