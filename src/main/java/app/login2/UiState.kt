package app.login2

/**
 * State of the sign-in choice screen: a progress flag and the pending navigation. Collectors in
 * app.login.LoginStateCollector read isLoading and isGuestLoginSuccess (null until a guest
 * sign-in finished).
 */
data class UiState(
    val isLoading: Boolean = false,
    val isGuestLoginSuccess: Boolean? = null,
    val navigationEvent: PublicViewEvent = PublicViewEvent.Noop,
) {
    val isProgressVisible: Boolean
        get() = isLoading
}
