package app.login

import com.lanvoza.model.domain.AuthFlow

/**
 * State of the foreigner ID check screen; same shape as the ID number screen's UiState.
 * isLoginForbidden is set (true) when the server refuses the ID (403); authFlow is set once the
 * check succeeded and tells which sign-in steps follow.
 */
data class ForeignerIdState(
    @JvmField val isLoading: Boolean,
    @JvmField val isLoginForbidden: Boolean?,
    @JvmField val authFlow: AuthFlow?
)
